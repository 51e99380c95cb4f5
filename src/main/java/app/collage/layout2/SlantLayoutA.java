package app.collage.layout2;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType.Orientation;

/**
 * Two cells from one slanted cut: themes 0 and 2 cut across, 1 and 3 cut down, each pair leaning
 * opposite ways.
 */
public class SlantLayoutA extends NumberSlantLayout {

  public SlantLayoutA(int theme) {
    super(theme);
  }

  @Override
  public int getThemeCount() {
    return 4;
  }

  @Override
  public void layout() {
    switch (theme) {
      case 0:
        // Left end at 56% of the height and right end at 44%, so the line rises to the right.
        // Theme 2 swaps the ends.
        addSlantLine(0, Orientation.HORIZONTAL, 0.56f, 0.44f);
        break;
      case 1:
        // Top end at 56% of the width and bottom end at 44%. Theme 3 swaps the ends.
        addSlantLine(0, Orientation.VERTICAL, 0.56f, 0.44f);
        break;
      case 2:
        addSlantLine(0, Orientation.HORIZONTAL, 0.44f, 0.56f);
        break;
      case 3:
        addSlantLine(0, Orientation.VERTICAL, 0.44f, 0.56f);
        break;
      default:
        break;
    }
  }
}
