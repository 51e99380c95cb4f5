package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A collage view kept square (as tall as it is wide), used for the layout thumbnails of the cross
 * strip.
 */
public class SquarePuzzleViewicon extends CollageEngine {

    public SquarePuzzleViewicon(Context context) {
        super(context);
    }

    public SquarePuzzleViewicon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller side is taken so the square fits both measured sizes. When one side is 0,
        // the other is used instead of collapsing to 0x0.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }
}
