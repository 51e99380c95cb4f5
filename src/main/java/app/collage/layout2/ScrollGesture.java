package app.collage.layout2;

import android.graphics.PointF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

/**
 * A possibly slanted line through two points, cutting a cell across (HORIZONTAL) or down
 * (VERTICAL). Corners are found by intersecting such lines as if they ran on without end.
 */
class ScrollGesture implements CrossLayoutType {

  /**
   * SlantMath.intersect reads these points directly. They are stored as given, so an edge built on
   * a cell's corner objects shares them.
   */
  final PointF start;
  final PointF end;
  private final Orientation orientation;

  ScrollGesture(PointF start, PointF end, Orientation orientation) {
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
}
