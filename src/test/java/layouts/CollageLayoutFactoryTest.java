/*
 * Robolectric tests of the collage layout engine. Each layout must be given outer bounds with
 * setOuterBounds and then computed with layout() before its areas are read. For 2 to 9 photos,
 * every layout from getLayouts(n) on a 900x600 canvas must give n areas that stay inside the
 * canvas and cover each sampled point exactly once. One straight grid is also checked cell by
 * cell, with and without padding.
 */
package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import area.ImageBounds;

/** The layout engine: every family lays N cells that tile the canvas, and a point hits its cell. */
@RunWith(RobolectricTestRunner.class)
public class CollageLayoutFactoryTest {

    @Test
    public void everyLayoutForNPhotosTilesTheCanvasWithNCells() {
        RectF canvas = new RectF(0, 0, 900, 600);
        for (int n = 2; n <= 9; n++) {
            for (CollageLayoutData layout : CollageLayoutFactory.getLayouts(n)) {
                layout.setOuterBounds(canvas);
                layout.layout();
                String name = layout.getClass().getSimpleName() + " for " + n;
                assertEquals(name, n, layout.getAreaCount());
                for (int i = 0; i < n; i++) {
                    RectF cell = layout.getArea(i).getBounds();
                    // The 0.5 px slack allows for float rounding at the canvas edges.
                    assertTrue(name, cell.left >= -0.5f && cell.top >= -0.5f && cell.right <= 900.5f && cell.bottom <= 600.5f);
                }
                // sample the canvas: each point lies in exactly one cell
                for (float x = 7.3f; x < 900; x += 31) {
                    // The odd steps and offsets keep samples off round edges such as x=450, where
                    // two cells share a border. This gives 29 columns by 21 rows of points.
                    for (float y = 5.1f; y < 600; y += 29) {
                        int hits = 0;
                        for (int i = 0; i < n; i++) {
                            if (layout.getArea(i).contains(x, y)) hits++;
                        }
                        assertEquals(name + " at " + x + "," + y, 1, hits);
                    }
                }
            }
        }
    }

    @Test
    public void straightGridCellsAreOrderedRowByRowAndAPointHitsItsCell() {
        // theme 0 cuts the canvas into 4 rows of 2 cells
        CollageLayoutData layout = CollageLayoutFactory.create(1, 8, 0);
        layout.setOuterBounds(new RectF(0, 0, 800, 800));
        layout.layout();
        ImageBounds cell = layout.getArea(3);
        // On 800x800, 4 rows of 2 give cells 400 wide and 200 tall. Filled row by row, index 3 is
        // row 1, column 1, so its bounds are (400,200,800,400).
        assertEquals(new RectF(400, 200, 800, 400), cell.getBounds());
        assertTrue(cell.contains(600, 300));
        // Padding 10 moves each side of the cell inward by 10, giving (410,210,790,390), with no
        // second call to layout().
        layout.setPadding(10);
        assertEquals(new RectF(410, 210, 790, 390), layout.getArea(3).getBounds());
    }
}
