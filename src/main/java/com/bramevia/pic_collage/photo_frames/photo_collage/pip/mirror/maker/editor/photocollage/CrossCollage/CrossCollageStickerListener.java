/*
 * Opens a sticker picker after the attached animation ends: with a network connection it starts
 * the Sticker_Selection screen, otherwise StickerActivity, each for a result, and then applies a
 * slide-left transition.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.content.Intent;
import android.view.animation.Animation;

import androidx.activity.ComponentActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.StickerActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.Sticker_Selection;

import app.collage.res.CollageResources;

class CrossCollageStickerListener implements Animation.AnimationListener {

    final CrossCollageActivity activity;

    CrossCollageStickerListener(CrossCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent;
        ComponentActivity targetActivity;
        int requestCode;

        // isNetworkConnected takes the activity as its context; the check runs at animation end,
        // not when the animation was set up.
        if (CollageResources.isNetworkConnected(activity)) {
            intent = new Intent(activity, Sticker_Selection.class);
            targetActivity = activity;
            // Request code 2 marks the online picker and 3 the offline one; the activity's result
            // callback receives this code back to tell them apart.
            requestCode = 2;
        } else {
            intent = new Intent(activity, StickerActivity.class);
            targetActivity = activity;
            requestCode = 3;
        }
        targetActivity.startActivityForResult(intent, requestCode);
        // The transition override follows the start call directly, which is where Android applies
        // it to the launch.
        activity.overridePendingTransition(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
