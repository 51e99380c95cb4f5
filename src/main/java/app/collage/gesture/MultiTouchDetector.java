package app.collage.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector: reports the focus point, the span vector between the first two
 * pointers and the scale change since the last consumed update.
 */
public class MultiTouchDetector {

	/** Listener with empty defaults; return true from onGestureUpdate to consume the step. */
	public static class SimpleListener {
		/**
		 * Returning false leaves the detector idle until a finger goes down again leaving exactly
		 * two.
		 */
		public boolean onGestureBegin(View view, MultiTouchDetector detector) {
			return true;
		}

		/**
		 * Returning false keeps prevSpan, so the next getScaleFactor still measures from the last
		 * consumed step.
		 */
		public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
			return false;
		}

		public void onGestureEnd(View view, MultiTouchDetector detector) {
		}
	}

	private final SimpleListener listener;
	private boolean gestureInProgress;
	private float focusX, focusY;
	private float prevSpan, currSpan;
	private final Vector2D currentSpanVector = new Vector2D();

	public MultiTouchDetector(SimpleListener listener) {
		this.listener = listener;
	}

	public boolean handleTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a gesture; a third finger going down is ignored.
			if (event.getPointerCount() == 2 && !gestureInProgress) {
				readPointers(event);
				// Starting prevSpan at the current span makes the first scale factor exactly 1.
				prevSpan = currSpan;
				gestureInProgress = listener.onGestureBegin(view, this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (gestureInProgress && event.getPointerCount() >= 2) {
				readPointers(event);
				if (listener.onGestureUpdate(view, this)) {
					prevSpan = currSpan;
				}
			}
			break;
		// Any finger lifting ends the gesture, even with two or more still down. It restarts only
		// when a finger goes down leaving exactly two.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (gestureInProgress) {
				listener.onGestureEnd(view, this);
				gestureInProgress = false;
			}
			break;
		default:
			break;
		}
		// True while a gesture runs, so the caller can treat the event as consumed.
		return gestureInProgress;
	}

	/**
	 * Uses pointer indices 0 and 1. After a lift these need not be the fingers that began the
	 * gesture.
	 */
	private void readPointers(MotionEvent event) {
		float x0 = event.getX(0), y0 = event.getY(0);
		float x1 = event.getX(1), y1 = event.getY(1);
		focusX = (x0 + x1) / 2f;
		focusY = (y0 + y1) / 2f;
		currentSpanVector.set(x1 - x0, y1 - y0);
		currSpan = (float) Math.hypot(x1 - x0, y1 - y0);
	}

	public boolean isGestureInProgress() {
		return gestureInProgress;
	}

	public float getFocusX() {
		return focusX;
	}

	public float getFocusY() {
		return focusY;
	}

	/** Span now divided by the span at the last consumed step (1 when unknown). */
	public float getScaleFactor() {
		// Example: fingers 100 px apart at the last consumed step and 150 px now give 1.5. A zero
		// prevSpan gives 1 rather than a division by zero.
		return prevSpan > 0 ? currSpan / prevSpan : 1f;
	}

	/** A copy of the vector from the first to the second pointer. */
	public Vector2D getCurrentSpanVector() {
		Vector2D v = new Vector2D();
		v.set(currentSpanVector.x, currentSpanVector.y);
		return v;
	}
}
