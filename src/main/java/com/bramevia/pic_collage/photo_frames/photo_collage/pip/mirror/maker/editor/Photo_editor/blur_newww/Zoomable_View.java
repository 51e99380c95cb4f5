package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.blur_newww;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the editing layers; in zoom mode a pinch zooms and a drag pans its content instead of the
 * touches reaching the layers.
 */
public class Zoomable_View extends FrameLayout {
    public boolean zoomMode;
    private float scale = 1f;
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public Zoomable_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setScaleX(scale);
                    getChildAt(i).setScaleY(scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return zoomMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomMode) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.setTranslationX(child.getTranslationX() + event.getX() - lastX);
                        child.setTranslationY(child.getTranslationY() + event.getY() - lastY);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }
}
