package image.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Bitmap helpers of the colour splash editor. */
public class ImageUtils {

    /** Scales the bitmap, keeping its aspect ratio, to the largest size that fits width x height. */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins so both sides fit; e.g. 4000x3000 into 1080x1080 gives 0.27 and
        // 1080x810.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At least 1 px, since createScaledBitmap rejects sizes of zero.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** A grey copy of the bitmap. */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 leaves only the grey level of each pixel; alpha is kept.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }
}
