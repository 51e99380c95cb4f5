package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.graphics.PointF;

/**
 * One dividing line of a collage layout: straight or slanted, running across (HORIZONTAL) or down
 * (VERTICAL) the cell it cut.
 */
public interface CrossLayoutType {

    enum Orientation { HORIZONTAL, VERTICAL }

    /**
     * Both ends are given in the coordinates of the layout; a slanted line has ends that differ in
     * both x and y.
     */
    Orientation getOrientation();

    PointF getStartPoint();

    PointF getEndPoint();
}
