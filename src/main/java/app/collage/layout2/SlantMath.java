package app.collage.layout2;

import android.graphics.PointF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

/**
 * Geometry of slanted cells: point distance, a point part way along a side, line intersection and
 * point-in-cell.
 */
final class SlantMath {

  private SlantMath() {
  }

  static float distance(PointF one, PointF two) {
    return (float) Math.hypot(two.x - one.x, two.y - one.y);
  }

  /**
   * Puts into dst the point ratio of the way from start to end. A HORIZONTAL side is measured
   * from its left end, a VERTICAL one from its top end.
   */
  static void interpolate(PointF dst, PointF start, PointF end, CrossLayoutType.Orientation orientation, float ratio) {
    float deltaX = Math.abs(start.x - end.x);
    float deltaY = Math.abs(start.y - end.y);
    if (orientation == CrossLayoutType.Orientation.HORIZONTAL) {
      // Example: from (0, 10) to (100, 30) with ratio 0.25 gives (25, 15), whichever end is passed
      // first.
      dst.x = Math.min(start.x, end.x) + deltaX * ratio;
      // y is taken from the same end that x is measured from, so the point stays on the side when
      // start and end are swapped.
      dst.y = start.x <= end.x ? start.y + (end.y - start.y) * ratio : end.y + (start.y - end.y) * ratio;
    } else {
      dst.y = Math.min(start.y, end.y) + deltaY * ratio;
      dst.x = start.y <= end.y ? start.x + (end.x - start.x) * ratio : end.x + (start.x - end.x) * ratio;
    }
  }

  /** Puts into dst the crossing of the two lines; parallel lines leave dst unchanged. */
  static void intersect(SlantVertex dst, ScrollGesture one, ScrollGesture two) {
    dst.startLine = one;
    dst.endLine = two;
    float x1 = one.start.x, y1 = one.start.y, x2 = one.end.x, y2 = one.end.y;
    float x3 = two.start.x, y3 = two.start.y, x4 = two.end.x, y4 = two.end.y;
    float denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
    // Parallel or coincident lines. dst keeps its old position, but startLine and endLine are
    // already set.
    if (denominator == 0f) {
      return;
    }
    // The lines count as endless, so the crossing may lie beyond either pair of end points.
    float a = x1 * y2 - y1 * x2;
    float b = x3 * y4 - y3 * x4;
    dst.x = (a * (x3 - x4) - (x1 - x2) * b) / denominator;
    dst.y = (a * (y3 - y4) - (y1 - y2) * b) / denominator;
  }

  /** True when the point lies inside or on the four-sided cell. */
  static boolean contains(SlantPolygon polygon, float x, float y) {
    // Corners are listed in order around the cell, so each pair forms one side. The sign test
    // holds only for convex cells.
    PointF[] corners = {polygon.topLeft, polygon.topRight, polygon.bottomRight, polygon.bottomLeft};
    boolean negative = false;
    boolean positive = false;
    for (int i = 0; i < 4; i++) {
      PointF a = corners[i];
      PointF b = corners[(i + 1) % 4];
      // The sign shows which side of a→b the point is on, and mixed signs mean outside. Zero
      // counts as neither, so points on a side are inside.
      float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
      if (cross < 0) {
        negative = true;
      } else if (cross > 0) {
        positive = true;
      }
    }
    return !(negative && positive);
  }
}
