/*
 * Image view that can show its photo through a mask bitmap. Each new drawable's bitmap becomes a
 * repeating shader on maskPaint. When a mask is set, onDraw draws the mask with that paint, scaled
 * to the view width, and moves the shader by the zoom matrix so panning and zooming shift the
 * photo under the mask. Without a mask or shader it draws like its parent.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class PIPTouchImageView extends ZoomableImageView {

    private final RectF imageRect = new RectF();
    private Bitmap maskBitmap;
    private Shader maskShader;
    private Paint maskPaint;


    private Shader createShader(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Outside the photo's bounds the shader tiles the photo instead of leaving gaps.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public PIPTouchImageView(Context context, AttributeSet attrs) {

        super(context, attrs);


    }

    @Override
    protected void init() {
        super.init();
        setFitToScreen(true);
        maskPaint = new Paint();
        maskPaint.setFilterBitmap(true);
    }

    @Override
    protected void onDrawableChanged(Drawable drawable) {
        // A null drawable clears the shader and returns without calling the parent.
        if (drawable == null) {
            maskShader = null;
            return;
        }
        // Assumes every drawable is a BitmapHolderDrawable; any other type throws
        // ClassCastException.
        BitmapHolderDrawable d = (BitmapHolderDrawable) drawable;
        Bitmap bitmap = d.getBitmap();
        maskShader = createShader(bitmap);
        maskPaint.setShader(maskShader);
        super.onDrawableChanged(drawable);
    }

    protected void onDraw(Canvas canvas) {
        if (maskBitmap != null && maskShader != null) {
            canvas.save();
            Matrix imageMatrix = getImageViewMatrix();
            Matrix m = new Matrix(imageMatrix);
            // For example, with a 600 px view and a 300 px mask the ratio is 2: the canvas is
            // scaled ×2 so the mask fills the width, and the shader matrix is scaled ×0.5 so the
            // photo keeps its on-screen position.
            float ratio = imageRect.width() / (float) maskBitmap.getWidth();

            canvas.scale(ratio, ratio);

            ratio = 1f / ratio;

            m.postScale(ratio, ratio);
            maskShader.setLocalMatrix(m);

            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            }
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stores the view size in local coordinates for the mask ratio.
        imageRect.set(0, 0, right - left, bottom - top);
    }

    public void setMask(Bitmap bitmap) {
        // Recycles the previous mask before replacing it, so callers must not use that bitmap
        // afterwards.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        maskBitmap = bitmap;
    }
}
