/*
 * Builds one of twelve fixed grids by running a sequence of BaseLayout splitting calls chosen by
 * themeIndex; any other index adds no lines.
 */
package layouts;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

public class StraightLayout extends NumberedLayout {
    @Override
    public int getThemeCount() {
        // Must match the cases in layout, 0 to 11.
        return 12;
    }

    public StraightLayout(int i) {
        super(i);
    }


    @Override
    public void layout() {
        // themeIndex may be out of range, since NumberedLayout stores it after only logging; the
        // default case then returns without any calls.
        switch (this.themeIndex) {
            // Cases 0 and 1 differ only in the swapped last two cutGrid arguments.
            case 0:
                cutGrid(0, 3, 1);
                return;
            case 1:
                cutGrid(0, 1, 3);
                return;
            // Cases 2 to 5 form pairs by orientation: 3 swaps the orientations of 2, and 5 swaps
            // those of 4. Cases 4 and 5 repeat 2 and 3 with the ratios reversed, running from 0.2
            // on first argument 3 to 0.8 on 0.
            case 2:
                cutEqually(0, 4, Orientation.VERTICAL);
                addLine(3, Orientation.HORIZONTAL, 0.8f);
                addLine(2, Orientation.HORIZONTAL, 0.6f);
                addLine(1, Orientation.HORIZONTAL, 0.4f);
                addLine(0, Orientation.HORIZONTAL, 0.2f);
                return;
            case 3:
                cutEqually(0, 4, Orientation.HORIZONTAL);
                addLine(3, Orientation.VERTICAL, 0.8f);
                addLine(2, Orientation.VERTICAL, 0.6f);
                addLine(1, Orientation.VERTICAL, 0.4f);
                addLine(0, Orientation.VERTICAL, 0.2f);
                return;
            case 4:
                cutEqually(0, 4, Orientation.VERTICAL);
                addLine(3, Orientation.HORIZONTAL, 0.2f);
                addLine(2, Orientation.HORIZONTAL, 0.4f);
                addLine(1, Orientation.HORIZONTAL, 0.6f);
                addLine(0, Orientation.HORIZONTAL, 0.8f);
                return;
            case 5:
                cutEqually(0, 4, Orientation.HORIZONTAL);
                addLine(3, Orientation.VERTICAL, 0.2f);
                addLine(2, Orientation.VERTICAL, 0.4f);
                addLine(1, Orientation.VERTICAL, 0.6f);
                addLine(0, Orientation.VERTICAL, 0.8f);
                return;
            // Cases 6 and 7 are the same call sequence with HORIZONTAL and VERTICAL exchanged; the
            // follow-up cuts go from first argument 2 down to 0.
            case 6:
                cutEqually(0, 3, Orientation.HORIZONTAL);
                cutEqually(2, 3, Orientation.VERTICAL);
                cutEqually(1, 2, Orientation.VERTICAL);
                cutEqually(0, 3, Orientation.VERTICAL);
                return;
            case 7:
                cutEqually(0, 3, Orientation.VERTICAL);
                cutEqually(2, 3, Orientation.HORIZONTAL);
                cutEqually(1, 2, Orientation.HORIZONTAL);
                cutEqually(0, 3, Orientation.HORIZONTAL);
                return;
            case 8:
                // First argument 0 is used both before and after cutEqually(1, ...), so each call
                // acts on the layout as earlier calls left it, and the order must be kept.
                addLine(0, Orientation.HORIZONTAL, 0.8f);
                cutEqually(1, 5, Orientation.VERTICAL);
                addLine(0, Orientation.HORIZONTAL, 0.5f);
                addLine(1, Orientation.VERTICAL, 0.5f);
                return;
            case 9:
                cutEqually(0, 3, Orientation.HORIZONTAL);
                cutEqually(2, 2, Orientation.VERTICAL);
                cutEqually(1, 3, Orientation.VERTICAL);
                addLine(0, Orientation.VERTICAL, 0.75f);
                // Written as a division to give the nearest float to one third.
                addLine(0, Orientation.VERTICAL, 1.0f / 3.0f);
                return;
            case 10:
                // Two addLine calls, on 5 and then 4, follow the grid cut, each at ratio 0.5.
                cutGrid(0, 2, 1);
                addLine(5, Orientation.VERTICAL, 0.5f);
                addLine(4, Orientation.VERTICAL, 0.5f);
                return;
            case 11:
                // Starts with two addLine calls before any equal cut, unlike most other cases.
                addLine(0, Orientation.HORIZONTAL, 0.25f);
                addLine(1, Orientation.HORIZONTAL, 0.5f);
                addLine(1, Orientation.VERTICAL, 0.5f);
                cutEqually(1, 2, Orientation.VERTICAL);
                cutEqually(0, 4, Orientation.VERTICAL);
                return;
            default:
                return;
        }
    }
}
