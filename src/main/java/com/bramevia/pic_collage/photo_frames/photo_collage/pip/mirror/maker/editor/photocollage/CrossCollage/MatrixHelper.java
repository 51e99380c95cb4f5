package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Matrix sums for ImageMatrixController: scale and angle of a matrix, the smallest scale at which
 * the image still covers its frame, and the fit (centre-crop) matrix.
 */
final class MatrixHelper {

    private MatrixHelper() {
    }

    /**
     * This is the length of the first column, so it gives the scale even when the matrix also
     * turns. Example: scale 2 turned 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, so hypot is 2.
     */
    static float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * The sign is flipped because MSKEW_X holds minus the sine. A matrix turned 30 degrees returns
     * 30.
     */
    static float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /** The scale at which the image, turned by its current angle, just covers the frame. */
    static float getMinScale(ImageMatrixController piece) {
        // The frame corners are turned into the image's unturned space, and the frame's bounding
        // box there is what must be covered. Example: a 100x100 frame at 45 degrees spans about
        // 141x141, so an image 200 px on each side needs scale of about 0.71.
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-piece.getRotation());
        float[] frameCorners = corners(piece.getFrame().getBounds());
        unrotate.mapPoints(frameCorners);
        RectF frame = boundsOf(frameCorners);
        return Math.max(frame.width() / piece.getWidth(), frame.height() / piece.getHeight());
    }

    /** True when the image, seen unturned by rotation degrees, holds the whole frame. */
    static boolean isFrameCovered(ImageMatrixController piece, float rotation) {
        // Both corner sets are turned back by the same angle, so their bounding boxes are
        // axis-aligned and a plain contains test compares them.
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-rotation);
        float[] imageCorners = piece.getMappedCorners().clone();
        unrotate.mapPoints(imageCorners);
        float[] frameCorners = corners(piece.getFrame().getBounds());
        unrotate.mapPoints(frameCorners);
        return boundsOf(imageCorners).contains(boundsOf(frameCorners));
    }

    /**
     * How far each image edge falls short of the frame (left, top, right, bottom; 0 where it
     * covers), turned back into view coordinates.
     */
    static float[] getEdgeOffsets(ImageMatrixController piece) {
        float angle = piece.getRotation();
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-angle);
        float[] imageCorners = piece.getMappedCorners().clone();
        unrotate.mapPoints(imageCorners);
        float[] frameCorners = corners(piece.getFrame().getBounds());
        unrotate.mapPoints(frameCorners);
        RectF image = boundsOf(imageCorners);
        RectF frame = boundsOf(frameCorners);
        // Left and top are 0 or more, and right and bottom are 0 or less. A side is 0 where the
        // image reaches past the frame.
        float[] offsets = {
                Math.max(image.left - frame.left, 0f),
                Math.max(image.top - frame.top, 0f),
                Math.min(image.right - frame.right, 0f),
                Math.min(image.bottom - frame.bottom, 0f)};
        Matrix rotate = new Matrix();
        rotate.setRotate(angle);
        // mapVectors turns without translating. It reads the four values as two vectors, (left,
        // top) and (right, bottom).
        rotate.mapVectors(offsets);
        return offsets;
    }

    /** Centre-crop: the image scaled to cover the frame (plus extra) and centred on it. */
    static Matrix createFitMatrix(ImageMatrixController piece, float extra) {
        RectF frame = piece.getFrame().getBounds();
        int width = piece.getWidth();
        int height = piece.getHeight();
        Matrix matrix = new Matrix();
        // Translating first puts the image centre on the frame centre, and the scale about that
        // centre keeps it there.
        matrix.postTranslate(frame.centerX() - width / 2f, frame.centerY() - height / 2f);
        float scale;
        // This is a cross-multiplied aspect test. When the image is wider than the frame, the
        // height decides the cover scale. Example: a 400x200 image and a 100x100 frame with extra
        // 0 give 40000 > 20000, so scale is 100/200 = 0.5 and the image becomes 200x100.
        if (width * frame.height() > frame.width() * height) {
            scale = (frame.height() + extra) / height;
        } else {
            scale = (frame.width() + extra) / width;
        }
        matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
        return matrix;
    }

    private static float[] corners(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    private static RectF boundsOf(float[] points) {
        // The rect starts inverted so the first point sets every edge. An empty array returns this
        // inverted rect.
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i < points.length; i += 2) {
            rect.left = Math.min(rect.left, points[i]);
            rect.right = Math.max(rect.right, points[i]);
            rect.top = Math.min(rect.top, points[i + 1]);
            rect.bottom = Math.max(rect.bottom, points[i + 1]);
        }
        return rect;
    }
}
