package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import java.io.Closeable;

/**
 * Utilities for bitmap processing.
 */
public abstract class BitmapUtils {

    /**
     * Null is a no-op, and any failure during close is swallowed.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable ignored) {}
    }

    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: return 0;
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
        }
        // Falls back to 0 for any rotation constant not listed above.
        return 0;
    }

    /**
     * Runs the work off the UI thread and keeps the progress dialog in step with the activity's
     * lifecycle until the work ends.
     */
    private static class BackgroundTask extends MonitoredActivity.LifecycleListener implements Runnable {

        private final MonitoredActivity activity;
        private final ProgressDialog dialog;
        private final Runnable task;
        private final Handler handler;

        public BackgroundTask(MonitoredActivity activity, Runnable task,
                              ProgressDialog dialog, Handler handler) {
            this.activity = activity;
            this.dialog = dialog;
            this.task = task;
            // Registers before the thread starts, so a destroy that arrives during the task still
            // dismisses the dialog.
            activity.addLifecycleListener(this);
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                // Posted from finally, so the dialog is dismissed even when the task throws.
                handler.post(dismissAction);
            }
        }

        // An action to run on the UI thread when the task is finished,
        // either normally or because the activity is destroyed.
        private final Runnable dismissAction = new Runnable() {
            @Override
            public void run() {
                activity.removeLifecycleListener(BackgroundTask.this);
                // Skips the dismiss when the dialog no longer has a window.
                if (dialog.getWindow() != null) {
                    dialog.dismiss();
                }
            }
        };

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
            // Dismiss right away and drop the pending dismiss callback
            // from the UI thread's message queue.
            dismissAction.run();
            handler.removeCallbacks(dismissAction);
        }

        @Override
        public void onActivityResumed(MonitoredActivity activity) {
            // Show the dialog again.
            dialog.show();
        }

        @Override
        public void onActivityPaused(MonitoredActivity activity) {
            // Hide the dialog while the activity is not shown.
            dialog.hide();
        }
    }

    public static void runWithProgress(MonitoredActivity activity,
                                       String title, String message, Runnable work, Handler handler) {
        // The dialog is indeterminate and cannot be cancelled, so it stays up until dismissAction
        // runs.
        ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
        new Thread(new BackgroundTask(activity, work, dialog, handler)).start();
    }

    /**
     * Returns a new tw x th bitmap; the source b is never recycled here, and m is overwritten with
     * a scale whenever scaling happens.
     */
    public static Bitmap scaleAndCrop(Matrix m, Bitmap b, int tw, int th, boolean scaleUp) {
        int dw = (b.getWidth() - tw);
        int dh = (b.getHeight() - th);
        if (!scaleUp && (dw < 0 || dh < 0)) {
            // Scaling up is not allowed and the target is bigger in at least one dimension:
            // center the bitmap on the target without scaling.
            Bitmap scaled = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaled);
            int xPos = Math.max(0, dw / 2);
            int yPos = Math.max(0, dh / 2);
            // Takes the middle of the source, clamped to the target size; with a 50x200 source and
            // a 100x100 target, src is (0,50)-(50,150).
            Rect src = new Rect(xPos, yPos, Math.min(tw, b.getWidth()) + xPos, Math.min(th, b.getHeight()) + yPos);
            int wp = (tw - src.width()) / 2;
            int hp = (th - src.height()) / 2;
            // Centers src inside the target; in the example above, dst is (25,0)-(75,100).
            Rect dst = new Rect(wp, hp, tw - wp, th - hp);
            canvas.drawBitmap(b, src, dst, null);
            return scaled;
        }

        // Scale to cover the target, unless the scale is already close to 1, then crop the center.
        float sx = b.getWidth(), sy = b.getHeight();
        float dx = tw, dy = th;
        Matrix horizontal = null;
        // Scales so the shorter relative side fills the target, so the other side overhangs and
        // gets cropped.
        if (sx/sy > dx/dy) {
            float scale = dy / sy;
            // Skips scaling when the factor lies in [0.9, 1], so a slightly larger source is
            // cropped instead of resampled.
            if (scale < 0.9f || scale > 1f) {
                horizontal = m; horizontal.setScale(scale, scale);
            }
        } else {
            float scale = dx / sx;
            if (scale < 0.9f || scale > 1f) {
                horizontal = m; horizontal.setScale(scale, scale);
            }
        }
        Bitmap b1 = b;
        if (horizontal != null) {
            b1 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), horizontal, true);
        }
        int dw1 = Math.max(0, b1.getWidth() - tw);
        int dh1 = Math.max(0, b1.getHeight() - th);
        // Crops the center of the scaled copy.
        Bitmap result = Bitmap.createBitmap(b1, dw1 / 2, dh1 / 2, tw, th);
        // The scaled copy may itself be the result; only recycle it when it is not.
        if (b1 != b && b1 != result) {
            b1.recycle();
        }
        return result;
    }
}
