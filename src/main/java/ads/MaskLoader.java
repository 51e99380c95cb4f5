package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Cuts an image to the shape of a mask: what the mask leaves transparent is cleared. */
public class MaskLoader {
    private final Context context;
    private Paint maskPaint;

    public MaskLoader(Context context) {
        this.context = context;
    }

    public void initialize() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps what is already drawn, scaled by the mask's alpha; the mask's colours play
        // no part.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Draws the mask, stretched to the canvas size, over what the canvas holds, keeping it only inside the mask. */
    public void applyMask(Canvas canvas, Bitmap mask, int width, int height) {
        // Built on first use, so calling initialize() beforehand is optional.
        if (maskPaint == null) initialize();
        // The null source rect takes the whole mask, stretched to width by height without keeping
        // its aspect.
        canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), maskPaint);
    }
}
