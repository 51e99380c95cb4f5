/*
 * Opens the host's editor photo picker when the animation ends, asking for storage access first
 * only on API 29 and below. Above 29 the picker runs with no permission check. On older levels
 * without either storage permission, it marks the pending action as photoEditor and uses the
 * persisted count to choose between a code 5 system request and showWriteStorageDialog.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.os.Build;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Photo editor permission flow after the animation ends: requests storage
 * permission or launches the photo picker directly.
 */
class PhotoEditorPermissionListener implements Animation.AnimationListener {
    final MainActivity host;

    PhotoEditorPermissionListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivity h = this.host;
        // Reloaded from preferences, default 0, on every run, though the value only matters on the
        // no-permission path.
        h.permissionCount = h.prefs.getInt("permission_count", 0);
        // ImageOnly limits the picker to images; the same request is built on both launch paths.
        if (Build.VERSION.SDK_INT > 29) {
            this.host.editorPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else if (ContextCompat.checkSelfPermission(this.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this.host, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            this.host.editorPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            MainActivity h2 = this.host;
            int i = h2.permissionCount;
            // Set before either prompt, with mode -1 as the pip and mirror items also use.
            h2.pendingAction = "photoEditor";
            h2.pendingMode = -1;
            // Request code 5 asks only for the storage pair. The count rises after the request, so
            // a later run goes to showWriteStorageDialog.
            if (i < 1) {
                androidx.core.app.ActivityCompat.requestPermissions(h2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 5);
                MainActivity h3 = this.host;
                int i2 = h3.permissionCount + 1;
                h3.permissionCount = i2;
                h3.prefsEditor.putInt("permission_count", i2).apply();
                return;
            }
            // With a count of 1 or more the dialog is shown and the count stays as it is.
            h2.showWriteStorageDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
