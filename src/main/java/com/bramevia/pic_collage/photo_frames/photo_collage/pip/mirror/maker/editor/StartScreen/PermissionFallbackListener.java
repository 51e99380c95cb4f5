/*
 * Decides at the end of the animation whether the host can open screen 1 through openScreenWithAd
 * or must first get image access. Each API level checks its own permissions: either media
 * permission on 34 and above, READ_MEDIA_IMAGES on 33, and a storage permission on 32 and below.
 * Without access, the prefs-backed count chooses between one system request and the host's dialog.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.os.Build;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import java.io.PrintStream;

/**
 * Permission flow for action 1 after the animation ends.
 */
class PermissionFallbackListener implements Animation.AnimationListener {
    final MainActivity host;

    PermissionFallbackListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PrintStream h = System.out;
        h.println("wwwwwwwwwwwwwweeeeeeeeee: valueclick:  " + MainActivity.galleryMode);
        MainActivity h2 = this.host;
        // Reloaded each time, default 0, so the persisted count decides the prompt.
        h2.permissionCount = h2.prefs.getInt("permission_count", 0);
        if (Build.VERSION.SDK_INT >= 34) {
            if (ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0 && ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_IMAGES") != 0) {
                MainActivity h3 = this.host;
                int i = h3.permissionCount;
                // pendingAction is cleared and pendingMode set to 1, the same number passed to
                // openScreenWithAd on the granted paths.
                h3.pendingAction = null;
                h3.pendingMode = 1;
                if (i < 1) {
                    // The count is raised and saved before the request here; for example 0 becomes
                    // 1, so the next tap with access still denied calls showMediaDialog.
                    int i2 = i + 1;
                    h3.permissionCount = i2;
                    h3.prefsEditor.putInt("permission_count", i2).apply();
                    androidx.core.app.ActivityCompat.requestPermissions(this.host, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 20);
                    return;
                }
                h3.showMediaDialog();
                return;
            }
            this.host.openScreenWithAd(1);
            return;
        }
        // On API 33 without READ_MEDIA_IMAGES neither this test nor the next passes, so control
        // reaches the code 10 request.
        if (Build.VERSION.SDK_INT == 33 && ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_IMAGES") == 0) {
            this.host.openScreenWithAd(1);
            return;
        }
        if (Build.VERSION.SDK_INT <= 32 && (ContextCompat.checkSelfPermission(this.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this.host, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
            this.host.openScreenWithAd(1);
            return;
        }
        MainActivity h4 = this.host;
        int i3 = h4.permissionCount;
        h4.pendingAction = null;
        h4.pendingMode = 1;
        if (i3 < 1) {
            int i4 = i3 + 1;
            h4.permissionCount = i4;
            h4.prefsEditor.putInt("permission_count", i4).apply();
            androidx.core.app.ActivityCompat.requestPermissions(this.host, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE"}, 10);
            return;
        }
        h4.showStorageDialog();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
