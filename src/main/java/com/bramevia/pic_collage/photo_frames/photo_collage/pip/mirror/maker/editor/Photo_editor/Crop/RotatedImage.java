/*
 * Keeps a bitmap together with a rotation in degrees and works out the size and the transform for
 * drawing it turned. For odd quarter turns the width and height getters swap the bitmap's sides.
 * The matrix moves the bitmap's center to the origin, rotates it, then moves it to the center of
 * that swapped box. Every getter reads the current fields, so it reflects the latest setBitmap and
 * setRotation.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedImage {

    private Bitmap bitmap;

    private int rotation;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotatedWidth() {
        return isQuarterTurn() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix(); // identity matrix

        if (rotation != 0) {
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            // Centers the rotated bitmap in a box sized by the two getters, so 90 degrees on a
            // 100x50 bitmap lands in a 50x100 box.
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }

        return matrix;
    }

    public int getRotation() {
        return rotation;
    }
    public int getRotatedHeight() {
        return isQuarterTurn() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * Integer division counts whole quarter turns: 90 gives 1 and -90 gives -1, both odd; 180
     * gives 2; 45 gives 0, so it counts as no turn.
     */
    public boolean isQuarterTurn() {
        // rotation == 90, 270, etc
        return (rotation / 90) % 2 != 0;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public RotatedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }
}
