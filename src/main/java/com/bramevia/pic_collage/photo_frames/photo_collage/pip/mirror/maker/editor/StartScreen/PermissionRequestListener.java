/*
 * Performs action 2's access check when the animation ends. A startDirectly flag gathers the
 * per-API permission tests, and if any passes the host opens screen 2 through openScreenWithAd.
 * Otherwise the pending mode becomes 2 and the persisted count decides between one system request
 * and the host's dialog.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.os.Build;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

/** Permission flow for action 2 after the animation ends. */
class PermissionRequestListener implements Animation.AnimationListener {
    final MainActivity host;

    PermissionRequestListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivity h = this.host;
        // Reloaded from preferences, default 0, so the stored count is what gets compared below.
        h.permissionCount = h.prefs.getInt("permission_count", 0);

        // Stays false on API 33 without READ_MEDIA_IMAGES, because the last test is limited to API
        // 32 and below.
        boolean startDirectly = false;
        if (Build.VERSION.SDK_INT >= 34) {
            if (ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
                    || ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_IMAGES") == 0) {
                startDirectly = true;
            }
        } else if (Build.VERSION.SDK_INT == 33 && ContextCompat.checkSelfPermission(this.host, "android.permission.READ_MEDIA_IMAGES") == 0) {
            startDirectly = true;
        } else if (Build.VERSION.SDK_INT <= 32
                && (ContextCompat.checkSelfPermission(this.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                || ContextCompat.checkSelfPermission(this.host, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
            startDirectly = true;
        }
        if (startDirectly) {
            this.host.openScreenWithAd(2);
            return;
        }
        MainActivity h2 = this.host;
        int i = h2.permissionCount;
        h2.pendingAction = null;
        h2.pendingMode = 2;
        // With a count of 1 or more, API 34 and above get showMediaDialog and older levels get
        // showStorageDialog, and the count is not raised.
        if (i >= 1) {
            if (Build.VERSION.SDK_INT >= 34) {
                h2.showMediaDialog();
            } else {
                h2.showStorageDialog();
            }
            return;
        } else if (Build.VERSION.SDK_INT >= 34) {
            // Request code 20 carries the two API 34 media permissions; code 10 carries the
            // storage pair plus READ_MEDIA_IMAGES.
            androidx.core.app.ActivityCompat.requestPermissions(h2, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 20);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(h2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE"}, 10);
        }
        MainActivity h3 = this.host;
        // Only the request paths reach this: a count of 0 becomes 1 and is saved, so the next tap
        // with access denied shows a dialog instead.
        int i2 = h3.permissionCount + 1;
        h3.permissionCount = i2;
        h3.prefsEditor.putInt("permission_count", i2).apply();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
