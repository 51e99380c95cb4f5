package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A collage cell image drawn with rounded corners. The corner radius is one value shared by every
 * cell, set from the editor's corner slider; cells redraw with it when invalidated.
 */
public class ZoomableImageView extends AppCompatImageView {

    public static float cornerRadius = 0f;

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public ZoomableImageView(Context context) {
        super(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 0 no clip is set, so square cells skip the path work.
        if (cornerRadius > 0f) {
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip is set before super draws, so the image itself comes out rounded.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
