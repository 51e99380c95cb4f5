package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import collage.CrossLayout;

public class CrossLayoutEight extends CrossLayout {

    /**
     * This class keeps its own copy of the variant and switches on it, not on the inherited field.
     * It has to be assigned after the super call.
     */
    int layoutVariant;

    public CrossLayoutEight(int layoutVariant) {
        super(layoutVariant);
        this.layoutVariant = layoutVariant;
    }

    @Override
    public void buildLayout() {
       // Cases 0 to 7 must stay in step with getVariantCount, which returns 8. A value outside
       // that range builds no splits at all.
       switch (layoutVariant){
           case 0:
               splitCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 1:
               splitCross(0, 0.65f, 0.56f, 0.65f, 0.56f);
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               break;
           case 2:
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.76f, 0.54f);
               // The slanted split runs before the cross here, so the cross cuts area 0 as left by
               // that first split. Case 5 uses the other order.
               splitCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
               break;
           case 3:
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               // Area 1 is split horizontally twice with equal ratios. The second call cuts the
               // area that holds index 1 after the first split.
               splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 4:
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.56f);
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.56f);
               break;
           case 5:
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitCross(0, 0.65f, 0.56f, 0.65f, 0.56f);

               break;
           case 6:
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               break;
           case 7:
               splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
               splitSlantedLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
               break;
       }
    }

    @Override
    public int getVariantCount() {
        return 8;
    }
}
