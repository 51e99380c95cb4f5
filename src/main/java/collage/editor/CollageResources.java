/*
 * Holds collage state for the whole process as static fields: screen and frame sizes, spacing, the
 * slot margin, a background drawable, and a default and a custom bitmap for each of slots 1 to 9.
 * It also defines enums that name frame counts and content categories. The class is abstract and
 * has no instance members, so callers read and write these statics directly, and a change made by
 * one screen is seen by every other.
 */
package collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Shared bitmaps and layout settings used by the collage screens.
public abstract class CollageResources {

    public static int itemCount = 0;

    public static Bitmap overlayBitmap;
    public static boolean isCollage = false;

    public static int screenWidth, screenHeight, frameHeight, frameWidth, borderWidth = 15, selectedFrame = -1;
    public static int outerSpacing = 10, innerSpacing = 10;
    /**
     * Pixels on each side of a slot; CollageFragment applies it in onCreate and applyMargins.
     */
    public static int frameMargin = 9;

    public static BitmapDrawable backgroundDrawable = null;

    public static Bitmap defaultBitmap1;
    public static Bitmap defaultBitmap2;
    public static Bitmap defaultBitmap3;
    public static Bitmap defaultBitmap4;
    public static Bitmap defaultBitmap5;
    public static Bitmap defaultBitmap6;
    public static Bitmap defaultBitmap7;
    public static Bitmap defaultBitmap8;
    public static Bitmap defaultBitmap9;

    public static Bitmap customBitmap1;
    public static Bitmap customBitmap2;
    public static Bitmap customBitmap3;
    public static Bitmap customBitmap4;
    public static Bitmap customBitmap5;
    public static Bitmap customBitmap6;
    public static Bitmap customBitmap7;
    public static Bitmap customBitmap8;
    public static Bitmap customBitmap9;

    /**
     * Ordinals follow the frame count minus one, so SINGLEFRAMES is 0 and NINEFRAMES is 8.
     */
    public enum FrameCount { SINGLEFRAMES, TWOFRAMES, THREEFRAMES, FOURFRAMES, FIVEFRAMES, SIXFRAMES, SEVENFRAMES, EIGHTFRAMES, NINEFRAMES }

    public enum Category { BACKGROUND, FRAMES, OVERLAYS, EFFECTS, GRIDS, GRADIENTS, BACKGROUNDS, SINGLE, DOUBLE, IXVETEC, PIPBG, STICKERS, FAMILY }
}
