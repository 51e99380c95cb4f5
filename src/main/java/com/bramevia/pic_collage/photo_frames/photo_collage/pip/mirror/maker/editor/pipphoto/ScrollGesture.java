package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its drawable through two matrices: a base matrix that fits the drawable
 * into the view, and zoomMatrix, the user's zoom and pan on top of it. Zoom and pan keep the
 * image centred where it is smaller than the view and keep its edges inside where it is larger.
 */
public abstract class ScrollGesture extends ImageView {

    /** Largest scale the base fit may apply to a small image. */
    private static final float MAX_FIT_SCALE = 2.0f;

    protected final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan, applied after baseMatrix. */
    protected Matrix zoomMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF bitmapRect = new RectF();
    private final RectF centerRect = new RectF();
    private final RectF scrollRect = new RectF();

    /** Cubic ease-out: fast at the start, slowing to the end. */
    private final EasingFunction easing = (t, b, c, d) -> {
        // t runs from 0 to d, so x runs from -1 to 0 and the result goes from b to b + c. Example:
        // halfway, x = -0.5 gives b + 0.875c.
        double x = t / d - 1;
        return c * (x * x * x + 1) + b;
    };

    protected float maxZoom;
    protected boolean fitToScreen = false;
    private Runnable layoutRunnable;

    /** Share of the view width and height, in percent, that the base fit covers. */
    protected int baseWidthPercent = 100;
    protected int baseHeightPercent = 100;

    public ScrollGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setFitToScreen(boolean value) {
        if (value != fitToScreen) {
            fitToScreen = value;
            requestLayout();
        }
    }

    /**
     * Sets the share of the view (in percent of width and height) that the photo's fit covers;
     * resetPosition applies it. artSize, the artwork size the frame window was measured in, is
     * not used.
     */
    public void setBaseDimensions(PointF artSize, int widthPercent, int heightPercent) {
        baseWidthPercent = widthPercent;
        baseHeightPercent = heightPercent;
    }

    /** Drops the user's zoom and pan and fits the image to the view again. */
    public void resetPosition() {
        // The user's zoom is cleared even when there is no drawable or size yet, so the next
        // layout fits with no zoom.
        zoomMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            computeBaseMatrix(drawable, baseMatrix);
            setImageMatrix(getImageViewMatrix());
            onZoom(getScale());
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The runnable is cleared before it runs, so a layout requested from inside it does not
        // run it again.
        Runnable r = layoutRunnable;
        if (r != null) {
            layoutRunnable = null;
            r.run();
        }
        // Every layout refits baseMatrix to the current size. zoomMatrix is kept.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            computeBaseMatrix(drawable, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /** Shows the bitmap; reset drops the previous zoom and pan. */
    public void setPipBitmap(Bitmap bitmap, boolean reset) {
        setPipDrawable(bitmap != null ? new BitmapHolderDrawable(bitmap) : null, reset, null, -1);
    }

    /** Before the view has a size, the drawable is applied at the next layout. */
    public void setPipDrawable(final Drawable drawable, final boolean reset, final Matrix initialMatrix, final float maxZoom) {
        // Only the last call before layout is kept; an earlier pending drawable is dropped.
        if (getWidth() <= 0) {
            layoutRunnable = () -> applyImageDrawable(drawable, reset, initialMatrix, maxZoom);
            return;
        }
        applyImageDrawable(drawable, reset, initialMatrix, maxZoom);
    }

    /**
     * maxZoom below 1 lets the view choose: four times the larger of the drawable/view ratios.
     */
    protected void applyImageDrawable(Drawable drawable, boolean reset, Matrix initialMatrix, float maxZoom) {
        if (drawable != null) {
            computeBaseMatrix(drawable, baseMatrix);
            super.setImageDrawable(drawable);
        } else {
            baseMatrix.reset();
            super.setImageDrawable(null);
        }
        if (reset) {
            zoomMatrix.reset();
            if (initialMatrix != null) {
                // The matrix is copied, so later zoom and pan leave the caller's matrix unchanged.
                zoomMatrix = new Matrix(initialMatrix);
            }
        }
        setImageMatrix(getImageViewMatrix());
        // This reads the new drawable's size, so it must run after setImageDrawable.
        this.maxZoom = maxZoom < 1 ? computeMaxZoom() : maxZoom;
        onDrawableChanged(drawable);
    }

    protected void onDrawableChanged(Drawable drawable) {
    }

    protected float computeMaxZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        // Example: a 2000 px wide image in a 500 px view gives 4 x 4 = 16. An image smaller than
        // the view still gets at least 1.
        float fw = (float) drawable.getIntrinsicWidth() / (float) getWidth();
        float fh = (float) drawable.getIntrinsicHeight() / (float) getHeight();
        return Math.max(1f, Math.max(fw, fh) * 4);
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // Base is applied first, then zoom, so zoom and pan act in view coordinates.
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    /**
     * Fits the drawable into the covered share of the view, centred. With fitToScreen a small
     * image is scaled up (at most twice); otherwise only a larger image is scaled down.
     */
    protected void computeBaseMatrix(Drawable drawable, Matrix matrix) {
        // Example: a 1000x800 view at 80 and 50 percent fits the image into 800x400, but still
        // centres it on the whole view.
        float viewWidth = getWidth() * baseWidthPercent / 100f;
        float viewHeight = getHeight() * baseHeightPercent / 100f;
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        if (w <= 0 || h <= 0) {
            return;
        }
        float scale = 1f;
        if (fitToScreen || w > viewWidth || h > viewHeight) {
            // Each axis is capped at MAX_FIT_SCALE and the smaller ratio wins, which keeps the
            // aspect ratio. Example: a 400x300 image into 800x400 gives min(2, 1.33) = 1.33.
            scale = Math.min(Math.min(viewWidth / w, MAX_FIT_SCALE), Math.min(viewHeight / h, MAX_FIT_SCALE));
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    protected float getValue(Matrix matrix, int which) {
        matrix.getValues(matrixValues);
        return matrixValues[which];
    }

    /** The user's zoom factor (1 = as fitted). */
    public float getScale() {
        // This reads MSCALE_X only, so it is the zoom only while zoomMatrix holds no rotation.
        return getValue(zoomMatrix, Matrix.MSCALE_X);
    }

    protected RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            bitmapRect.setEmpty();
            return bitmapRect;
        }
        bitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(bitmapRect);
        return bitmapRect;
    }

    /** The move that centres a smaller image, or pulls a larger one's edges to the view's. */
    protected RectF getCenter() {
        if (getDrawable() == null) {
            centerRect.setEmpty();
            return centerRect;
        }
        RectF rect = getBitmapRect();
        float deltaX = 0, deltaY = 0;
        int viewHeight = getHeight();
        // A side smaller than the view is centred. A larger side moves only when one of its edges
        // has come inside the view.
        if (rect.height() < viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getWidth();
        if (rect.width() < viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // Only left and top are used: they hold dx and dy.
        centerRect.set(deltaX, deltaY, 0, 0);
        return centerRect;
    }

    protected void center() {
        RectF rect = getCenter();
        if (rect.left != 0 || rect.top != 0) {
            postTranslate(rect.left, rect.top);
        }
    }

    protected void postTranslate(float dx, float dy) {
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void postScale(float scale, float centerX, float centerY) {
        zoomMatrix.postScale(scale, scale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to scale (capped at maxZoom) about the given point, then re-centres. */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        // zoomMatrix scales relative to its current scale, so the target becomes a ratio. Example:
        // current 2 and target 3 give a post-scale of 1.5.
        float deltaScale = scale / getScale();
        postScale(deltaScale, centerX, centerY);
        onZoom(getScale());
        center();
    }

    protected void onZoom(float scale) {
    }

    /** Moves the image, never past its edges, then re-centres. */
    public void scrollBy(float x, float y) {
        panBy(x, y);
    }

    protected void panBy(double dx, double dy) {
        RectF rect = getBitmapRect();
        // The RectF is used as a pair, dx in left and dy in top.
        scrollRect.set((float) dx, (float) dy, 0, 0);
        limitScroll(rect, scrollRect);
        postTranslate(scrollRect.left, scrollRect.top);
        center();
    }

    private void limitScroll(RectF bitmapRect, RectF scroll) {
        float width = getWidth();
        float height = getHeight();
        // An axis on which the image already lies inside the view gets no move.
        if (bitmapRect.top >= 0 && bitmapRect.bottom <= height) scroll.top = 0;
        if (bitmapRect.left >= 0 && bitmapRect.right <= width) scroll.left = 0;
        // A move that would open a gap at the top is cut to line the top edge up with the view;
        // the next line does the same at the bottom. Results are truncated to whole pixels.
        if (bitmapRect.top + scroll.top >= 0 && bitmapRect.bottom > height) scroll.top = (int) (0 - bitmapRect.top);
        if (bitmapRect.bottom + scroll.top <= height && bitmapRect.top < 0) scroll.top = (int) (height - bitmapRect.bottom);
        if (bitmapRect.left + scroll.left >= 0) scroll.left = (int) (0 - bitmapRect.left);
        if (bitmapRect.right + scroll.left <= width) scroll.left = (int) (width - bitmapRect.right);
    }

    /** Scrolls by the distance over durationMs, eased out. */
    public void animateScrollBy(float distanceX, float distanceY, final double durationMs) {
        final double dx = distanceX;
        final double dy = distanceY;
        // Wall-clock time drives the animation. Each frame pans by the change since the last eased
        // value, so dropped frames do not change where it ends.
        final long startTime = System.currentTimeMillis();
        post(new Runnable() {
            double oldX = 0;
            double oldY = 0;

            @Override
            public void run() {
                // Time is clamped to durationMs, so the last frame lands on the end value and
                // stops reposting.
                double currentMs = Math.min(durationMs, System.currentTimeMillis() - startTime);
                double x = easing.ease(currentMs, 0, dx, durationMs);
                double y = easing.ease(currentMs, 0, dy, durationMs);
                panBy(x - oldX, y - oldY);
                oldX = x;
                oldY = y;
                if (currentMs < durationMs) {
                    post(this);
                }
            }
        });
    }

    /** Zooms to scale about the point over durationMs, linearly. */
    public void animateZoomTo(float scale, final float centerX, final float centerY, final int durationMs) {
        final long startTime = System.currentTimeMillis();
        final float oldScale = getScale();
        // durationMs must be above 0 because the step is divided by it.
        final float incrementPerMs = (scale - oldScale) / durationMs;
        post(new Runnable() {
            @Override
            public void run() {
                float currentMs = Math.min(durationMs, System.currentTimeMillis() - startTime);
                // Each step goes through zoomTo, so maxZoom caps it and every frame is re-centred.
                zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
                if (currentMs < durationMs) {
                    post(this);
                }
            }
        });
    }
}
