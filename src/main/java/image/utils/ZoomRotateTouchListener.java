/*
 * Moves, scales and rotates the touched view directly through its translation, scale and rotation
 * properties. On a single-finger drag, the view is shifted by the change in raw screen position
 * since the last event. When a second finger lands, the scale, rotation and finger span at that
 * moment are recorded, and later moves are applied relative to that snapshot.
 */
package image.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Lets the user move a view with one finger and zoom and rotate it with two. */
public class ZoomRotateTouchListener implements View.OnTouchListener {
    /**
     * lastX and lastY are the last raw screen position, and NaN in lastX marks that the next
     * single-finger move only records a position. The start fields hold the two-finger snapshot;
     * startDistance 0 means there is no snapshot.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public ZoomRotateTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A copy of the event is mapped through the view's matrix, so finger span and angle are
        // measured in the parent's frame, not in the view's own scaled and rotated one. The copy
        // is recycled at the end.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The snapshot is taken only when the second finger lands, not a third.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(parentEvent);
                    startAngle = angle(parentEvent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // For example, start scale 1 and start span 100 px with a current span of 150
                    // px give scale 1.5 on both axes.
                    float scale = startScale * distance(parentEvent) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(parentEvent) - startAngle);
                } else if (event.getPointerCount() == 1 && !Float.isNaN(lastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // The position is updated on every move, also during two-finger gestures.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, pinch updates stop until a new second finger lands. The
                // next one-finger move is not applied, which keeps the view from jumping to the
                // remaining finger.
                startDistance = 0;
                lastX = Float.NaN;
                break;
        }
        parentEvent.recycle();
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees.
     */
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
