/*
 * Touch listener for a collage frame that drags, pinch-zooms and rotates its image through a
 * Matrix, with no bounds or scale limits. It never sets the view's matrix itself: after each event
 * the matrix goes to CollageFragment.onImageMatrixChanged with the frame's position. The
 * GestureDetector sees an event only while MultiTouchDetector has no gesture in progress. The
 * drag, zoom and rotate state machine runs next, and MultiTouchDetector.handleTouch runs last.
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

public class TouchHandler implements View.OnTouchListener {
    private final MultiTouchDetector dragHandler;
    private final ImageView imageView;
    private final Matrix matrix;
    private final Matrix savedMatrix;
    private final CollageFragment callback;
    private final GestureDetector gestureDetector;
    private final int position;
    private final PointF lastPoint = new PointF();
    private final PointF midPoint = new PointF();
    private float startAngle = 0;
    private float startDistance = 1f;
    private float[] startCoords = null;
    private int mode;

    public TouchHandler(int position, CollageFragment callback, CollageFragment.TransformGestureListener onGestureListener, ImageView imageView, OnPhotoSelectedListener photoSelectListener) {
        this.mode = NONE;
        this.dragHandler = new MultiTouchDetector(onGestureListener);
        this.imageView = imageView;
        this.matrix = new Matrix();
        this.position = position;
        this.savedMatrix = new Matrix();
        this.callback = callback;
        this.gestureDetector = new GestureDetector(callback);
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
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
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; pointer 0 at
     * (10,10) and pointer 1 at (0,0) give 45.
     */
    public float rotation(MotionEvent motionEvent) {
        double delta_x = motionEvent.getX(0) - motionEvent.getX(1);
        double delta_y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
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

        // Handle touch events here...
        final MotionEvent event = rawEvent;
        // While MultiTouchDetector reports a gesture in progress, the result starts true and the
        // GestureDetector is skipped for this event.
        boolean onTouchEvent = dragHandler.isGestureInProgress();
        if (!onTouchEvent && this.gestureDetector.onTouchEvent(rawEvent)) {
            onTouchEvent = true;
        }

        switch (event.getAction() & event.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                try {
                    // ignore touches on transparent pixels of overlapping frames
                    if (position > 1) {
                        // Frames above position 1 sample their drawing cache at the touch point. A
                        // pixel of 0 is fully transparent, and returning false skips the matrix
                        // report and handleTouch. Coordinates outside the bitmap make getPixel
                        // throw; the catch logs it and the touch is handled normally.
                        imageView.buildDrawingCache();
                        if (imageView.getDrawingCache().getPixel((int) event.getX(), (int) event.getY()) == 0) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saving the matrix and lastPoint lets each move rebuild the transform from the
                // gesture start instead of adding deltas.
                savedMatrix.set(matrix);
                lastPoint.set(event.getX(), event.getY());
                mode = DRAG;
                startCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(matrix);
                startDistance = spacing(event);
                midPoint(midPoint, event);
                this.mode = ZOOM;
                this.startCoords = new float[4];
                this.startCoords[0] = event.getX(0);
                this.startCoords[1] = event.getX(1);
                this.startCoords[2] = event.getY(0);
                this.startCoords[3] = event.getY(1);
                // Baseline angle; later moves rotate by the change from this value.
                this.startAngle = rotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                startCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Plain drag: the total finger offset is applied to the snapshot, with no
                    // clamping to the view.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y); // create the transformation in the matrix of points
                } else if (mode == ZOOM && event.getPointerCount() == 2) {
                    float distance = spacing(event);
                    matrix.set(savedMatrix);
                    // The scale step is skipped at 10 px or less, but the rotation below still
                    // runs.
                    if (distance > 10f) {
                        float scale = distance / startDistance; // setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (this.startCoords != null) {
                        // Rotation pivots on the view's centre, not the finger midpoint, using the
                        // integer-halved measured size.
                        matrix.postRotate(rotation(event) - this.startAngle, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        callback.onImageMatrixChanged(position, matrix);
        // handleTouch sits on the left of ||, so it runs for every event that reaches here, and
        // its result is combined with the earlier one.
        return this.dragHandler.handleTouch(view, rawEvent) || onTouchEvent;
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
}
