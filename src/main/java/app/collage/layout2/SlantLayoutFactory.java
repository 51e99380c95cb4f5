/*
 * Builds the list of layout variants for a collage of a given size; each variant is one theme
 * index of a single layout class.
 */
package app.collage.layout2;

import java.util.ArrayList;
import java.util.List;

import app.collage.layout.CrossFrameLayoutA;
import app.collage.layout.CrossFrameLayoutB;
import app.collage.layout.CrossFrameLayoutC;
import app.collage.layout.CrossFrameLayoutD;
import app.collage.layout.CrossLayoutEight;
import app.collage.layout.CrossLayoutFour;
import app.collage.layout.CrossLayoutNine;

public abstract class SlantLayoutFactory {

  /**
   * Sizes 1 to 15 are handled, and any other size returns an empty list; the raw List holds one
   * instance per theme index, starting from 0. Example: collageSize 3 gives six SlantLayoutB
   * objects for themes 0 to 5. Sizes 1 and 2 both give SlantLayoutA themes 0 to 3, and sizes 10 to
   * 15 all give CrossFrameLayoutD themes 0 to 3.
   */
  public static List createLayouts(int collageSize) {
    ArrayList arrayList = new ArrayList();
    switch (collageSize) {
      case 1:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new SlantLayoutA(i));
        }
        break;
      case 2:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new SlantLayoutA(i));
        }
        break;
      case 3:
        for (int i = 0; i < 6; i++) {
          arrayList.add(new SlantLayoutB(i));
        }
        break;
      case 4:
        // The fixed loop bounds decide how many variants each size returns; changing a bound
        // changes that count.
        for (int i = 0; i < 8; i++) {
          arrayList.add(new CrossLayoutNine(i));
        }
        break;
      case 5:
        for (int i = 0; i < 8; i++) {
          arrayList.add(new CrossLayoutEight(i));
        }
        break;
      case 6:
        for (int i = 0; i < 8; i++) {
          arrayList.add(new CrossFrameLayoutC(i));
        }
        break;
      case 7:
        for (int i = 0; i < 8; i++) {
          arrayList.add(new CrossFrameLayoutB(i));
        }
        break;
      case 8:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossLayoutFour(i));
        }
        break;
      case 9:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutA(i));
        }
        break;
      case 10:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;

      case 11:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;

      case 12:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;

      case 13:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;
      case 14:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;

      case 15:
        for (int i = 0; i < 4; i++) {
          arrayList.add(new CrossFrameLayoutD(i));
        }
        break;


    }
    return arrayList;
  }
}
