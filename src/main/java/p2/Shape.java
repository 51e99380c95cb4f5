package p2;

import android.graphics.Canvas;

/** A drawable figure built by touch: started at a point, extended by moves, drawn on a canvas. */
public interface Shape {
    /**
     * Brush begins its path here and extends it with each moveTo.
     */
    void start(int x, int y);

    void moveTo(int x, int y);

    void draw(Canvas canvas);
}
