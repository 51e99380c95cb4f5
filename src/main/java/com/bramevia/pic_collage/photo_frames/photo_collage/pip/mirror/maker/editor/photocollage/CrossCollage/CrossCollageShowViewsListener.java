/*
 * Reveals the activity's font panel and font name label only once the attached animation has
 * finished, so they do not appear while it is still playing.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;
import android.view.animation.Animation;

class CrossCollageShowViewsListener implements Animation.AnimationListener {

    final CrossCollageActivity activity;

    CrossCollageShowViewsListener(CrossCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.fontPanelRoot.setVisibility(View.VISIBLE);
        activity.fontNameLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
