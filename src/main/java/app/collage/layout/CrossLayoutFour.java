/*
 * Defines four variants of a NumberSlantLayout subclass: layout switches on the inherited theme
 * field and, for each case, issues a fixed list of addLine, addSlantLine and addCross calls to the
 * parent. The constructor only forwards its argument to the parent, and getThemeCount reports
 * four.
 */
package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import app.collage.layout2.NumberSlantLayout;

public class CrossLayoutFour extends NumberSlantLayout {

    public CrossLayoutFour( int variant) {
        super( variant);
    }

    @Override
    public void layout() {

        // Each case describes one variant. The number of cases must match getThemeCount, which
        // returns 4 here for cases 0 to 3.
        switch (theme) {
            // Seven slant calls and nothing else: two vertical and two horizontal ones at index 0,
            // then horizontal ones at indexes 1 and 2.
            case 0:
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.7f, 0.7f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.45f, 0.45f);
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.76f, 0.66f);
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.76f, 0.66f);
                addSlantLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            // Starts with two straight addLine calls at indexes 0 and 1, then adds slant calls at
            // indexes 1 and 2 whose first value repeats those line positions, 0.25f and
            // 0.6666667f.
            case 1:
                addLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.25f);
                addLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.6666667f);
                addSlantLine(1, CrossLayoutType.Orientation.VERTICAL, 0.25f, 0.44f);
                addSlantLine(2, CrossLayoutType.Orientation.VERTICAL, 0.6666667f, 0.76f);

                addSlantLine(4, CrossLayoutType.Orientation.VERTICAL, 0.5f, 0.44f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.54f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                break;
            // Makes the same sequence of calls as case 1, with the two float values of most slant
            // calls given in reverse order; for example 0.25f, 0.44f becomes 0.44f, 0.25f.
            case 2:

                addLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.25f);
                addLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.6666667f);
                addSlantLine(1, CrossLayoutType.Orientation.VERTICAL, 0.44f, 0.25f);
                addSlantLine(2, CrossLayoutType.Orientation.VERTICAL, 0.76f, 0.6666667f);
                addSlantLine(4, CrossLayoutType.Orientation.VERTICAL, 0.54f, 0.5f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.54f, 0.65f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.44f, 0.56f);
                break;
            // Combines one addCross call at index 0 with a vertical slant line at index 0 and
            // three straight addLine calls at indexes 3 and 2.
            case 3:
                addCross(0, 0.6666667f, 0.5f, 0.6666667f, 0.5f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.54f);
                addLine(3, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addLine(2, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.5f);
                break;
        }
    }

    @Override
    public int getThemeCount() {
        return 4;
    }
}
