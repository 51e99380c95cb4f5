/*
 * Image view base that adds pinch zoom, double-tap zoom steps, scrolling and flinging on top of
 * ScrollGesture. onTouchEvent feeds every event to the scale detector and, when no pinch is
 * running, to the gesture detector. Both listeners read and write this view's public fields.
 * currentZoom tracks the scale from the zoom matrix, from onZoom and from the listeners, while
 * zoomState and zoomStep drive the double-tap cycle.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public abstract class ZoomableImageView extends ScrollGesture {


    public float minZoom = 0.9f;
    public boolean doubleTapEnabled = true;
    /**
     * 1 while stepping up; -1 after reaching maxZoom, so the next double tap returns to 1.
     */
    public int zoomState;
    public float currentZoom;
    protected float zoomStep;
    protected int touchSlop;
    public ScaleGestureDetector scaleDetector;
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;
    protected GestureDetector gestureDetector;
    protected GestureDetector.OnGestureListener gestureListener;
    public boolean scaleEnabled = true;
    public boolean scrollEnabled = true;
    /**
     * Set on ACTION_DOWN and cleared by the gesture's first scroll in GestureListener.
     */
    private boolean touchDown;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void init() {
        super.init();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.touchSlop = configuration.getScaledTouchSlop();

        this.gestureListener = getGestureListener();
        this.scaleListener = getScaleListener();
        this.scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        // Subclasses can supply other listeners by overriding the two factory methods called just
        // above.
        this.gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);

        currentZoom = 1;
        zoomState = 1;
    }

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener(this);
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener(this);
    }

    @Override
    protected void onDrawableChanged(Drawable bitmap) {
        super.onDrawableChanged(bitmap);
        float[] m = new float[9];
        zoomMatrix.getValues(m);
        // Syncs currentZoom with the horizontal scale of zoomMatrix after a new drawable.
        currentZoom = m[Matrix.MSCALE_X];

    }


    public static boolean isTouchDown(ZoomableImageView v) { return v.touchDown; }

    public static boolean setTouchDown(ZoomableImageView v, boolean value) { v.touchDown = value; return value; }

    @Override
    protected void onZoom(float scale) {
        super.onZoom(scale);
        // During a pinch, ScaleListener sets currentZoom itself, so it is not overwritten here.
        if(!scaleDetector.isInProgress()) {
            currentZoom = scale;
        }
    }
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) touchDown = true;
        this.scaleDetector.onTouchEvent(event);
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true;
    }


    /**
     * Example with maxZoom 3 and zoomStep 1: from 1, since 1+2 ≤ 3, it returns 2; from 2, since 4
     * > 3, it returns 3 and sets the state to -1; the next call resets to 1.
     */
    public float computeZoom(float currentZoom, float maxZoom) {
        if(zoomState != 1) {
            zoomState = 1;
            return 1;
        } else if(currentZoom + 2 * zoomStep <= maxZoom) {
            return currentZoom + zoomStep;
        } else {
            zoomState = -1;
            return maxZoom;
        }
    }

    @Override
    protected void applyImageDrawable(Drawable bitmap, boolean showToast, Matrix originalMatrix, float minZoom) {
        super.applyImageDrawable(bitmap, showToast, originalMatrix, minZoom);
        // Sets each double-tap step to a third of the max zoom, recomputed whenever a drawable is
        // applied.
        zoomStep = getMaxZoom() / 3;
    }
}
