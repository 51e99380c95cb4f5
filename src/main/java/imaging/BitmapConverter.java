package imaging;

import android.graphics.Bitmap;

/** Turns a bitmap into a square thumbnail (its centre, cropped, at most 200 px a side). */
public class BitmapConverter {
    public Bitmap convert(Bitmap bitmap) {
        if (bitmap == null) return null;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centre crop: 300x200 gives a 200x200 square starting at x = 50.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return side > 200 ? Bitmap.createScaledBitmap(square, 200, 200, true) : square;
    }
}
