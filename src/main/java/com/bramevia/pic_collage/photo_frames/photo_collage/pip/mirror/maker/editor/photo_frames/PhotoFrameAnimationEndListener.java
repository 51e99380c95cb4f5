/*
 * Finishes a font choice in the photo frame screen after the tap animation: it stores the tapped
 * position as selectedPosition, redraws the adapter and applies the font at that index.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.view.animation.Animation;

import app.collage.res.CollageResources;

class PhotoFrameAnimationEndListener implements Animation.AnimationListener {

    final PhotoFrameClickListener clickListener;

    PhotoFrameAnimationEndListener(PhotoFrameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        clickListener.adapter.selectedPosition = clickListener.position;
        clickListener.adapter.notifyDataSetChanged();

        // Position is used as an index into CollageResources.fontFiles, so a position beyond that
        // array throws.
        String fontPath = CollageResources.fontFiles[clickListener.position];
        clickListener.adapter.applyFont(fontPath);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
