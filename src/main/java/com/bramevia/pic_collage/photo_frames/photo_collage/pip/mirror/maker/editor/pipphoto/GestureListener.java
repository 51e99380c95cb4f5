/*
 * Turns GestureDetector callbacks into actions on a ZoomableImageView. Single taps become clicks,
 * and double taps step the zoom through the computeZoom cycle. One-finger scrolls and fast flings
 * pan the image, and long presses trigger long clicks. Scrolls, flings and long presses are
 * skipped while a pinch is in progress.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomableImageView view;

    public GestureListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.performClick();
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.doubleTapEnabled) {
            float zoom = view.computeZoom(view.getScale(), view.getMaxZoom());

            // Clamps the stepped zoom to [minZoom, maxZoom] and stores it in currentZoom before
            // the 200 ms animation starts.
            float z = view.currentZoom = Math.min(view.getMaxZoom(), Math.max(zoom, view.minZoom));
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)view.getLayoutParams();
            // Shifts the tap point by the view's FrameLayout margins; layout params of any other
            // type throw ClassCastException here.
            view.animateZoomTo(z, e.getX() - p.leftMargin, e.getY() - p.topMargin, 200);
            view.invalidate();
        }
        return super.onDoubleTap(e);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        // The first scroll after each ACTION_DOWN only clears the flag set in onTouchEvent and
        // moves nothing.
        if (ZoomableImageView.isTouchDown(view)) {
            ZoomableImageView.setTouchDown(view, false);
            return false;
        }
        if (view.scrollEnabled && e1 != null && e2 != null
                && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1
                && !view.scaleDetector.isInProgress()) {
            view.scrollBy(-distanceX, -distanceY);
            view.invalidate();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        if (view.scrollEnabled && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1
                && !view.scaleDetector.isInProgress()) {
            // Pans by half the finger travel, and only if either velocity exceeds 800; for
            // example, a 400 px drag to the right pans 200 px over 300 ms.
            float totalDx = (e2.getX() - e1.getX()) / 2.0F;
            float totalDy = (e2.getY() - e1.getY()) / 2.0F;
            if ((Math.abs(velocityX) > 800.0F) || (Math.abs(velocityY) > 800.0F))
            {
                view.animateScrollBy(totalDx, totalDy, 300.0);
                view.invalidate();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if ((view.isLongClickable()) && (!view.scaleDetector.isInProgress())) {
            view.setPressed(true);
            view.performLongClick();
        }
    }

}
