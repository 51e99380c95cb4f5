/*
 * Maps each of eight theme values to a fixed series of addLine, addSlantLine and addCross calls on
 * the NumberSlantLayout base, and getThemeCount reports the same eight. Most themes finish inside
 * the switch with return. Themes 4 and 6 instead break out and share one last index 0
 * addSlantLine, whose orientation they store in lineOrientation first. Values outside 0 to 7 add
 * nothing.
 */
package app.collage.layout;

import app.collage.layout2.NumberSlantLayout;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

public class CrossFrameLayoutB extends NumberSlantLayout {
    public CrossFrameLayoutB(int i) {
        super(i);
    }

    @Override // NumberSlantLayout
    public void layout() {
        // set by the themes that add one more line after the switch
        Orientation lineOrientation;
        // Java requires lineOrientation to be definitely assigned before its use after the switch.
        // Any new case that ends in break rather than return must set it, or the class will not
        // compile.
        switch (this.theme) {
            case 0:
                Orientation orientation = Orientation.VERTICAL;
                addSlantLine(0, orientation, 0.7f, 0.7f);
                addSlantLine(0, orientation, 0.45f, 0.45f);
                Orientation orientation2 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation2, 0.76f, 0.66f);
                addSlantLine(0, orientation2, 0.56f, 0.44f);
                addSlantLine(2, orientation2, 0.76f, 0.66f);
                addSlantLine(2, orientation2, 0.56f, 0.44f);
                return;
            case 1:
                Orientation orientation3 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation3, 0.7f, 0.7f);
                addSlantLine(0, orientation3, 0.45f, 0.45f);
                Orientation orientation4 = Orientation.VERTICAL;
                addSlantLine(1, orientation4, 0.56f, 0.44f);
                addSlantLine(0, orientation4, 0.56f, 0.44f);
                // Repeats the index 1 call made two lines earlier with identical arguments, so the
                // base class receives that call twice. Deleting either copy changes the sequence.
                addSlantLine(1, orientation4, 0.56f, 0.44f);
                addSlantLine(4, orientation4, 0.56f, 0.44f);
                return;
            case 2:
                Orientation orientation5 = Orientation.HORIZONTAL;
                // The two straight HORIZONTAL lines get 0.25f, then 0.6666667f (the float nearest
                // two thirds).
                addLine(0, orientation5, 0.25f);
                addLine(1, orientation5, 0.6666667f);
                Orientation orientation6 = Orientation.VERTICAL;
                addSlantLine(1, orientation6, 0.25f, 0.44f);
                addSlantLine(2, orientation6, 0.6666667f, 0.76f);
                addSlantLine(4, orientation6, 0.5f, 0.44f);
                addSlantLine(0, orientation6, 0.5f, 0.44f);
                return;
            case 3:
                Orientation orientation7 = Orientation.VERTICAL;
                addSlantLine(0, orientation7, 0.7f, 0.7f);
                Orientation orientation8 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation8, 0.56f, 0.44f);
                // Reuses the VERTICAL value from orientation7, so the calls run VERTICAL,
                // HORIZONTAL, VERTICAL before the remaining horizontal ones.
                addSlantLine(0, orientation7, 0.45f, 0.45f);
                addSlantLine(1, orientation8, 0.56f, 0.56f);
                addSlantLine(2, orientation8, 0.56f, 0.44f);
                // Same arguments as the call before it; both calls are made.
                addSlantLine(2, orientation8, 0.56f, 0.44f);
                return;
            case 4:
                Orientation orientation9 = Orientation.VERTICAL;
                // Theme 4 passes the same 0.25f and 0.6666667f values as theme 2, but to VERTICAL
                // straight lines.
                addLine(0, orientation9, 0.25f);
                addLine(1, orientation9, 0.6666667f);
                lineOrientation = Orientation.HORIZONTAL;
                addSlantLine(2, lineOrientation, 0.56f, 0.44f);
                addSlantLine(1, lineOrientation, 0.75f, 0.5f);
                addSlantLine(1, lineOrientation, 0.33333334f, 0.25f);
                // Exits with lineOrientation HORIZONTAL, so the call after the switch becomes this
                // theme's sixth: addSlantLine(0, HORIZONTAL, 0.56f, 0.44f).
                break;
            case 5:
                addSlantLine(0, Orientation.HORIZONTAL, 0.65f, 0.54f);
                // Passes an index and four floats, with 0.6666667f, 0.5f as both pairs. Theme 6
                // passes 0.5f for all four.
                addCross(0, 0.6666667f, 0.5f, 0.6666667f, 0.5f);
                Orientation orientation11 = Orientation.VERTICAL;
                addLine(3, orientation11, 0.5f);
                addLine(2, orientation11, 0.5f);
                return;
            case 6:
                addSlantLine(0, Orientation.HORIZONTAL, 0.66f, 0.54f);
                addCross(0, 0.5f, 0.5f, 0.5f, 0.5f);
                lineOrientation = Orientation.VERTICAL;
                addSlantLine(1, lineOrientation, 0.56f, 0.44f);
                // Exits with lineOrientation VERTICAL, so the shared call adds addSlantLine(0,
                // VERTICAL, 0.56f, 0.44f) right after this index 1 call.
                break;
            case 7:
                Orientation orientation13 = Orientation.HORIZONTAL;
                addSlantLine(0, orientation13, 0.56f, 0.44f);
                addSlantLine(1, orientation13, 0.56f, 0.44f);
                // Repeats this theme's first call after the index 1 call, giving the index order
                // 0, 1, 0. The vertical calls below follow 1, 0, 1 with the same floats.
                addSlantLine(0, orientation13, 0.56f, 0.44f);
                Orientation orientation14 = Orientation.VERTICAL;
                addSlantLine(1, orientation14, 0.56f, 0.44f);
                addSlantLine(0, orientation14, 0.56f, 0.44f);
                addSlantLine(1, orientation14, 0.56f, 0.44f);
                return;
            default:
                return;
        }
        // Only cases 4 and 6 reach this call; every other case returns first.
        addSlantLine(0, lineOrientation, 0.56f, 0.44f);
    }

    @Override // NumberSlantLayout
    public int getThemeCount() {
        // Matches the eight cases, 0 to 7, that layout() handles.
        return 8;
    }
}
