package app.collage.layout2;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import area.ImageBounds;
import layouts.CollageLayoutData;

/**
 * Layout made of cuts whose two ends may sit at different ratios, so cells can be slanted. Cells
 * are kept sorted by their top-left corner, so a position names the cell at that place after the
 * earlier cuts. In SlantPolygon topEdge is the left side and leftEdge the top side.
 */
public abstract class SlantLayout implements CollageLayoutData {

  /**
   * Null until setOuterBounds runs.
   */
  private SlantPolygon outerArea;
  private final List<SlantPolygon> areas = new ArrayList<>();
  /**
   * Every cut in creation order, with both lines of each cross. The four outer sides are not
   * listed.
   */
  private final List<CrossLayoutType> lines = new ArrayList<>();
  private final SlantPolygon.CellComparator comparator = new SlantPolygon.CellComparator();

  @Override
  public void setOuterBounds(RectF bounds) {
    // Drops all earlier cuts, leaving one cell equal to bounds.
    areas.clear();
    lines.clear();
    SlantPolygon outer = new SlantPolygon();
    outer.topLeft = new SlantVertex(bounds.left, bounds.top);
    outer.topRight = new SlantVertex(bounds.right, bounds.top);
    outer.bottomLeft = new SlantVertex(bounds.left, bounds.bottom);
    outer.bottomRight = new SlantVertex(bounds.right, bounds.bottom);
    outer.topEdge = new ScrollGesture(outer.topLeft, outer.bottomLeft, Orientation.VERTICAL);
    outer.leftEdge = new ScrollGesture(outer.topLeft, outer.topRight, Orientation.HORIZONTAL);
    outer.rightEdge = new ScrollGesture(outer.topRight, outer.bottomRight, Orientation.VERTICAL);
    outer.bottomEdge = new ScrollGesture(outer.bottomLeft, outer.bottomRight, Orientation.HORIZONTAL);
    outerArea = outer;
    areas.add(outer);
  }

  @Override
  public int getAreaCount() {
    return areas.size();
  }

  @Override
  public ImageBounds getArea(int position) {
    return areas.get(position);
  }

  @Override
  public ImageBounds getOuterArea() {
    return outerArea;
  }

  @Override
  public List<CrossLayoutType> getLines() {
    return lines;
  }

  @Override
  public void setPadding(float padding) {
    for (SlantPolygon area : areas) {
      area.setPadding(padding);
    }
  }

  @Override
  public void setRadian(float radian) {
    for (SlantPolygon area : areas) {
      area.setCornerRadius(radian);
    }
  }

  /**
   * A straight cut: both ends at the same ratio, so 0.5 halves the cell.
   */
  protected void addLine(int position, Orientation orientation, float ratio) {
    addSlantLine(position, orientation, ratio, ratio);
  }

  /**
   * Cuts the cell at position with one line: a HORIZONTAL line runs from startRatio down the
   * left side to endRatio down the right side, a VERTICAL one from startRatio along the top to
   * endRatio along the bottom.
   */
  protected void addSlantLine(int position, Orientation orientation, float startRatio, float endRatio) {
    // position must be below getAreaCount(), or remove throws. The cut cell is replaced by its two
    // parts, so the count grows by one.
    SlantPolygon area = areas.remove(position);
    ScrollGesture line = createLine(area, orientation, startRatio, endRatio);
    lines.add(line);
    areas.addAll(cut(area, line));
    // Sorting renumbers the cells, so a later cut's position names a cell by place, not by
    // creation order.
    Collections.sort(areas, comparator);
  }

  /** Cuts the cell at position into four with one HORIZONTAL and one VERTICAL line. */
  protected void addCross(int position, float horizontalStart, float horizontalEnd, float verticalStart, float verticalEnd) {
    SlantPolygon area = areas.remove(position);
    // Both lines come from the uncut cell's corners, so the vertical line spans the whole cell and
    // crosses the horizontal one.
    ScrollGesture horizontal = createLine(area, Orientation.HORIZONTAL, horizontalStart, horizontalEnd);
    ScrollGesture vertical = createLine(area, Orientation.VERTICAL, verticalStart, verticalEnd);
    lines.add(horizontal);
    lines.add(vertical);
    // Each half is cut by the same vertical line, giving four cells; the count grows by three.
    for (SlantPolygon half : cut(area, horizontal)) {
      areas.addAll(cut(half, vertical));
    }
    Collections.sort(areas, comparator);
  }

  private static ScrollGesture createLine(SlantPolygon area, Orientation orientation, float startRatio, float endRatio) {
    PointF start = new PointF();
    PointF end = new PointF();
    if (orientation == Orientation.HORIZONTAL) {
      // Example: on a cell from y 0 to 100, startRatio 0.56 puts the left end at y 56 and endRatio
      // 0.44 the right end at y 44.
      SlantMath.interpolate(start, area.topLeft, area.bottomLeft, Orientation.VERTICAL, startRatio);
      SlantMath.interpolate(end, area.topRight, area.bottomRight, Orientation.VERTICAL, endRatio);
    } else {
      SlantMath.interpolate(start, area.topLeft, area.topRight, Orientation.HORIZONTAL, startRatio);
      SlantMath.interpolate(end, area.bottomLeft, area.bottomRight, Orientation.HORIZONTAL, endRatio);
    }
    return new ScrollGesture(start, end, orientation);
  }

  private static List<SlantPolygon> cut(SlantPolygon area, ScrollGesture line) {
    // Both parts start as copies of the cell. first is the part above a HORIZONTAL line, or left
    // of a VERTICAL one; second is the part below or right.
    SlantPolygon first = new SlantPolygon(area);
    SlantPolygon second = new SlantPolygon(area);
    if (line.getOrientation() == Orientation.HORIZONTAL) {
      first.bottomEdge = line;
      first.bottomLeft = new SlantVertex();
      first.bottomRight = new SlantVertex();
      second.leftEdge = line;
      second.topLeft = new SlantVertex();
      second.topRight = new SlantVertex();
    } else {
      first.rightEdge = line;
      first.topRight = new SlantVertex();
      first.bottomRight = new SlantVertex();
      second.topEdge = line;
      second.topLeft = new SlantVertex();
      second.bottomLeft = new SlantVertex();
    }
    // Runs only once every part has all four sides set.
    first.linkEdges();
    second.linkEdges();
    List<SlantPolygon> two = new ArrayList<>();
    two.add(first);
    two.add(second);
    return two;
  }
}
