/*
 * A line segment between two points, used as a cut line between collage cells, with an orientation
 * that is either given or derived from the points. The min and max helpers give the line's
 * bounding box whatever the order of its endpoints.
 */
package layouts;

import android.graphics.PointF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

/**
 * A straight line between two points; lying flat it is HORIZONTAL, otherwise VERTICAL.
 */
class CollageLine implements CrossLayoutType {
    /**
     * The PointF objects passed in are stored as they are, so changing them moves the line.
     */
    final PointF start;
    final PointF end;
    private final Orientation orientation;

    CollageLine(PointF start, PointF end) {
        // Equal y values give HORIZONTAL; any other line, including a slanted one, is VERTICAL.
        this(start, end, start.y == end.y ? Orientation.HORIZONTAL : Orientation.VERTICAL);
    }

    CollageLine(PointF start, PointF end, Orientation orientation) {
        this.start = start;
        this.end = end;
        this.orientation = orientation;
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public PointF getStartPoint() {
        return start;
    }

    @Override
    public PointF getEndPoint() {
        return end;
    }

    float minX() {
        return Math.min(start.x, end.x);
    }

    float maxX() {
        return Math.max(start.x, end.x);
    }

    float minY() {
        return Math.min(start.y, end.y);
    }

    float maxY() {
        return Math.max(start.y, end.y);
    }
}
