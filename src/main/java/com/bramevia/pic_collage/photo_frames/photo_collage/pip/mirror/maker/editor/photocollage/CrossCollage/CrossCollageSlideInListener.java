/*
 * Switches the cross collage screen into edit mode when the attached animation ends: the edit
 * panel slides up and shows, the bottom bar and font views hide, and the done button slides in
 * from the right.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

class CrossCollageSlideInListener implements Animation.AnimationListener {

    final CrossCollageActivity activity;

    CrossCollageSlideInListener(CrossCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.editPanel.startAnimation(
                AnimationUtils.loadAnimation(
                        activity.getApplicationContext(),
                        R.anim.slide_up1));

        activity.editPanel.setVisibility(View.VISIBLE);
        // The bottom bar becomes INVISIBLE and keeps its space, while the font panel and label
        // become GONE and free theirs.
        activity.bottomBar.setVisibility(View.INVISIBLE);
        activity.fontPanelRoot.setVisibility(View.GONE);
        activity.fontNameLabel.setVisibility(View.GONE);

        // Each animation is loaded fresh from resources, so the edit panel and done button animate
        // independently.
        activity.doneButton.startAnimation(
                AnimationUtils.loadAnimation(
                        activity.getApplicationContext(),
                        R.anim.slide_in_right));

        activity.doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
