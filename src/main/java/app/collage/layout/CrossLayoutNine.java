package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import collage.CrossLayout;

/**
 * As in the other layouts, an area index names the area produced by the earlier calls in the same
 * case, so the call order matters.
 */
public class CrossLayoutNine extends CrossLayout {


    public CrossLayoutNine( int layoutVariant) {
        super( layoutVariant);
    }

    @Override
    public void buildLayout() {
        // Cases 0 to 8 match getVariantCount, which returns 9. An unknown variant leaves the
        // layout unsplit.
        switch (variant) {
            case 0:
                splitCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;
            case 1:
                // Same cross as case 0 with each ratio pair swapped, 0.44, 0.56 instead of 0.56,
                // 0.44.
                splitCross(0, 0.44f, 0.56f, 0.44f, 0.56f);
                break;
            case 2:
                splitLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 3:

                splitLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 4:
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                // A second vertical split of area 0 at 0.5 cuts the area that holds index 0 after
                // the previous split, not the original area.
                splitLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                break;
            case 5:
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 6:
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 7:
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitLine(1, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 8:
                splitLine(0, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
        }
    }

    @Override
    public int getVariantCount() {
        return 9;
    }
}
