/*
 * Handles pinch zoom. It multiplies currentZoom by the gesture's scale factor, clamps the result
 * to [minZoom, maxZoom], zooms around the focus point shifted by the FrameLayout margins, and
 * resets zoomState to 1.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableImageView view;

    public ScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float span = detector.getCurrentSpan() - detector.getPreviousSpan();
        // For example, a currentZoom of 1.5 and a factor of 1.2 give 1.8, lowered to maxZoom if it
        // is above that.
        float targetZoom = view.currentZoom * detector.getScaleFactor();
        if (!view.scaleEnabled) return false;

        float minZoom = view.minZoom;
        float maxZoom = view.getMaxZoom();

        float targetZoomCorrected = Math.min(maxZoom,
                Math.max(targetZoom, minZoom));

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)view.getLayoutParams();
        view.zoomTo(targetZoomCorrected,
                detector.getFocusX() - p.leftMargin, detector.getFocusY() - p.topMargin);
        view.currentZoom = Math.min(view.getMaxZoom(), Math.max(targetZoomCorrected, view.minZoom));
        // Resetting zoomState makes the next double tap step up from this zoom instead of
        // returning to 1.
        view.zoomState = 1;
        view.invalidate();
        return true;
    }

}
