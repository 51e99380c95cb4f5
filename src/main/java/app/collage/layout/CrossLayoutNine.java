/*
 * Supplies nine variants to a NumberSlantLayout subclass: layout switches on the inherited theme
 * field and makes a short fixed series of addCross, addLine and addSlantLine calls for the chosen
 * case, while getThemeCount reports nine. The constructor only forwards its argument to the
 * parent.
 */
package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import app.collage.layout2.NumberSlantLayout;

public class CrossLayoutNine extends NumberSlantLayout {


    public CrossLayoutNine( int layoutVariant) {
        super( layoutVariant);
    }

    @Override
    public void layout() {
        // Cases 0 to 8 match getThemeCount, which returns 9. An unknown variant leaves the
        // layout unsplit.
        switch (theme) {
            // Cases 0 and 1 each make a single addCross call; case 1 passes every 0.56f and 0.44f
            // pair in the opposite order.
            case 0:
                addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;
            case 1:
                addCross(0, 0.44f, 0.56f, 0.44f, 0.56f);
                break;
            // Cases 2 to 4 and 8 pair vertical addLine calls at 0.5f with horizontal slant calls;
            // case 7 is the only one that places its straight line at index 1.
            case 2:
                addLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 3:

                addLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 4:
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                break;
            // Cases 5 and 6 use slant calls only, three each, and differ in whether the vertical
            // call targets index 1 or index 0.
            case 5:
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 6:
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 7:
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addLine(1, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 8:
                addLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
        }
    }

    /**
     * Keep this equal to the number of cases in layout, so that every reported variant has calls
     * behind it.
     */
    @Override
    public int getThemeCount() {
        return 9;
    }
}
