/*
 * A four-sided collage cell whose corners are the intersections of four edge lines. It implements
 * ImageBounds, so callers can get its bounding box, center, outline path, hit test and drag handle
 * points. linkEdges computes the four vertices from the edges. Padding offsets then pull each side
 * inward in every query, and progress rounds the corners of the outline. The copy constructor
 * shares the source's edge and vertex objects instead of copying them, so its linkEdges call
 * rewrites vertices that both polygons see.
 */
package app.collage.layout2;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import area.ImageBounds;

class SlantPolygon implements ImageBounds {

  private final RectF bounds = new RectF();
  private final Path path = new Path();
  /**
   * Scratch point reused while the rounded path is built.
   */
  private final PointF tempPoint;
  /**
   * Two-point array reused by getEdgePoints; the next call overwrites it, so callers must copy any
   * values they keep.
   */
  private final PointF[] edgePoints;
  SlantVertex topLeft;
  SlantVertex bottomLeft;
  SlantVertex topRight;
  SlantVertex bottomRight;
  ScrollGesture topEdge;
  ScrollGesture leftEdge;
  ScrollGesture rightEdge;
  ScrollGesture bottomEdge;
  /**
   * Corner rounding distance set through setCornerRadius; a value of 0 or less gives sharp
   * corners.
   */
  private float progress;
  private float offsetLeft;
  private float offsetTop;
  private float offsetRight;
  private float offsetBottom;

  SlantPolygon() {
    edgePoints = new PointF[]{new PointF(), new PointF()};
    topLeft = new SlantVertex();
    bottomLeft = new SlantVertex();
    topRight = new SlantVertex();
    bottomRight = new SlantVertex();
    tempPoint = new PointF();
  }

  SlantPolygon(SlantPolygon slantPolygon) {
    this();
    this.topEdge = slantPolygon.topEdge;
    this.leftEdge = slantPolygon.leftEdge;
    this.rightEdge = slantPolygon.rightEdge;
    this.bottomEdge = slantPolygon.bottomEdge;
    this.topLeft = slantPolygon.topLeft;
    this.bottomLeft = slantPolygon.bottomLeft;
    this.topRight = slantPolygon.topRight;
    this.bottomRight = slantPolygon.bottomRight;
    linkEdges();
  }

  public float getHeight() {
    return getBottom() - getTop();
  }

  @Override
  public List<CrossLayoutType> getEdges() {
    return Arrays.asList(topEdge, leftEdge, rightEdge, bottomEdge);
  }

  /**
   * Left side of the bounding box of the vertices, shrunk by the padding. Example: topLeft x 0,
   * bottomLeft x 10 and offsetLeft 5 give a left of 5.
   */
  @Override
  public float getLeft() {
    return Math.min(topLeft.x, bottomLeft.x) + offsetLeft;
  }

  @Override
  public float getTop() {
    return Math.min(topLeft.y, topRight.y) + offsetTop;
  }

  @Override
  public float getRight() {
    return Math.max(topRight.x, bottomRight.x) - offsetRight;
  }

  @Override
  public float getBottom() {
    return Math.max(bottomLeft.y, bottomRight.y) - offsetBottom;
  }

  public float getWidth() {
    return getRight() - getLeft();
  }

  @Override
  public float getCenterY() {
    return (getTop() + getBottom()) / 2.0f;
  }

  @Override
  public void setCornerRadius(float progress) {
    this.progress = progress;
  }

  /**
   * Fills the single bounds instance, so a caller holding an earlier result sees it change.
   */
  @Override
  public RectF getBounds() {
    bounds.set(getLeft(), getTop(), getRight(), getBottom());
    return this.bounds;
  }

  @Override
  public Path getPath() {
    this.path.reset();
    // With a positive progress each corner is drawn as a quadratic curve
    if (progress > 0.0f) {
      // Each fraction is progress divided by the length of a side, so the curve starts and ends
      // progress units along the side from the corner. For example, progress 20 on a side 200 long
      // gives a fraction of 0.1. The corner vertex, shifted by padding, is the control point of
      // each quadratic curve.
      float distance = progress / SlantMath.distance(topLeft, bottomLeft);
      SlantMath.interpolate(tempPoint, topLeft, bottomLeft, CrossLayoutType.Orientation.VERTICAL, distance);
      tempPoint.offset(offsetLeft, offsetTop);
      path.moveTo(tempPoint.x, tempPoint.y);
      float distance2 = progress / SlantMath.distance(topLeft, topRight);
      SlantMath.interpolate(tempPoint, topLeft, topRight, CrossLayoutType.Orientation.HORIZONTAL, distance2);
      tempPoint.offset(offsetLeft, offsetTop);
      path.quadTo(topLeft.x + offsetLeft, topLeft.y + offsetTop, tempPoint.x, tempPoint.y);
      SlantMath.interpolate(tempPoint, topLeft, topRight, CrossLayoutType.Orientation.HORIZONTAL, 1.0f - distance2);
      tempPoint.offset(-offsetRight, offsetTop);
      path.lineTo(tempPoint.x, tempPoint.y);
      float distance3 = progress / SlantMath.distance(topRight, bottomRight);
      SlantMath.interpolate(tempPoint, topRight, bottomRight, CrossLayoutType.Orientation.VERTICAL, distance3);
      tempPoint.offset(-offsetRight, offsetTop);
      path.quadTo(topRight.x - offsetLeft, topRight.y + offsetTop, tempPoint.x, tempPoint.y);
      SlantMath.interpolate(tempPoint, topRight, bottomRight, CrossLayoutType.Orientation.VERTICAL, 1.0f - distance3);
      tempPoint.offset(-offsetRight, -offsetBottom);
      path.lineTo(tempPoint.x, tempPoint.y);
      // On the bottom side and the closing left side, the fraction is measured from the far end (1
      // minus progress over length), because the path walks these sides backwards.
      float distance4 = 1.0f - progress / SlantMath.distance(bottomLeft, bottomRight);
      SlantMath.interpolate(tempPoint, bottomLeft, bottomRight, CrossLayoutType.Orientation.HORIZONTAL, distance4);
      tempPoint.offset(-offsetRight, -offsetBottom);
      path.quadTo(bottomRight.x - offsetRight, bottomRight.y - offsetTop, tempPoint.x, tempPoint.y);
      SlantMath.interpolate(tempPoint, bottomLeft, bottomRight, CrossLayoutType.Orientation.HORIZONTAL, 1.0f - distance4);
      tempPoint.offset(offsetLeft, -offsetBottom);
      path.lineTo(tempPoint.x, tempPoint.y);
      float distance5 = 1.0f - progress / SlantMath.distance(topLeft, bottomLeft);
      SlantMath.interpolate(tempPoint, topLeft, bottomLeft, CrossLayoutType.Orientation.VERTICAL, distance5);
      tempPoint.offset(offsetLeft, -offsetBottom);
      path.quadTo(bottomLeft.x + offsetLeft, bottomLeft.y - offsetBottom, tempPoint.x, tempPoint.y);
      SlantMath.interpolate(tempPoint, topLeft, bottomLeft, CrossLayoutType.Orientation.VERTICAL, 1.0f - distance5);
      tempPoint.offset(offsetLeft, offsetTop);
      path.lineTo(tempPoint.x, tempPoint.y);
    } else {
      // Sharp outline: each vertex is moved inward by the padding of its two sides, and the path
      // closes by returning to the start point.
      path.moveTo(topLeft.x + offsetLeft, topLeft.y + offsetTop);
      path.lineTo(topRight.x - offsetRight, topRight.y + offsetTop);
      path.lineTo(bottomRight.x - offsetRight, bottomRight.y - offsetBottom);
      path.lineTo(bottomLeft.x + offsetLeft, bottomLeft.y - offsetBottom);
      path.lineTo(topLeft.x + offsetLeft, topLeft.y + offsetTop);
    }
    return this.path;
  }

  @Override
  public float getCenterX() {
    return (getLeft() + getRight()) / 2.0f;
  }

  /**
   * Applies the same padding to all four sides.
   */
  @Override
  public void setPadding(float padding) {
    setPaddings(padding, padding, padding, padding);
  }

  @Override
  public PointF getCenter() {
    return new PointF(getCenterX(), getCenterY());
  }

  @Override
  public boolean contains(float x, float y) {
    return SlantMath.contains(this, x, y);
  }

  /**
   * Matching is by reference, not by equal geometry.
   */
  @Override
  public boolean hasEdge(CrossLayoutType crossLayoutType) {
    return topEdge == crossLayoutType || leftEdge == crossLayoutType || rightEdge == crossLayoutType
        || bottomEdge == crossLayoutType;
  }

  /**
   * The handle points lie 25% and 75% along the side that the given line forms, moved inward by
   * that side's padding. As the code uses them, topEdge runs through topLeft and bottomLeft, and
   * leftEdge runs through topLeft and topRight. A line that is none of the four leaves the array
   * holding its earlier values.
   */
  @Override
  public PointF[] getEdgePoints(CrossLayoutType crossLayoutType) {
    if (crossLayoutType == topEdge) {
      SlantMath.interpolate(edgePoints[0], topLeft, bottomLeft, crossLayoutType.getOrientation(), 0.25f);
      SlantMath.interpolate(edgePoints[1], topLeft, bottomLeft, crossLayoutType.getOrientation(), 0.75f);
      edgePoints[0].offset(offsetLeft, 0.0f);
      edgePoints[1].offset(offsetLeft, 0.0f);
    } else if (crossLayoutType == leftEdge) {
      SlantMath.interpolate(edgePoints[0], topLeft, topRight, crossLayoutType.getOrientation(), 0.25f);
      SlantMath.interpolate(edgePoints[1], topLeft, topRight, crossLayoutType.getOrientation(), 0.75f);
      edgePoints[0].offset(0.0f, offsetTop);
      edgePoints[1].offset(0.0f, offsetTop);
    } else if (crossLayoutType == rightEdge) {
      SlantMath.interpolate(edgePoints[0], topRight, bottomRight, crossLayoutType.getOrientation(), 0.25f);
      SlantMath.interpolate(edgePoints[1], topRight, bottomRight, crossLayoutType.getOrientation(), 0.75f);
      edgePoints[0].offset(-offsetRight, 0.0f);
      edgePoints[1].offset(-offsetRight, 0.0f);
    } else if (crossLayoutType == bottomEdge) {
      SlantMath.interpolate(edgePoints[0], bottomLeft, bottomRight, crossLayoutType.getOrientation(), 0.25f);
      SlantMath.interpolate(edgePoints[1], bottomLeft, bottomRight, crossLayoutType.getOrientation(), 0.75f);
      edgePoints[0].offset(0.0f, -offsetBottom);
      edgePoints[1].offset(0.0f, -offsetBottom);
    }
    return edgePoints;
  }

  public void setPaddings(float left, float top, float right, float bottom) {
    offsetLeft = left;
    offsetTop = top;
    offsetRight = right;
    offsetBottom = bottom;
  }

  /**
   * Each vertex is set to the intersection of the two lines that bound it. Every getter reads the
   * vertices, so this must run after the edges are assigned.
   */
  void linkEdges() {
    SlantMath.intersect(topLeft, topEdge, leftEdge);
    SlantMath.intersect(bottomLeft, topEdge, bottomEdge);
    SlantMath.intersect(topRight, rightEdge, leftEdge);
    SlantMath.intersect(bottomRight, rightEdge, bottomEdge);
  }

  /**
   * Orders cells top to bottom by the topLeft vertex, then left to right when y is equal. It never
   * returns 0, so identical positions compare as greater. Example: topLeft (100,50) against (0,50)
   * returns 1.
   */
  static class CellComparator implements Comparator {

    public int compareByY(SlantPolygon c, SlantPolygon d) {
      float c1y = c.topLeft.y;
      float d1y = d.topLeft.y;
      if (c1y < d1y) {
        return -1;
      }
      if (c1y == d1y) {
        if (c.topLeft.x < d.topLeft.x) {
          return -1;
        }
      }
      return 1;
    }

    @Override
    public int compare(Object a, Object b) {
      return compareByY((SlantPolygon) a, (SlantPolygon) b);
    }
  }
}
