package collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Process-wide mutable state: every reader shares these values, and the bitmaps stay referenced
 * until the fields are reset.
 */
public abstract class SharedImageHolder {

    /**
     * Bitmaps start null; the matrices are created eagerly.
     */
    public static Bitmap bitmapSlot1;
    public static Bitmap bitmapSlot2;
    public static Bitmap bitmapSlot3;
    public static Bitmap bitmapSlot4;
    public static Bitmap bitmapSlot5;
    public static Bitmap bitmapSlot6;
    public static Bitmap bitmapSlot7;
    public static Bitmap bitmapSlot8;
    public static Bitmap bitmapSlot9;
    public static Bitmap bitmapSlot10;
    public static Matrix matrixSlot1 = new Matrix();
    public static Matrix matrixSlot2 = new Matrix();
    public static Matrix matrixSlot3 = new Matrix();
    public static Matrix matrixSlot4 = new Matrix();
    public static int pageIndex=0;
    public static int lastPageIndex=0;
    public static int maxFrameCount=15;
    public static int maxBackgroundCount=10;
    public static boolean isVisible=true;
    public static  boolean isLocked = false;

    public static int selectedIndex = 0;

    /** The photo picked on the home or "more" screens, handed to the PIP and mirror editors. */
    public static Bitmap sharedBitmap;
    /** An editor's finished picture, handed to the save-and-share screen. */
    public static Bitmap resultBitmap;
    /** Cleared by the mirror editor once it has taken sharedBitmap. */
    public static boolean reloadFlag;

    public enum MainTab {
        BACKGROUNDS, SINGLE, DOUBLE, IXVETEC, PIPBG, STICKERS
    }

    public enum FrameItem {
        SINGLEFRAMES, TWOFRAMES, THREEFRAMES, FOURFRAMES,
        FIVEFRAMES, SIXFRAMES, SEVENFRAMES, EIGHTFRAMES, NINEFRAMES,
        SINGLE_PHT, DOUBLE_PHT, TRIPLE_PHT, FOUR_PHT, SQUARE_PHT
    }

}
