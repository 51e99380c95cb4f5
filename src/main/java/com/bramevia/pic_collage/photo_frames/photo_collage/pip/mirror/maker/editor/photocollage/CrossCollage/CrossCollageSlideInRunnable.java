/*
 * Slides the activity's add button in from the right and makes it visible whenever the runnable is
 * run.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

class CrossCollageSlideInRunnable implements Runnable {

    final CrossCollageActivity activity;

    CrossCollageSlideInRunnable(CrossCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addButton.startAnimation(
                AnimationUtils.loadAnimation(
                        activity.getApplicationContext(),
                        R.anim.slide_in_right));
        // Visibility is set in the same call as the animation start, so the button is shown as it
        // slides in.
        activity.addButton.setVisibility(View.VISIBLE);
    }
}
