package app.collage.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags, pinch-scales and rotates the photo of one shape frame. The touches arrive on the frame's
 * transparent overlay; each change of the matrix is handed to CollageFragment.updateFrame, which
 * redraws the masked photo. A double tap selects the frame.
 */
public class PhotoTouchListener implements View.OnTouchListener {
	private final MultiTouchDetector gestureHandler;
	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final CollageFragment callback;
	private final GestureDetector gestureDetector;
	private final int position;
	private final PointF lastPoint = new PointF();
	private final PointF midPoint = new PointF();
	private float startAngle = 0;
	private float startDistance = 1f;
	private int mode = NONE;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	public PhotoTouchListener(final int position, CollageFragment callback,
			CollageFragment.TransformGestureListener onGestureListener, ImageView imageView,
			final OnPhotoSelectedListener photoSelectedListener) {
		this.gestureHandler = new MultiTouchDetector(onGestureListener);
		this.imageView = imageView;
		this.position = position;
		this.callback = callback;
		this.gestureDetector = new GestureDetector(callback);
		this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				photoSelectedListener.onPhotoSelected(position);
				// Returns false, so the double tap alone does not mark the event handled; the
				// return value of onTouch still depends on the other terms.
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
		});
	}

	/** The frame's own matrix; the fragment draws the photo through it. */
	public Matrix getMatrix() {
		return matrix;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private float rotation(MotionEvent event) {
		double dx = event.getX(0) - event.getX(1);
		double dy = event.getY(0) - event.getY(1);
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only while gestureHandler has no gesture under way does the GestureDetector see the
		// event, so a pinch or rotate cannot also count as a tap.
		boolean handled = gestureHandler.isGestureInProgress();
		if (!handled && gestureDetector.onTouchEvent(event)) {
			handled = true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The overlays of all frames are stacked; a touch on a transparent pixel of this
			// frame's masked photo belongs to a frame below, so it is passed on.
			try {
				imageView.buildDrawingCache();
				// Returning false on ACTION_DOWN means this view gets no further events of that
				// gesture, and gestureHandler never sees the down.
				if (imageView.getDrawingCache().getPixel((int) event.getX(), (int) event.getY()) == 0) {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Moves rebuild from savedMatrix, so the offsets are totals since the finger went
			// down. For example, down at (100,100) and a move to (130,90) translate the saved
			// matrix by (30,-10).
			savedMatrix.set(matrix);
			lastPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);
			midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			startAngle = rotation(event);
			// Saving again when the second finger lands makes scale and rotation start from the
			// matrix as dragged so far.
			savedMatrix.set(matrix);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the transform; the finger that is left does not drag until a new
		// down.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
			} else if (mode == ZOOM && event.getPointerCount() == 2) {
				float distance = spacing(event);
				matrix.set(savedMatrix);
				// Below 10 px the ratio is unstable, so only the rotation applies. For example, a
				// start of 200 px and a current 300 px give a scale of 1.5 about midPoint.
				if (distance > 10f) {
					float scale = distance / startDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
				// midPoint stays where the two fingers first were; it does not follow them.
				matrix.postRotate(rotation(event) - startAngle, midPoint.x, midPoint.y);
			}
			// This runs on every move, even with no drag or zoom under way.
			callback.updateFrame(position, matrix);
			break;
		default:
			break;
		}
		// handleTouch comes first so that it runs for every event; after a true operand, || would
		// skip it.
		return gestureHandler.handleTouch(imageView, event) || handled || mode != NONE;
	}
}
