/*
 * Ends a font tap in the cross collage: after the animation, the position becomes the adapter's
 * selection, the adapter refreshes, and the font at that position is applied.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.animation.Animation;

import app.collage.res.CollageResources;

class CrossCollageSelectListener implements Animation.AnimationListener {

    final CrossCollageActivity.FontAdapter adapter;
    final int position;

    CrossCollageSelectListener(CrossCollageActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.selectedIndex = position;
        adapter.refreshSelection();

        // Font paths come from CollageResources.fontFiles in list order, so position must be
        // within that array.
        String fontPath = CollageResources.fontFiles[position];
        adapter.applyFont(fontPath);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
