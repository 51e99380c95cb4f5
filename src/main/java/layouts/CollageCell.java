/*
 * Models one rectangular collage cell whose sides are four CollageLine objects. Every bound is
 * computed on each call from those lines and the cell's padding, so moving a line shifts every
 * cell that holds it; the copy constructor shares the same line objects. getBounds, getPath and
 * getEdgePoints fill and return objects owned by the cell, so a later call overwrites what an
 * earlier one returned. CellComparator sorts cells into reading order.
 */
package layouts;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import area.ImageBounds;

class CollageCell implements ImageBounds {
    /**
     * Package-visible so layout code in this package can read and swap edges; hasEdge and
     * getEdgePoints compare them by identity.
     */
    CollageLine bottomLine;
    CollageLine leftLine;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    /**
     * Two PointF objects reused by every getEdgePoints call.
     */
    private PointF[] points;
    private RectF rect;
    CollageLine rightLine;
    CollageLine topLine;

    /**
     * Reset and refilled by getPath on each call.
     */
    private Path path = new Path();
    private float cornerRadius;

    private void initLines(RectF rectF) {
        // Each corner PointF is passed to two lines: the top-left one goes to leftLine and
        // topLine, and likewise for the other corners.
        PointF pointF = new PointF(rectF.left, rectF.top);
        PointF pointF2 = new PointF(rectF.right, rectF.top);
        PointF pointF3 = new PointF(rectF.left, rectF.bottom);
        PointF pointF4 = new PointF(rectF.right, rectF.bottom);
        this.leftLine = new CollageLine(pointF, pointF3);
        this.topLine = new CollageLine(pointF, pointF2);
        this.rightLine = new CollageLine(pointF2, pointF4);
        this.bottomLine = new CollageLine(pointF3, pointF4);
    }

    @Override
    public List<CrossLayoutType> getEdges() {
        // Order is left, top, right, bottom; Arrays.asList gives a fixed-size list.
        return Arrays.asList(new CrossLayoutType[]{this.leftLine, this.topLine, this.rightLine, this.bottomLine});
    }

    @Override
    public float getCenterY() {
        return (getTop() + getBottom()) / 2.0f;
    }

    @Override
    public void setCornerRadius(float compareAndSetRef) {
        this.cornerRadius = compareAndSetRef;
    }

    @Override
    public PointF getCenter() {
        return new PointF(getCenterX(), getCenterY());
    }

    @Override
    public boolean contains(float x, float y) {
        // RectF.contains counts the left and top edges as inside but not the right and bottom
        // ones, and returns false for an empty rect.
        return getBounds().contains(x, y);
    }

    @Override
    public float getTop() {
        // Padding moves each side inward: it is added to top and left and subtracted from right
        // and bottom. Example: lines at y 0 and 100 with padding 5 give top 5 and bottom 95.
        return this.topLine.maxY() + this.paddingTop;
    }

    @Override
    public Path getPath() {
        // Without reset, each call would append another rounded rectangle to the same path.
        path.reset();
        path.addRoundRect(getBounds(), cornerRadius, cornerRadius, Path.Direction.CCW);
        return path;
    }

    @Override
    public float getRight() {
        return this.rightLine.minX() - this.paddingRight;
    }

    @Override
    public RectF getBounds() {
        // The same RectF is returned each time, so anyone holding it sees it change.
        this.rect.set(getLeft(), getTop(), getRight(), getBottom());
        return this.rect;
    }

    @Override
    public float getCenterX() {
        return (getLeft() + getRight()) / 2.0f;
    }

    @Override
    public void setPadding(float padding) {
        setPaddings(padding, padding, padding, padding);
    }

    @Override
    public boolean hasEdge(CrossLayoutType line) {
        if (this.leftLine == line || this.topLine == line || this.rightLine == line || this.bottomLine == line) {
            return true;
        }
        return false;
    }

    @Override
    public float getLeft() {
        return this.leftLine.maxX() + this.paddingLeft;
    }

    @Override
    public float getBottom() {
        return this.bottomLine.minY() - this.paddingBottom;
    }

    // Two handle points at a quarter and three quarters along the given edge.
    @Override
    public PointF[] getEdgePoints(CrossLayoutType line) {
        // Example: on the left line with left 0, top 0 and height 100, the points become (0, 25)
        // and (0, 75). A line that is not one of the four leaves the points as the last call set
        // them.
        if (line == this.leftLine) {
            this.points[0].x = getLeft();
            this.points[0].y = getTop() + (getHeight() / 4.0f);
            this.points[1].x = getLeft();
            this.points[1].y = getTop() + ((getHeight() / 4.0f) * 3.0f);
        } else if (line == this.topLine) {
            this.points[0].x = getLeft() + (getWidth() / 4.0f);
            this.points[0].y = getTop();
            this.points[1].x = getLeft() + ((getWidth() / 4.0f) * 3.0f);
            this.points[1].y = getTop();
        } else if (line == this.rightLine) {
            this.points[0].x = getRight();
            this.points[0].y = getTop() + (getHeight() / 4.0f);
            this.points[1].x = getRight();
            this.points[1].y = getTop() + ((getHeight() / 4.0f) * 3.0f);
        } else if (line == this.bottomLine) {
            this.points[0].x = getLeft() + (getWidth() / 4.0f);
            this.points[0].y = getBottom();
            this.points[1].x = getLeft() + ((getWidth() / 4.0f) * 3.0f);
            this.points[1].y = getBottom();
        }
        return this.points;
    }

    /**
     * Padding and corner radius start at zero.
     */
    CollageCell(RectF rectF) {
        this.rect = new RectF();
        this.points = new PointF[2];
        initLines(rectF);
        this.points[0] = new PointF();
        this.points[1] = new PointF();
    }

    public float getHeight() {
        return getBottom() - getTop();
    }

    public void setPaddings(float left, float top, float right, float bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public float getWidth() {
        return getRight() - getLeft();
    }

    /**
     * Shares the source's four line objects; padding and corner radius are not copied and start at
     * zero.
     */
    CollageCell(CollageCell collageCell) {
        this.rect = new RectF();
        this.points = new PointF[2];
        this.leftLine = collageCell.leftLine;
        this.topLine = collageCell.topLine;
        this.rightLine = collageCell.rightLine;
        this.bottomLine = collageCell.bottomLine;
        this.points[0] = new PointF();
        this.points[1] = new PointF();
    }

    // Orders cells top to bottom, then left to right.
    static class CellComparator implements Comparator<CollageCell> {
        CellComparator() {
        }

        /**
         * Returns -1 only when the first cell is higher, or when tops are equal and it lies
         * further left; otherwise it returns 1, never 0. Example: tops 0 and 0 with lefts 50 and
         * 10 gives 1.
         */
        public int compareCells(CollageCell collageCell, CollageCell collageCell2) {
            float top = collageCell.getTop();
            float top2 = collageCell2.getTop();
            if (top < top2) {
                return -1;
            }
            if (collageCell.getTop() != collageCell2.getTop() || collageCell.getLeft() >= collageCell2.getLeft()) {
                return 1;
            }
            return -1;
        }

        @Override
        public int compare(CollageCell o1, CollageCell o2) {
            return compareCells(o1, o2);
        }
    }
}
