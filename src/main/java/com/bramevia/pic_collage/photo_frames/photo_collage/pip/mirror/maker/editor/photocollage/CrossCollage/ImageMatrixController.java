/*
 * Keeps the matrix that places one drawable inside a collage cell, its ImageBounds frame, and
 * pushes the image back over that cell after drags, scales, rotations and flips. saveMatrix takes
 * a snapshot, and the FromSaved methods reset to it before applying the whole offset since then,
 * so repeated move events do not compound. fitToBounds and resetToBounds measure the gap between
 * the image's mapped box and the frame and close it, at once or through one shared decelerating
 * ValueAnimator.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import area.ImageBounds;

public class ImageMatrixController {
    /**
     * Held by reference, not copied, so every change here also shows in the matrix the caller
     * passed in.
     */
    private final Matrix matrix;
    /**
     * Snapshot from saveMatrix; the FromSaved methods and both animations rebuild from it on each
     * step.
     */
    private final Matrix savedMatrix;
    private Drawable drawable;
    private Rect bounds;
    /**
     * Intrinsic corners as x,y pairs, clockwise from top-left, rebuilt by setDrawable.
     */
    private float[] corners;
    private final float[] mappedCorners;
    private final RectF tempRect;
    private final PointF center;
    private final PointF pivot;
    private ImageBounds frame;
    /**
     * Touch reference for handleScroll offsets; it moves forward whenever the image is rescaled or
     * clamped.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Shared by both fit animations; each start ends the previous run and drops its listeners, so
     * only one animation writes the matrix.
     */
    private final ValueAnimator animator;
    /**
     * Milliseconds, read when an animation starts, so a new value affects only later animations.
     */
    private int animDuration = 300;
    private final Matrix tempMatrix;

    ImageMatrixController(Drawable drawable, ImageBounds frame, Matrix matrix) {
        this.drawable = drawable;
        this.frame = frame;
        this.matrix = matrix;
        this.savedMatrix = new Matrix();
        // Bounds and corners come from the intrinsic size, so the drawable must be non-null; a
        // drawable without an intrinsic size reports -1 here.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        this.corners = new float[]{
                0f, 0f,
                getWidth(), 0f,
                getWidth(), getHeight(),
                0f, getHeight()
        };
        this.mappedCorners = new float[8];
        this.tempRect = new RectF();
        this.pivot = new PointF(frame.getCenterX(), frame.getCenterY());
        this.center = new PointF();
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.tempMatrix = new Matrix();
    }

    void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setFrame(ImageBounds frame) {
        this.frame = frame;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Only the size data is rebuilt; the matrix stays, so the new image is not refitted here.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        this.corners = new float[]{
                0f, 0f,
                getWidth(), 0f,
                getWidth(), getHeight(),
                0f, getHeight()
        };
    }

    void setLastTouchX(float lastTouchX) {
        this.lastTouchX = lastTouchX;
    }

    void setLastTouchY(float lastTouchY) {
        this.lastTouchY = lastTouchY;
    }

    void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        fitToBounds(null);
    }

    void translateFromSaved(float defaultDisplacement, float noTranslate) {
        // Passing the total offset since saveMatrix puts the image at the right place on every
        // call, however many events arrive.
        matrix.set(savedMatrix);
        translate(defaultDisplacement, noTranslate);
    }

    // Moves the image along the dragged line's axis, then pulls it back so it still covers the frame.
    void handleScroll(MotionEvent event, CrossLayoutType gesture) {
        // Finger movement is halved: a 40 px drag since the last reference moves the image 20 px.
        float xOffset = (event.getX() - lastTouchX) / 2f;
        float yOffset = (event.getY() - lastTouchY) / 2f;
        // Below the minimum scale, the image is first grown to it about the frame centre, e.g.
        // scale 0.8 with minimum 1.0 gives factor 1.25, and that state becomes the snapshot and
        // touch reference.
        if (!isAtMinScale()) {
            final ImageBounds currentFrame = getFrame();
            float scale = MatrixHelper.getMinScale(this) / getScale();
            scaleAt(scale, scale, currentFrame.getCenter());
            saveMatrix();
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        // Dragging a horizontal line moves the image only vertically and a vertical line only
        // horizontally; other orientations skip the move.
        if (gesture.getOrientation() == CrossLayoutType.Orientation.HORIZONTAL) {
            translateFromSaved(0f, yOffset);
        } else if (gesture.getOrientation() == CrossLayoutType.Orientation.VERTICAL) {
            translateFromSaved(xOffset, 0f);
        }
        RectF mappedRect = getMappedRect();
        final ImageBounds currentFrame = getFrame();
        float translateY = 0f;
        // Any edge pulled inside the frame is pushed back by the gap; image top at 120 with frame
        // top 100 gives translateY -20. If both opposite edges fall short, bottom and right win.
        if (mappedRect.top > currentFrame.getTop()) {
            translateY = currentFrame.getTop() - mappedRect.top;
        }
        if (mappedRect.bottom < currentFrame.getBottom()) {
            translateY = currentFrame.getBottom() - mappedRect.bottom;
        }
        float translateX = 0f;
        if (mappedRect.left > currentFrame.getLeft()) {
            translateX = currentFrame.getLeft() - mappedRect.left;
        }
        if (mappedRect.right < currentFrame.getRight()) {
            translateX = currentFrame.getRight() - mappedRect.right;
        }
        // The clamped position becomes the new snapshot and reference, so further drag past the
        // edge starts from there.
        if (translateX != 0f || translateY != 0f) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            translate(translateX, translateY);
            saveMatrix();
        }
    }

    void transformFromSaved(float scale, float scale2, PointF focus, float x, float y) {
        matrix.set(savedMatrix);
        translate(x, y);
        scaleAt(scale, scale2, focus);
    }

    /**
     * Returns the shared center field, which the next call overwrites; rotate and resetToBounds
     * copy it before use.
     */
    private PointF getMappedCenter() {
        getMappedRect();
        center.x = tempRect.centerX();
        center.y = tempRect.centerY();
        return center;
    }

    private void scaleFromSaved(float scale, float sy, PointF focus) {
        matrix.set(savedMatrix);
        scaleAt(scale, sy, focus);
    }

    private float getScale() {
        return MatrixHelper.getMatrixScale(matrix);
    }

    public boolean containsPoint(float x, float y) {
        return frame.contains(x, y);
    }

    public boolean allowsScroll(CrossLayoutType areaGestureType) {
        return frame.hasEdge(areaGestureType);
    }

    boolean isAtMinScale() {
        return MatrixHelper.getMatrixScale(matrix) >= MatrixHelper.getMinScale(this);
    }

    void drawImageFull(Canvas canvas) {
        drawImage(canvas, 255, /* clip= */ true);
    }

    void drawImageWithAlpha(Canvas canvas, int alpha) {
        drawImage(canvas, alpha, /* clip= */ false);
    }

    // Animates the image back to the minimum scale and into the frame when it no longer covers it.
    void resetToBounds(View view, boolean isFirstDraw) {
        if (isWithinBounds()) {
            return;
        }
        // First draw swaps in MatrixHelper's fit matrix without animation; setMatrix then corrects
        // any remaining gap.
        if (isFirstDraw) {
            setMatrix(MatrixHelper.createFitMatrix(this, 0f));
            return;
        }
        saveMatrix();
        final float scale = getScale();
        final float fitScale = MatrixHelper.getMinScale(this);
        final PointF focus = new PointF();
        // Copied because the animation keeps reading focus while getMappedCenter's point is
        // reused.
        focus.set(getMappedCenter());
        // Previews the end state on a scratch matrix to find the translation still needed at
        // minimum scale; scale 2.0 with minimum 1.5 gives factor 0.75.
        tempMatrix.set(matrix);
        tempMatrix.postScale(fitScale / scale, fitScale / scale, focus.x, focus.y);
        RectF boundsRect = new RectF(bounds);
        tempMatrix.mapRect(boundsRect);
        float dx = 0f;
        float dy = 0f;
        if (boundsRect.left > frame.getLeft()) {
            dx = frame.getLeft() - boundsRect.left;
        }
        if (boundsRect.top > frame.getTop()) {
            dy = frame.getTop() - boundsRect.top;
        }
        if (boundsRect.right < frame.getRight()) {
            dx = frame.getRight() - boundsRect.right;
        }
        if (boundsRect.bottom < frame.getBottom()) {
            dy = frame.getBottom() - boundsRect.bottom;
        }
        final float dx2 = dx;
        final float dy2 = dy;
        animator.end();
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                // Each frame rebuilds from the snapshot with a linearly blended scale; at scale
                // 2.0, minimum 1.5 and progress 0.5 the scale is 1.75, factor 0.875, with half of
                // dx and dy.
                float finalScale = scale + (fitScale - scale) * progress;
                float scaleFactor = finalScale / scale;
                float finalDx = dx2 * progress;
                float finalDy = dy2 * progress;
                scaleFromSaved(scaleFactor, scaleFactor, focus);
                translate(finalDx, finalDy);
                view.invalidate();
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    public ImageBounds getFrame() {
        return frame;
    }

    /**
     * The returned array is a shared buffer, valid until the next call.
     */
    float[] getMappedCorners() {
        matrix.mapPoints(mappedCorners, corners);
        return mappedCorners;
    }

    private RectF getMappedRect() {
        // mapRect gives the axis-aligned box around the transformed image, so under rotation it is
        // larger than the image itself.
        matrix.mapRect(tempRect, new RectF(bounds));
        return tempRect;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    float getRotation() {
        return MatrixHelper.getMatrixAngle(matrix);
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    boolean isAnimating() {
        return animator.isRunning();
    }

    boolean isWithinBounds() {
        RectF rect = getMappedRect();
        // Touching a frame edge counts as covered; only a gap makes this false.
        return !(rect.left > frame.getLeft()) &&
                !(rect.top > frame.getTop()) &&
                !(rect.right < frame.getRight()) &&
                !(rect.bottom < frame.getBottom());
    }

    /**
     * Shifts without rescaling; when opposite edges both fall short, the right and bottom gaps are
     * used.
     */
    void fitToBounds(View view) {
        if (isWithinBounds()) return;
        saveMatrix();
        RectF rect = getMappedRect();
        float dx = 0f;
        float dy = 0f;
        if (rect.left > frame.getLeft()) {
            dx = frame.getLeft() - rect.left;
        }
        if (rect.top > frame.getTop()) {
            dy = frame.getTop() - rect.top;
        }
        if (rect.right < frame.getRight()) {
            dx = frame.getRight() - rect.right;
        }
        if (rect.bottom < frame.getBottom()) {
            dy = frame.getBottom() - rect.bottom;
        }
        if (view == null) {
            translate(dx, dy);
        } else {
            animateTranslate(view, dx, dy);
        }
    }

    void flipHorizontal() {
        matrix.postScale(-1f, 1f, frame.getCenterX(), frame.getCenterY());
    }

    void rotate(float angle) {
        matrix.postRotate(angle, frame.getCenterX(), frame.getCenterY());
        // After rotating about the frame centre, a scale below the minimum is grown back about the
        // image's own centre.
        float fitScale = MatrixHelper.getMinScale(this);
        if (getScale() < fitScale) {
            PointF focus = new PointF();
            focus.set(getMappedCenter());
            scaleAt(fitScale / getScale(), fitScale / getScale(), focus);
        }
        if (MatrixHelper.isFrameCovered(this, getRotation())) {
            return;
        }
        // When MatrixHelper reports the frame still uncovered, indices 0 and 2 are summed for x
        // and 1 and 3 for y, and the image moves by the negated sums.
        float[] translations = MatrixHelper.getEdgeOffsets(this);
        translate(-(translations[0] + translations[2]), -(translations[1] + translations[3]));
    }

    void scaleAt(float scale, float sy, PointF focus) {
        matrix.postScale(scale, sy, focus.x, focus.y);
    }

    void translate(float x, float y) {
        matrix.postTranslate(x, y);
    }

    void saveMatrix() {
        savedMatrix.set(matrix);
    }

    private void animateTranslate(View view, float x, float y) {
        animator.end();
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame resets to the snapshot and moves by the progress fraction: at 0.5 a
                // dx of 30 becomes 15.
                translateFromSaved(x * (Float) animation.getAnimatedValue(), y * (Float) animation.getAnimatedValue());
                view.invalidate();
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    private void drawImage(Canvas canvas, int alpha, boolean clipToFrame) {
        // save and restore keep the clip and matrix off the caller's canvas; the alpha stays set
        // on the drawable afterwards.
        canvas.save();
        if (clipToFrame) {
            canvas.clipPath(frame.getPath());
        }
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }
}
