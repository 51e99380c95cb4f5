/*
 * Gives NumberSlantLayout a layout() that turns themes 0 to 3 into fixed addLine and addSlantLine
 * calls, and reports four themes. It uses the same branch order as CrossFrameLayoutA and largely
 * the same values, but each theme adds calls. Themes 1 and 3 add a third straight HORIZONTAL line
 * at index 2. Theme 2 opens its horizontal calls with an extra index 2 slant. Theme 0 uses three
 * index 0 horizontal slants instead of two. Any other theme makes no calls.
 */
package app.collage.layout;

import app.collage.layout2.NumberSlantLayout;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

public class CrossFrameLayoutD extends NumberSlantLayout {
    public CrossFrameLayoutD(int i) {
        super(i);
    }

    @Override // NumberSlantLayout
    public void layout() {
        int i = this.theme;
        // The innermost block handles theme 3, then 2, then 1; theme 0 falls past every test to
        // the code at the end.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    Orientation orientation = Orientation.HORIZONTAL;
                    addLine(0, orientation, 0.33333334f);
                    addLine(1, orientation, 0.33333334f);
                    // This third straight line, at index 2 with 0.5f, follows the two 0.33333334f
                    // calls, and theme 1 adds it in the same place.
                    addLine(2, orientation, 0.5f);
                    Orientation orientation2 = Orientation.VERTICAL;
                    // These vertical calls are theme 1's with each float pair swapped: 0.44f,
                    // 0.25f here against 0.25f, 0.44f there.
                    addSlantLine(1, orientation2, 0.44f, 0.25f);
                    addSlantLine(2, orientation2, 0.76f, 0.6666667f);
                    addSlantLine(4, orientation2, 0.54f, 0.65f);
                    addSlantLine(4, orientation2, 0.44f, 0.56f);
                    addSlantLine(0, orientation2, 0.54f, 0.65f);
                    addSlantLine(0, orientation2, 0.44f, 0.56f);
                    return;
                }
                Orientation orientation3 = Orientation.VERTICAL;
                addSlantLine(0, orientation3, 0.7f, 0.7f);
                addSlantLine(0, orientation3, 0.45f, 0.45f);
                Orientation orientation4 = Orientation.HORIZONTAL;
                // This extra call comes before the index 0 calls, so index 2 is sent first and
                // again at the end of this theme.
                addSlantLine(2, orientation4, 0.55f, 0.65f);
                addSlantLine(0, orientation4, 0.66f, 0.76f);
                addSlantLine(0, orientation4, 0.44f, 0.56f);
                addSlantLine(1, orientation4, 0.66f, 0.76f);
                addSlantLine(1, orientation4, 0.44f, 0.56f);
                addSlantLine(2, orientation4, 0.66f, 0.76f);
                addSlantLine(2, orientation4, 0.44f, 0.56f);
                return;
            }
            Orientation orientation5 = Orientation.HORIZONTAL;
            addLine(0, orientation5, 0.33333334f);
            addLine(1, orientation5, 0.33333334f);
            addLine(2, orientation5, 0.5f);
            Orientation orientation6 = Orientation.VERTICAL;
            addSlantLine(1, orientation6, 0.25f, 0.44f);
            addSlantLine(2, orientation6, 0.6666667f, 0.76f);
            addSlantLine(4, orientation6, 0.65f, 0.54f);
            addSlantLine(4, orientation6, 0.56f, 0.44f);
            addSlantLine(0, orientation6, 0.65f, 0.54f);
            addSlantLine(0, orientation6, 0.56f, 0.44f);
            return;
        }
        Orientation orientation7 = Orientation.VERTICAL;
        addSlantLine(0, orientation7, 0.7f, 0.7f);
        addSlantLine(0, orientation7, 0.45f, 0.45f);
        Orientation orientation8 = Orientation.HORIZONTAL;
        // These three index 0 horizontal slants replace the two in CrossFrameLayoutA's theme 0.
        // The index 1 and index 2 calls after them match that class.
        addSlantLine(0, orientation8, 0.45f, 0.55f);
        addSlantLine(0, orientation8, 0.56f, 0.76f);
        addSlantLine(0, orientation8, 0.5f, 0.44f);
        addSlantLine(1, orientation8, 0.76f, 0.46f);
        addSlantLine(1, orientation8, 0.56f, 0.44f);
        addSlantLine(2, orientation8, 0.76f, 0.46f);
        addSlantLine(2, orientation8, 0.56f, 0.44f);
    }

    @Override // NumberSlantLayout
    public int getThemeCount() {
        // Equals the number of theme values, 0 to 3, that layout() turns into calls.
        return 4;
    }
}
