/*
 * When the attached animation finishes, asks the activity to show its text dialog, passing an
 * empty string as the text.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.animation.Animation;

class CrossCollageResetTextListener implements Animation.AnimationListener {

    final CrossCollageActivity activity;

    CrossCollageResetTextListener(CrossCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showTextDialog("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
