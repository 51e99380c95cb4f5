/*
 * Completes a font pick when the click animation ends. It stores the clicked position as the
 * adapter's selected index, refreshes the list and applies the font file at that position.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.view.animation.Animation;

import app.collage.res.CollageResources;

 class PipActivity12$FontAdapter$FontClickListener$FontAnimationListener implements Animation.AnimationListener {
    final PipActivity12$FontAdapter$FontClickListener clickListener;

PipActivity12$FontAdapter$FontClickListener$FontAnimationListener(PipActivity12$FontAdapter$FontClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any exception is printed and swallowed, and the steps after the failing one are skipped.
        try {
            clickListener.adapter.fontIndex = clickListener.position;
            clickListener.adapter.notifyDataSetChanged();
            clickListener.adapter.applyFontAndRefresh(CollageResources.fontFiles[clickListener.position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
