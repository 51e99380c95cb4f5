/*
 * Turns a SeekBar into a colour picker whose track shows an eight-stop horizontal gradient; each
 * progress value becomes an opaque colour that is passed, with the touch-tracking events, to a
 * registered OnColorChangedListener. The gradient is rebuilt on every size change because its
 * width depends on the measured width and the thumb's width, and setThumb keeps the thumb so that
 * width can be read.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorChangedListener {
        void onColorChanged(SeekBar seekBar, int i, boolean z);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private OnColorChangedListener colorListener;
    Drawable thumb;

    public void buildGradient() {
        // The gradient stops one thumb width short of the measured width and is clamped beyond
        // that; getSeekBarThumb must already return the drawable given to setThumb by the first
        // size change.
        Shader shrRainbow = new LinearGradient(0.0f, 0.0f,(float) (getMeasuredWidth() - this.getSeekBarThumb().getIntrinsicWidth()) , 0.0f, new int[]{-16777216, -16776961, -16711936, -16711681, -65536, -65281, -256, -1},null, Shader.TileMode.CLAMP);
        ShapeDrawable colorGradient = new ShapeDrawable(new RectShape());
        colorGradient.getPaint().setShader(shrRainbow);
        setProgressDrawable(colorGradient);
        // 1791 is seven segments of 256 steps minus one, matching the ranges in onProgressChanged.
        setMax(1791);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }



    public Drawable getSeekBarThumb() {
        return this.thumb;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int r = 0;
        int g = 0;
        int b = 0;
        // Without a listener no colour is computed and the change is dropped.
        if (this.colorListener != null) {
            // Each block of 256 progress steps blends between two of the gradient colours
            if (progress < 256) {
                b = progress;
            } else if (progress < 512) {
                g = progress % 256;
                // Example: progress 300 gives 300 % 256 = 44, so g is 44 and b is 211, partway
                // from (0, 0, 255) to (0, 255, 0).
                b = 255 - g;
            } else if (progress < 768) {
                g = 255;
                b = progress % 256;
            } else if (progress < 1024) {
                r = progress % 256;
                // g and b fall together as r rises, so progress 768 gives (0, 255, 255) and 1023
                // gives (255, 0, 0).
                g = 255 - r;
                b = g;
            } else if (progress < 1280) {
                r = 255;
                b = progress % 256;
            } else if (progress < 1536) {
                r = 255;
                g = progress % 256;
                b = 255 - g;
            } else if (progress < 1792) {
                r = 255;
                g = 255;
                b = progress % 256;
            }
            // Alpha is fixed at 255, so every reported colour is fully opaque.
            this.colorListener.onColorChanged(seekBar, Color.argb(255, r, g, b), fromUser);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildGradient();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (this.colorListener != null) {
            this.colorListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.colorListener != null) {
            this.colorListener.onStopTrackingTouch(seekBar);
        }
    }

    public void setOnColorSeekbarChangeListener(OnColorChangedListener l) {
        this.colorListener = l;
    }

    @Override
    public void setThumb(Drawable res) {
        super.setThumb(res);
        this.thumb = res;
    }
}
