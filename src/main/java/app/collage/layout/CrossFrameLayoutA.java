/*
 * Gives NumberSlantLayout a layout() that turns the inherited theme value into a fixed series of
 * addLine and addSlantLine calls, and reports four themes. Only themes 0 to 3 make calls; any
 * other value adds nothing. Themes 1 and 3 make the same calls with the two floats of every slant
 * swapped. Themes 0 and 2 share their vertical calls and differ only in the horizontal ones.
 */
package app.collage.layout;

import app.collage.layout2.NumberSlantLayout;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

public class CrossFrameLayoutA extends NumberSlantLayout {
    public CrossFrameLayoutA(int i) {
        super(i);
    }

    @Override // NumberSlantLayout
    public void layout() {
        int i = this.theme;
        // The nested != tests dispatch from the inside out. For theme 2, i != 0 and i != 1 pass
        // and i != 2 fails, so control reaches the VERTICAL calls for theme 2. Theme 0 skips every
        // block and runs the code at the end.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    Orientation orientation = Orientation.HORIZONTAL;
                    // 0.33333334f is the float nearest one third, and both calls pass it.
                    addLine(0, orientation, 0.33333334f);
                    addLine(1, orientation, 0.33333334f);
                    Orientation orientation2 = Orientation.VERTICAL;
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
            Orientation orientation6 = Orientation.VERTICAL;
            addSlantLine(1, orientation6, 0.25f, 0.44f);
            addSlantLine(2, orientation6, 0.6666667f, 0.76f);
            addSlantLine(4, orientation6, 0.65f, 0.54f);
            addSlantLine(4, orientation6, 0.56f, 0.44f);
            addSlantLine(0, orientation6, 0.65f, 0.54f);
            addSlantLine(0, orientation6, 0.56f, 0.44f);
            return;
        }
        // Theme 0 uses the same vertical pair as theme 2, but different horizontal floats: index 1
        // gets 0.76f then 0.46f here, against 0.66f then 0.76f in theme 2.
        Orientation orientation7 = Orientation.VERTICAL;
        addSlantLine(0, orientation7, 0.7f, 0.7f);
        addSlantLine(0, orientation7, 0.45f, 0.45f);
        Orientation orientation8 = Orientation.HORIZONTAL;
        addSlantLine(0, orientation8, 0.46f, 0.76f);
        addSlantLine(0, orientation8, 0.56f, 0.44f);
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
