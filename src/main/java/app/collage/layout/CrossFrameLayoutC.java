/*
 * Turns the inherited theme value, 0 to 7, into a fixed series of addSlantLine and addCross calls
 * on the NumberSlantLayout base, and getThemeCount reports eight. Themes 0 and 7 only choose an
 * orientation and break to a shared tail after the switch. That tail adds an index 0 slant, a
 * cross and another slant, with both slants in the chosen orientation. The other themes make their
 * calls inside their own case and return. Values outside 0 to 7 add nothing.
 */
package app.collage.layout;

import app.collage.layout2.NumberSlantLayout;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

public class CrossFrameLayoutC extends NumberSlantLayout {
    public CrossFrameLayoutC(int i) {
        super(i);
    }

    @Override // NumberSlantLayout
    public void layout() {
        // The tail reads this only for themes 0 and 7. Cases 3 and 4 also assign it for their own
        // calls but return before the tail.
        Orientation orientation;
        Orientation orientation2;
        int i;
        switch (this.theme) {
            case 0:
                orientation = Orientation.HORIZONTAL;
                break;
            case 1:
            // Themes 1 and 6 share this body, so they produce identical calls.
            case 6:
                addCross(0, 0.75f, 0.66f, 0.75f, 0.66f);
                addSlantLine(0, Orientation.VERTICAL, 0.5f, 0.4f);
                addSlantLine(0, Orientation.HORIZONTAL, 0.4f, 0.3f);
                return;
            case 2:
                addSlantLine(0, Orientation.VERTICAL, 0.56f, 0.44f);
                Orientation orientation3 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation3, 0.65f, 0.56f);
                // Each index 0 call and each index 1 call is made twice with the same arguments,
                // giving four HORIZONTAL slant calls.
                addSlantLine(0, orientation3, 0.65f, 0.56f);
                addSlantLine(1, orientation3, 0.56f, 0.65f);
                addSlantLine(1, orientation3, 0.56f, 0.65f);
                return;
            // Theme 4 repeats this pattern with the orientations swapped and indices 0, 2, 4 in
            // place of 0, 1, 2. In both themes the last three calls step their floats down by 0.02
            // each: 0.56/0.54, 0.54/0.52, 0.52/0.5.
            case 3:
                orientation = Orientation.VERTICAL;
                addSlantLine(0, orientation, 0.75f, 0.66f);
                addSlantLine(0, orientation, 0.56f, 0.44f);
                orientation2 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation2, 0.56f, 0.54f);
                addSlantLine(1, orientation2, 0.54f, 0.52f);
                i = 2;
                addSlantLine(i, orientation2, 0.52f, 0.5f);
                return;
            case 4:
                orientation = Orientation.HORIZONTAL;
                addSlantLine(0, orientation, 0.75f, 0.66f);
                addSlantLine(0, orientation, 0.56f, 0.44f);
                orientation2 = Orientation.VERTICAL;
                addSlantLine(0, orientation2, 0.56f, 0.54f);
                addSlantLine(2, orientation2, 0.54f, 0.52f);
                i = 4;
                addSlantLine(i, orientation2, 0.52f, 0.5f);
                return;
            case 5:
                // Makes the same three calls as the shared tail, but puts VERTICAL first and
                // HORIZONTAL last instead of using one orientation for both.
                addSlantLine(0, Orientation.VERTICAL, 0.76f, 0.64f);
                addCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
                addSlantLine(0, Orientation.HORIZONTAL, 0.56f, 0.44f);
                return;
            case 7:
                orientation = Orientation.VERTICAL;
                break;
            default:
                return;
        }
        // Theme 0 reaches here with HORIZONTAL and theme 7 with VERTICAL.
        addSlantLine(0, orientation, 0.76f, 0.64f);
        addCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
        addSlantLine(0, orientation, 0.56f, 0.44f);
    }

    @Override // NumberSlantLayout
    public int getThemeCount() {
        return 8;
    }
}
