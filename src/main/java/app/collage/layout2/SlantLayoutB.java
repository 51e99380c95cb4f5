/*
 * Builds three cells from two slanted cuts, with six themes. The position given to the second cut
 * picks the cell it splits, counted in the sorted order after the first cut. The ratios of each
 * cut are measured along the sides of the cell being cut, not the outer frame.
 */
package app.collage.layout2;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

/**
 * Three cells from two slanted cuts.
 */
public class SlantLayoutB extends NumberSlantLayout {

  public SlantLayoutB(int theme) {
    super(theme);
  }

  @Override
  public int getThemeCount() {
    // This count matches cases 0 to 5 of layout. Any other theme falls to default, which makes no
    // cut and leaves the one outer cell.
    return 6;
  }

  @Override
  public void layout() {
    switch (theme) {
      case 0:
        addSlantLine(0, Orientation.HORIZONTAL, 0.56f, 0.44f);
        addSlantLine(1, Orientation.VERTICAL, 0.56f, 0.44f);
        break;
      case 1:
        addSlantLine(0, Orientation.HORIZONTAL, 0.56f, 0.44f);
        addSlantLine(0, Orientation.VERTICAL, 0.56f, 0.44f);
        break;
      case 2:
        addSlantLine(0, Orientation.VERTICAL, 0.56f, 0.44f);
        addSlantLine(1, Orientation.HORIZONTAL, 0.56f, 0.44f);
        break;
      case 3:
        addSlantLine(0, Orientation.VERTICAL, 0.56f, 0.44f);
        addSlantLine(0, Orientation.HORIZONTAL, 0.56f, 0.44f);
        break;
      // Both cuts here run the same way, so the second cut splits one of the first cut's two
      // pieces again. This gives three stacked bands, or three side-by-side strips in theme 5.
      case 4:
        addSlantLine(0, Orientation.HORIZONTAL, 0.36f, 0.3f);
        addSlantLine(1, Orientation.HORIZONTAL, 0.5f, 0.6f);
        break;
      case 5:
        addSlantLine(0, Orientation.VERTICAL, 0.36f, 0.3f);
        addSlantLine(1, Orientation.VERTICAL, 0.5f, 0.6f);
        break;
      default:
        break;
    }
  }
}
