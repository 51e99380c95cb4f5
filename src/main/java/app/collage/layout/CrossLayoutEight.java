/*
 * Picks one of eight fixed arrangements for a NumberSlantLayout subclass: the variant given to the
 * constructor selects, in layout, a short sequence of addCross and addSlantLine calls to the
 * parent, and getThemeCount reports how many variants exist.
 */
package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import app.collage.layout2.NumberSlantLayout;

public class CrossLayoutEight extends NumberSlantLayout {

    /**
     * Copy of the constructor argument; layout switches on this field, not on any inherited one,
     * so the value held here alone decides which case runs.
     */
    int layoutVariant;

    public CrossLayoutEight(int layoutVariant) {
        super(layoutVariant);
        this.layoutVariant = layoutVariant;
    }

    @Override
    public void layout() {
       // Cases 0 to 7 must stay in step with getThemeCount, which returns 8. A value outside
       // that range builds no splits at all.
       switch (layoutVariant){
           // Cases 0 and 1 make the same addCross call and differ only in the orientation passed
           // to addSlantLine.
           case 0:
               addCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 1:
               addCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               break;
           // The slant line is added before the cross here, the reverse of cases 0 and 1, and both
           // calls use different values.
           case 2:
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.76f, 0.54f);
               addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
               break;
           case 3:
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 4:
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.56f);
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.56f);
               break;
           // The same two calls as case 0, made in the opposite order.
           case 5:
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addCross(0, 0.65f, 0.56f, 0.65f, 0.56f);

               break;
           // Cases 6 and 7 make four calls each with the same values; they differ only in which
           // orientation comes first for index 0 and for index 1.
           case 6:
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 7:
               addSlantLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               addSlantLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               break;
       }
    }

    /**
     * Raise this together with any case added to layout, so that the reported count and the
     * handled variants stay equal.
     */
    @Override
    public int getThemeCount() {
        return 8;
    }
}
