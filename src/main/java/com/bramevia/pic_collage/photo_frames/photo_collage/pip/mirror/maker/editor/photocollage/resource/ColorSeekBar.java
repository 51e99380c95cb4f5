/*
 * Draws a gradient bar from colorSeeds and, when showAlphaBar is set, a second bar fading that
 * colour to transparent. Both bars share one scale, 0..maxPosition, and getColor blends the two
 * seeds on either side of colorBarPosition, then applies the alpha position. layoutBars recomputes
 * the bar rectangles from the current size before every draw and touch, so drawing and hit-testing
 * always agree. A touch picks one bar at ACTION_DOWN, maps x to a position, and reports both
 * positions and the colour on every down and move.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar: the colours of an int array resource blended from left to right, with
 * an optional alpha bar under it. Dragging a thumb picks a colour; the listener hears the bar
 * positions (0..maxPosition) and the colour.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);

        /** true when a drag on the bar starts, false when it ends. */
        default void onColorPickingChanged(boolean picking) {
        }
    }

    /**
     * Eight default colours; the gradient and getColor both read this array, so what is drawn
     * matches what is reported.
     */
    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    /**
     * setMaxPosition keeps this at least 1, so the divisions in getColor and drawThumb never
     * divide by zero.
     */
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    /**
     * 20dp by default; it also sets the bar height (a third of it) and the measured height.
     */
    private float thumbHeight;
    /**
     * Chosen at ACTION_DOWN and kept for the whole drag, so moving across the gap does not switch
     * bars.
     */
    private boolean movingAlpha;
    private OnColorChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF colorRect = new RectF(), alphaRect = new RectF();

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbHeight = 20 * getResources().getDisplayMetrics().density;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colours of an int array resource (for example R.array.material_colors). */
    public void setColorSeeds(int arrayResId) {
        int[] seeds = getResources().getIntArray(arrayResId);
        if (seeds.length > 0) colorSeeds = seeds;
        invalidate();
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    public void setThumbHeight(float px) {
        thumbHeight = px;
        requestLayout();
        invalidate();
    }

    /** The colour at the current bar positions, with the alpha bar's transparency. */
    public int getColor() {
        // With 8 seeds, max 100 and position 50: t = 3.5, i = 3, j = 4, f = 0.5. That is halfway
        // from green to cyan, rgb(0, 255, 128). At position 100, i = j = 7 gives white, and the
        // min keeps j inside the array.
        float t = colorBarPosition / (float) maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) t, colorSeeds.length - 1);
        int j = Math.min(i + 1, colorSeeds.length - 1);
        float f = t - i;
        int a = colorSeeds[i], b = colorSeeds[j];
        int rgb = Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
        // Position 0 is opaque (255) and maxPosition is fully transparent; without the alpha bar
        // the colour is always opaque.
        int alpha = showAlphaBar ? 255 - Math.round(alphaBarPosition * 255f / maxPosition) : 255;
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One row needs 1.25 thumb heights and two rows need 2.5. For example, a 40px thumb gives
        // 50px or 100px plus padding.
        int wanted = Math.round(thumbHeight * (showAlphaBar ? 2.5f : 1.25f)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    private void layoutBars() {
        // Inset by half a thumb on each side, so a thumb at position 0 or maxPosition stays inside
        // the view.
        float left = getPaddingLeft() + thumbHeight / 2, right = getWidth() - getPaddingRight() - thumbHeight / 2;
        float rows = showAlphaBar ? 2 : 1;
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        float barHeight = thumbHeight / 3;
        // Each row takes an equal share of the content height, with the bar centred in it; the
        // alpha bar sits exactly one row lower.
        float top = getPaddingTop() + rowHeight / 2 - barHeight / 2;
        colorRect.set(left, top, right, top + barHeight);
        alphaRect.set(left, top + rowHeight, right, top + rowHeight + barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutBars();
        // A new shader is built each draw because colorRect follows the current size.
        barPaint.setShader(new LinearGradient(colorRect.left, 0, colorRect.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(colorRect, colorRect.height() / 2, colorRect.height() / 2, barPaint);
        drawThumb(canvas, colorRect, colorBarPosition);
        if (showAlphaBar) {
            int rgb = getColor() | 0xFF000000;
            // Runs from the opaque current colour on the left to the same rgb at zero alpha on the
            // right, the same direction getColor uses.
            barPaint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, rgb, rgb & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(alphaRect, alphaRect.height() / 2, alphaRect.height() / 2, barPaint);
            drawThumb(canvas, alphaRect, alphaBarPosition);
        }
    }

    private void drawThumb(Canvas canvas, RectF bar, int position) {
        float x = bar.left + bar.width() * position / maxPosition;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, bar.centerY(), thumbHeight / 2, thumbPaint);
        // The inner dot shows the current opaque colour on both thumbs.
        thumbPaint.setColor(getColor() | 0xFF000000);
        canvas.drawCircle(x, bar.centerY(), thumbHeight / 3, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutBars();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture while the thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch below the midpoint between the two bars drives the alpha bar.
                movingAlpha = showAlphaBar && event.getY() > (colorRect.bottom + alphaRect.top) / 2;
                if (listener != null) listener.onColorPickingChanged(true);
                // falls through: the touched point is picked at once
            case MotionEvent.ACTION_MOVE: {
                RectF bar = movingAlpha ? alphaRect : colorRect;
                float fraction = bar.width() > 0 ? (event.getX() - bar.left) / bar.width() : 0;
                // With bar width 200, left 20 and x = 120, fraction is 0.5, so the position is 50.
                // Touches past either end clamp to 0 or maxPosition.
                int position = Math.round(Math.max(0f, Math.min(1f, fraction)) * maxPosition);
                if (movingAlpha) alphaBarPosition = position;
                else colorBarPosition = position;
                if (listener != null) listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The parent may intercept again once the drag ends or is cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onColorPickingChanged(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
