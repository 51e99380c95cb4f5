package app.collage.layout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import collage.CrossLayout;

/**
 * Each split refers to an area by index. Those indexes depend on the splits made before, so
 * reordering the calls changes which area is cut.
 */
public class CrossLayoutFour extends CrossLayout {

    public CrossLayoutFour( int variant) {
        super( variant);
    }

    @Override
    public void buildLayout() {

        // Each case describes one variant. The number of cases must match getVariantCount, which
        // returns 4 here for cases 0 to 3.
        switch (variant) {
            case 0:
                // Area 0 is cut twice vertically in a row, at 0.7 and then at 0.45. The second cut
                // applies to whatever area holds index 0 after the first.
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.7f, 0.7f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.45f, 0.45f);
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.76f, 0.66f);
                splitSlantedLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                splitSlantedLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.76f, 0.66f);
                splitSlantedLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 1:
                splitLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.25f);
                splitLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.6666667f);
                splitSlantedLine(1, CrossLayoutType.Orientation.VERTICAL, 0.25f, 0.44f);
                splitSlantedLine(2, CrossLayoutType.Orientation.VERTICAL, 0.6666667f, 0.76f);

                splitSlantedLine(4, CrossLayoutType.Orientation.VERTICAL, 0.5f, 0.44f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.54f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:

                splitLine(0, CrossLayoutType.Orientation.HORIZONTAL, 0.25f);
                splitLine(1, CrossLayoutType.Orientation.HORIZONTAL, 0.6666667f);
                // Uses the same indexes as case 1's first slanted splits with the two ratios
                // swapped, for example 0.25, 0.44 in case 1 against 0.44, 0.25 here.
                splitSlantedLine(1, CrossLayoutType.Orientation.VERTICAL, 0.44f, 0.25f);
                splitSlantedLine(2, CrossLayoutType.Orientation.VERTICAL, 0.76f, 0.6666667f);
                splitSlantedLine(4, CrossLayoutType.Orientation.VERTICAL, 0.54f, 0.5f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.54f, 0.65f);
                splitSlantedLine(2, CrossLayoutType.Orientation.VERTICAL, 0.44f, 0.56f);
                break;
            case 3:
                // The cross split comes first, so the area indexes 3 and 2 used below refer to the
                // areas it produces.
                splitCross(0, 0.6666667f, 0.5f, 0.6666667f, 0.5f);
                splitSlantedLine(0, CrossLayoutType.Orientation.VERTICAL, 0.65f, 0.54f);
                splitLine(3, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitLine(2, CrossLayoutType.Orientation.VERTICAL, 0.5f);
                splitLine(2, CrossLayoutType.Orientation.HORIZONTAL, 0.5f);
                break;
        }
    }

    @Override
    public int getVariantCount() {
        return 4;
    }
}
