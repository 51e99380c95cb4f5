/*
 * Records a freehand stroke as a growing Path and draws it with its own anti-aliased Paint that
 * has round caps and joins. Touch code calls start once per stroke, then moveTo for each later
 * point, then draw to render; the path is never reset, so every point stays part of the stroke.
 */
package p2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Freehand stroke: a path that follows the finger, drawn with its colour and width. */
public class Brush implements Shape, Colorable, Strokeable {
    /**
     * Package-visible so ShapeFactory can copy colour, width and fill into the next brush.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Brush() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setFill(boolean fill) {
        // In filled mode the area the path encloses is painted as well as the line.
        paint.setStyle(fill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
    }

    @Override
    public void start(int x, int y) {
        path.moveTo(x, y);
        // a tap alone leaves a dot
        path.lineTo(x, y);
    }

    @Override
    public void moveTo(int x, int y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
