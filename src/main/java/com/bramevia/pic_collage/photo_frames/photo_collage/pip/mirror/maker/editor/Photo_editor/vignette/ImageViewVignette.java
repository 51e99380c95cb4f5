package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.vignette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Shows the photo with a vignette over it: intensity -100..100 (below 0 the edges go dark, above 0
 * light), feather 0..1 (how far from the edge the fade begins). The outline of the clear centre is
 * drawn with the paint alpha (0 hides it, as before a capture).
 */
public class ImageViewVignette extends ImageViewTouch {
    private int intensity = -40;
    private float feather = 0.35f;
    private final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewVignette(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAlpha(128);
    }

    public int getVignetteIntensity() {
        return intensity;
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = Math.max(-100, Math.min(100, intensity));
        invalidate();
    }

    public float getVignetteFeather() {
        return feather;
    }

    public void setVignetteFeather(float feather) {
        this.feather = Math.max(0f, Math.min(1f, feather));
        invalidate();
    }

    /** 0..1: the alpha of the outline of the clear centre. */
    public void setPaintAlpha(float alpha) {
        outlinePaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF rect = getBitmapRect();
        if (rect == null || rect.isEmpty()) {
            return;
        }
        float radius = (float) Math.hypot(rect.width(), rect.height()) / 2f;
        float inner = Math.min(0.99f, 1f - feather);
        int edge = intensity < 0 ? Color.BLACK : Color.WHITE;
        int edgeColor = Color.argb(Math.abs(intensity) * 255 / 100, Color.red(edge), Color.green(edge), Color.blue(edge));
        vignettePaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, edgeColor}, new float[]{0f, inner, 1f}, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawRect(rect, vignettePaint);
        canvas.restore();
        if (outlinePaint.getAlpha() > 0) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius * inner, outlinePaint);
        }
    }
}
