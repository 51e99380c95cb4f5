/*
 * PointF with in-place normalization and the signed angle, in degrees, between two directions;
 * gesture rotation is measured with it.
 */
package app.collage.gesture;

import android.graphics.PointF;

public class Vector2D extends PointF {

	/**
	 * Normalizes both arguments in place; the result stays between -360 and 360 and is not
	 * wrapped.
	 */
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		v1.normalize();
		v2.normalize();
		double rad = Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x);
		// radians to degrees
		return (float) (rad * 57.29577951308232);
	}

	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y);
		x /= length;
		y /= length;
	}
}
