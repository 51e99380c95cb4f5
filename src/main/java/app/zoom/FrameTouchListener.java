/*
 * Touch listener that pans and pinch-zooms one collage frame's ImageView through its own Matrix.
 * Pans are limited so the scaled image still covers the view, and zoom stays between 1x and 5x.
 * MultiTouchDetector sees each event first; if it does not consume the event, a GestureDetector
 * whose double tap reports this frame's position to the photo-select listener gets it. A drag and
 * zoom state machine then rebuilds the matrix from a snapshot, applies it to the view and reports
 * it to CollageFragment with the position.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import collage.editor.CollageFragment;
import app.collage.gesture.MultiTouchDetector;
import app.collage.gesture.OnPhotoSelectedListener;

public class FrameTouchListener implements View.OnTouchListener {
    /**
     * Number of pointers in the latest event, refreshed at the start of every onTouch.
     */
    public int pointerCount = 0;
    float transX = 0;
    float transY = 0;
    float imgWidth = 0;
    float imgHeight = 0;
    private final MultiTouchDetector dragHandler;
    private final ImageView imageView;
    private final Matrix matrix;
    private final Matrix savedMatrix;
    private final CollageFragment callback;
    private GestureDetector gestureDetector;
    private final int position;
    private final PointF lastPoint = new PointF();
    private final PointF midPoint = new PointF();
    private final float maxScale = 5;
    private final float minScale = 1;
    private final float[] matrixValues = new float[9];
    /**
     * Set by the first ACTION_DOWN after it copies the view's current image matrix; until then the
     * matrix is identity.
     */
    public boolean initialized = false;
    private int mode;
    private float startDistance = 1f;
    private float[] startCoords = null;

    public FrameTouchListener(int position, CollageFragment callback, CollageFragment.TransformGestureListener onGestureListener, ImageView imageView, OnPhotoSelectedListener photoSelectListener) {
        this.mode = NONE;
        this.dragHandler = new MultiTouchDetector(onGestureListener);
        this.imageView = imageView;
        this.matrix = new Matrix();
        this.position = position;
        this.savedMatrix = new Matrix();
        this.callback = callback;
        this.gestureDetector = new GestureDetector(callback);
        this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
            }
        });

        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap selects this frame by its position; returning false makes the
                // detector report the tap as unhandled.
                photoSelectListener.onPhotoSelected(position);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    /**
     * Determine the space between the first two fingers
     */
    public float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so (0,0) and (30,40) give 50; the event
        // needs at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    public void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent rawEvent) {
        ImageView view = (ImageView) v;
        boolean onTouchEvent = false;
        if (view != null) {
            this.pointerCount = rawEvent.getPointerCount();
            // The GestureDetector is fed the event only when this call returns false, and onTouch
            // returns true if either of them consumed it.
            onTouchEvent = dragHandler.handleTouch(view, rawEvent);

            if (!onTouchEvent && this.gestureDetector.onTouchEvent(rawEvent)) {
                onTouchEvent = true;
            }

            // Handle touch events here...
            final MotionEvent event = rawEvent;
            // Masking drops the pointer-index bits, so a second finger arrives as
            // ACTION_POINTER_DOWN whatever its index.
            switch (event.getAction() & event.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    if (!initialized) {
                        // Starting from the matrix the layout already applied keeps the image from
                        // jumping when the scale type switches to MATRIX.
                        final Matrix initialImageMatrix = imageView.getImageMatrix();
                        matrix.set(initialImageMatrix);
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        initialized = true;
                    }
                    // Each move rebuilds the matrix from this copy plus the total offset from
                    // lastPoint, so per-event deltas never pile up.
                    savedMatrix.set(matrix);
                    lastPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    startCoords = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The pinch's baseline distance and its pivot are fixed here for the whole
                    // two-finger gesture.
                    startDistance = spacing(event);
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                    startCoords = new float[4];
                    startCoords[0] = event.getX(0);
                    startCoords[1] = event.getX(1);
                    startCoords[2] = event.getY(0);
                    startCoords[3] = event.getY(1);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; the remaining finger does not resume
                    // dragging until a new ACTION_DOWN.
                    mode = NONE;
                    startCoords = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {

                        try {
                            matrix.set(savedMatrix);
                            matrix.getValues(matrixValues);
                            transX = matrixValues[Matrix.MTRANS_X];
                            transY = matrixValues[Matrix.MTRANS_Y];
                            // This is the image's scaled size on screen. A missing drawable throws
                            // here; the catch logs it and the matrix stays at the snapshot.
                            imgWidth = matrixValues[Matrix.MSCALE_X] * view.getDrawable().getIntrinsicWidth();
                            imgHeight = matrixValues[Matrix.MSCALE_Y] * view.getDrawable().getIntrinsicHeight();
                            float dx = event.getX() - lastPoint.x;
                            float dy = event.getY() - lastPoint.y;
                            // The edge clamps keep the image covering the view. With view width
                            // 1000, image width 1500 and transX -200, a dx of 300 is cut to 200 so
                            // the left edge lands on 0. A dx of -400 becomes 1000 + 200 - 1500 =
                            // -300, so the right edge lands on 1000.
                            if (transX + dx > 0) { // move outside left border
                                dx = -transX;
                            }
                            if (transX + dx + imgWidth < view.getWidth()) { // move outside right border
                                dx = view.getWidth() - transX - imgWidth;
                            }
                            if (transY + dy > 0) { // move outside top border
                                dy = -transY;
                            }
                            if (transY + dy + imgHeight < view.getHeight()) { // move outside bottom border
                                dy = view.getHeight() - transY - imgHeight;
                            }
                            matrix.postTranslate(dx, dy);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (mode == ZOOM && event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        // Moves with fingers 10 px apart or less leave the matrix at the snapshot.
                        if (newDist > 10) {
                            matrix.set(savedMatrix);
                            float scale = newDist / startDistance; // setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
                            matrix.getValues(matrixValues);
                            float currentScale = matrixValues[Matrix.MSCALE_X];
                            // The factor is clamped against the snapshot's X scale. At 2x with a
                            // raw factor of 3, the product 6 exceeds 5, so the factor becomes 2.5
                            // and the result is exactly 5x. At 2x with a factor of 0.4 it becomes
                            // 0.5, giving 1x.
                            if (currentScale * scale > maxScale) {
                                scale = maxScale / currentScale;
                            } else if (currentScale * scale < minScale) {
                                scale = minScale / currentScale;
                            }
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }

            // The matrix is applied and reported after every event, including down and up, so the
            // fragment always gets the latest transform for this position.
            view.setImageMatrix(matrix);
            callback.onImageMatrixChanged(position, matrix);
            view.invalidate();
        }
        return onTouchEvent;
    }

    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
}
