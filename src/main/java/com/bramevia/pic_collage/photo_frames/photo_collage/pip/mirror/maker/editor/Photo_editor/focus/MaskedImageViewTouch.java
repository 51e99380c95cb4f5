package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import ads.MaskLoader;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The focus editor's sharp layer: the photo (movable and zoomable) shown only inside a mask shape,
 * with an optional frame drawn over it; the blurred photo lies underneath.
 */
public class MaskedImageViewTouch extends ImageViewTouch {
    private Bitmap mask;
    private Bitmap frame;
    private MaskLoader maskLoader;

    public MaskedImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void resetImage() {
        resetDisplay();
        invalidate();
    }

    public void setMask(Bitmap mask, MaskLoader maskLoader) {
        this.mask = mask;
        this.maskLoader = maskLoader;
        invalidate();
    }

    public void setFrameImage(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
        } else {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            super.onDraw(canvas);
            maskLoader.applyMask(canvas, mask, getWidth(), getHeight());
            canvas.restoreToCount(layer);
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
