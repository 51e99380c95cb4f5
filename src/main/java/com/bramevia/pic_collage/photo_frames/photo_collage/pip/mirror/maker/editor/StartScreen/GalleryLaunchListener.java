/*
 * Runs the image-selection step for one item on the host MainActivity when a start-screen
 * animation ends, choosing by the selector's item type. For "pip" and "mirror" it stores the
 * position and launches the matching photo picker, asking for storage access first on API 29 and
 * below when neither storage permission is held. Any other type opens GalleryActivity once the
 * media or storage permission for the running API level is granted. Without that permission it
 * makes one system request and afterwards falls back to the host's dialogs. All shared state lives
 * on the host: a prefs-backed prompt count, the pending action and mode, and the selection fields.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Intent;
import android.os.Build;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple.GalleryActivity;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.PrintStream;

/**
 * Launches the gallery after the animation ends. The behaviour depends on
 * the selector's item type: either the pip/mirror photo picker launcher,
 * or the custom GalleryActivity.
 */
class GalleryLaunchListener implements Animation.AnimationListener {
    /**
     * Supplies the item type, frame count and tab position, and its host field is the MainActivity
     * whose state this listener reads and changes.
     */
    final MainActivity.ItemSelector selector;
    /**
     * Position copied to the host's selection fields and to GalleryActivity as key_image_pos; it
     * is not range-checked here.
     */
    final int imagePos;

    GalleryLaunchListener(MainActivity.ItemSelector selector, int imagePos) {
        this.selector = selector;
        this.imagePos = imagePos;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Assigned only on the three paths that open GalleryActivity; every prompting path returns
        // before it would be used, and pip and mirror never touch it.
        Intent intent;
        // Only the exact lowercase strings "pip" and "mirror" get picker handling; every other
        // type, known or not, takes the GalleryActivity path.
        if (this.selector.itemType.equals("pip")) {
            // Stored on the host before the picker launches or a prompt is shown, because the
            // picker's result is delivered to the host's launcher callback rather than to this
            // listener.
            this.selector.host.selectedPos = this.imagePos;
            // Above API 29 the photo picker is launched with no permission check, limited to
            // images by ImageOnly.
            if (Build.VERSION.SDK_INT > 29) {
                this.selector.host.pipPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            } else if (ContextCompat.checkSelfPermission(this.selector.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                // On API 29 and below, either storage permission being granted is enough (0 is
                // PERMISSION_GRANTED).
                this.selector.host.pipPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            } else {
                // Records which item asked, with mode -1, before prompting; pip and mirror share
                // request code 5 and differ only in this string.
                this.selector.host.pendingAction = "pipItem";
                this.selector.host.pendingMode = -1;
                // A count of 1 or more means the system request was already made once, so the
                // host's dialog is shown instead and the count is left unchanged.
                if (this.selector.host.permissionCount >= 1) {
                    this.selector.host.showWriteStorageDialog();
                    return;
                } else {
                    // No return follows the request, so control drops to the shared count
                    // increment at the end of the method.
                    MainActivity h_pip = this.selector.host;
                    androidx.core.app.ActivityCompat.requestPermissions(h_pip, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 5);
                }
            }
        } else if (this.selector.itemType.equals("mirror")) {
            // Same flow as pip, but with the mirror launcher and the mirrorItem action.
            this.selector.host.selectedPos = this.imagePos;
            if (Build.VERSION.SDK_INT > 29) {
                this.selector.host.mirrorPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            } else if (ContextCompat.checkSelfPermission(this.selector.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                this.selector.host.mirrorPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            } else {
                this.selector.host.pendingAction = "mirrorItem";
                this.selector.host.pendingMode = -1;
                if (this.selector.host.permissionCount >= 1) {
                    this.selector.host.showWriteStorageDialog();
                    return;
                } else {
                    MainActivity h_mirror = this.selector.host;
                    androidx.core.app.ActivityCompat.requestPermissions(h_mirror, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 5);
                }
            }
        } else {
            PrintStream out = System.out;
            out.println("eeeeeeee4444444444444:  " + this.selector.host.permissionCount);
            MainActivity h2 = this.selector.host;
            // Reloaded from preferences on each run, default 0, so the persisted value decides
            // between system request and dialog.
            h2.permissionCount = h2.prefs.getInt("permission_count", 0);
            // API 34 and above accept either partial user-selected access or full image access.
            if (Build.VERSION.SDK_INT >= 34) {
                out.println("eeeeeeee4444444444444:  " + this.selector.host.permissionCount);
                if (ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0 && ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_MEDIA_IMAGES") != 0) {
                    MainActivity.ItemSelector sel = this.selector;
                    MainActivity h_a = sel.host;
                    h_a.pendingMode = -1;
                    int i = h_a.permissionCount;
                    // galleryMode is a static flag set to 1 on every GalleryActivity path, whether
                    // the activity opens now or a prompt is shown.
                    MainActivity.galleryMode = 1;
                    if (i < 1) {
                        // The selection values are copied onto the host before prompting, matching
                        // the extras the direct path puts on the intent.
                        h_a.framesCount = sel.frameCount;
                        h_a.imagePos = this.imagePos;
                        h_a.tabPos = sel.tabPos;
                        // Request code 20 goes with the API 34 media permissions; code 10 below is
                        // used for the pre-34 set.
                        androidx.core.app.ActivityCompat.requestPermissions(h_a, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 20);
                        MainActivity h_aa = this.selector.host;
                        // Here the count rises after the request: 0 becomes 1 and is saved with
                        // apply, so the next tap with access still denied reaches showMediaDialog.
                        int i2 = h_aa.permissionCount + 1;
                        h_aa.permissionCount = i2;
                        h_aa.prefsEditor.putInt("permission_count", i2).apply();
                        return;
                    }
                    h_a.framesCount = sel.frameCount;
                    h_a.imagePos = this.imagePos;
                    h_a.tabPos = sel.tabPos;
                    this.selector.host.showMediaDialog();
                    return;
                }
                this.selector.host.pendingMode = -1;
                MainActivity.galleryMode = 1;
                // Access is held, so no prompt; the intent uses the static localContext rather
                // than the host as its context.
                intent = new Intent(MainActivity.localContext, GalleryActivity.class);
            } else {
                out.println("eeeeeeee4444444444444:  " + this.selector.host.permissionCount);
                // True unless the device is exactly API 33 with READ_MEDIA_IMAGES granted. For
                // example, an API 33 device without it fails the next test's API 32 limit and ends
                // at the code 10 request.
                if (Build.VERSION.SDK_INT != 33 || ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_MEDIA_IMAGES") != 0) {
                    if (Build.VERSION.SDK_INT <= 32 && (ContextCompat.checkSelfPermission(this.selector.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this.selector.host, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
                        this.selector.host.pendingMode = -1;
                        MainActivity.galleryMode = 1;
                        intent = new Intent(MainActivity.localContext, GalleryActivity.class);
                    } else {
                        MainActivity.ItemSelector sel = this.selector;
                        MainActivity h_b = sel.host;
                        h_b.pendingMode = -1;
                        int i3 = h_b.permissionCount;
                        MainActivity.galleryMode = 1;
                        if (i3 < 1) {
                            h_b.framesCount = sel.frameCount;
                            h_b.imagePos = this.imagePos;
                            h_b.tabPos = sel.tabPos;
                            // The same three-permission request serves API 33 and API 32 and
                            // below.
                            androidx.core.app.ActivityCompat.requestPermissions(h_b, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE"}, 10);
                            MainActivity h_bb = this.selector.host;
                            int i4 = h_bb.permissionCount + 1;
                            h_bb.permissionCount = i4;
                            h_bb.prefsEditor.putInt("permission_count", i4).apply();
                            return;
                        }
                        h_b.framesCount = sel.frameCount;
                        h_b.imagePos = this.imagePos;
                        h_b.tabPos = sel.tabPos;
                        // Pre-34 devices with a count of 1 or more get showStorageDialog, the
                        // counterpart of showMediaDialog above.
                        this.selector.host.showStorageDialog();
                        return;
                    }
                } else {
                    this.selector.host.pendingMode = -1;
                    MainActivity.galleryMode = 1;
                    intent = new Intent(MainActivity.localContext, GalleryActivity.class);
                }
            }
            // home is false on this path; the other extras carry the frame count, image position
            // and tab position.
            intent.putExtra("home", false);
            intent.putExtra("no_of_frames", this.selector.frameCount);
            intent.putExtra("key_image_pos", this.imagePos);
            intent.putExtra("key_tab_pos", this.selector.tabPos);
            this.selector.host.startActivity(intent);
            return;
        }
        // Reached only after a pip or mirror permission request. For example, a count of 0 becomes
        // 1 and is persisted, so the next time showWriteStorageDialog runs instead.
        MainActivity h4 = this.selector.host;
        int i6 = h4.permissionCount + 1;
        h4.permissionCount = i6;
        h4.prefsEditor.putInt("permission_count", i6).apply();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
