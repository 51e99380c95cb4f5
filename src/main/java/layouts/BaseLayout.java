/*
 * Keeps a collage layout as a list of cells that is cut step by step. setOuterBounds resets the
 * layout to one cell and must come before any cut. Each cut removes a cell by position, adds the
 * new cells and re-sorts the list. Every cut line is also recorded in lines, which getLines
 * returns. Subclasses call the protected cut methods in order, so each position refers to the list
 * as left by the earlier cuts.
 */
package layouts;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import area.ImageBounds;

/**
 * Layout made of straight cuts. Cells are kept sorted top to bottom, then left to right, so a
 * position names the cell at that place after the earlier cuts.
 */
public abstract class BaseLayout implements CollageLayoutData {
    /**
     * The single cell made from the bounds; it is kept for getOuterArea after that cell is cut.
     */
    private CollageCell outerCell;
    private final List<CollageCell> cells = new ArrayList<>();
    private final List<CrossLayoutType> lines = new ArrayList<>();
    private final CollageCell.CellComparator comparator = new CollageCell.CellComparator();

    @Override
    public void setOuterBounds(RectF bounds) {
        cells.clear();
        lines.clear();
        outerCell = new CollageCell(bounds);
        cells.add(outerCell);
    }

    @Override
    public int getAreaCount() {
        return cells.size();
    }

    @Override
    public ImageBounds getArea(int position) {
        return cells.get(position);
    }

    @Override
    public ImageBounds getOuterArea() {
        return outerCell;
    }

    @Override
    public List<CrossLayoutType> getLines() {
        return lines;
    }

    /**
     * This applies only to cells present when it is called, so it has an effect only after the
     * cuts are made.
     */
    @Override
    public void setPadding(float padding) {
        for (CollageCell cell : cells) {
            cell.setPadding(padding);
        }
    }

    @Override
    public void setRadian(float radian) {
        for (CollageCell cell : cells) {
            cell.setCornerRadius(radian);
        }
    }

    /** Cuts the cell at position once, ratio of the way across (VERTICAL) or down (HORIZONTAL). */
    protected void addLine(int position, Orientation orientation, float ratio) {
        // The sort after each cut keeps positions meaningful for the next call.
        CollageCell cell = cells.remove(position);
        CollageLine line = createLine(cell, orientation, ratio);
        lines.add(line);
        cells.addAll(cut(cell, line));
        Collections.sort(cells, comparator);
    }

    /** Cuts the cell at position into parts equal pieces. */
    protected void cutEqually(int position, int parts, Orientation orientation) {
        cells.addAll(split(cells.remove(position), parts, orientation));
        Collections.sort(cells, comparator);
    }

    /** Cuts the cell at position into a grid of (rowLines + 1) rows and (columnLines + 1) columns. */
    protected void cutGrid(int position, int rowLines, int columnLines) {
        // For example, rowLines 1 and columnLines 2 make 2 rows of 3 cells, which is 6 cells from
        // 5 lines.
        for (CollageCell row : split(cells.remove(position), rowLines + 1, Orientation.HORIZONTAL)) {
            cells.addAll(split(row, columnLines + 1, Orientation.VERTICAL));
        }
        Collections.sort(cells, comparator);
    }

    private List<CollageCell> split(CollageCell cell, int parts, Orientation orientation) {
        List<CollageCell> pieces = new ArrayList<>();
        CollageCell rest = cell;
        // With parts 3, the first pass cuts at 1/3 of the cell and the second pass cuts the rest
        // at 1/2, giving three equal thirds. A parts value of 1 or less makes no cut and returns
        // the cell itself.
        for (int i = 1; i < parts; i++) {
            // The rest holds parts - i + 1 equal pieces; the first of them is cut off.
            CollageLine line = createLine(rest, orientation, 1f / (parts - i + 1));
            lines.add(line);
            List<CollageCell> two = cut(rest, line);
            pieces.add(two.get(0));
            rest = two.get(1);
        }
        pieces.add(rest);
        return pieces;
    }

    private static CollageLine createLine(CollageCell cell, Orientation orientation, float ratio) {
        if (orientation == Orientation.HORIZONTAL) {
            // For example, top 0, height 300 and ratio 1/3 put the line at y 100, spanning the
            // cell's full width.
            float y = cell.getTop() + cell.getHeight() * ratio;
            return new CollageLine(new PointF(cell.getLeft(), y), new PointF(cell.getRight(), y), orientation);
        }
        float x = cell.getLeft() + cell.getWidth() * ratio;
        return new CollageLine(new PointF(x, cell.getTop()), new PointF(x, cell.getBottom()), orientation);
    }

    private static List<CollageCell> cut(CollageCell cell, CollageLine line) {
        // Both pieces start as copies of the cell. Each then takes the new line as the one side
        // that faces the other piece: bottom and top for a horizontal cut, right and left for a
        // vertical one.
        CollageCell first = new CollageCell(cell);
        CollageCell second = new CollageCell(cell);
        if (line.getOrientation() == Orientation.HORIZONTAL) {
            first.bottomLine = line;
            second.topLine = line;
        } else {
            first.rightLine = line;
            second.leftLine = line;
        }
        List<CollageCell> two = new ArrayList<>();
        two.add(first);
        two.add(second);
        return two;
    }
}
