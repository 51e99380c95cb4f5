/*
 * Drawable that paints one bitmap with dithering and bitmap filtering and reports the bitmap's
 * pixel size as its intrinsic and minimum size. Alpha and color filters go to its single paint.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapHolderDrawable extends Drawable {

    protected Bitmap bitmap;
    protected Paint paint;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BitmapHolderDrawable(Bitmap bitmap) {
        super();

        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Draws at (0,0) whatever the bounds are; a null or recycled bitmap draws nothing.
     */
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * The size getters read the bitmap directly, so they require a non-null bitmap.
     */
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    /**
     * Always reported as translucent, since the bitmap may have alpha.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
