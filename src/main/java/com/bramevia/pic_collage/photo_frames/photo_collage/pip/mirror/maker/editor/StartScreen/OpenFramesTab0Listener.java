/*
 * Opens MoreFramesActivity with the tab extra set to 0 once the attached animation ends. The start
 * and repeat callbacks do nothing, so the screen changes only after the animation finishes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Intent;
import android.view.animation.Animation;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.ixvetec.MoreFramesActivity;

/**
 * Opens MoreFramesActivity on frames tab 0 when the animation ends.
 */
class OpenFramesTab0Listener implements Animation.AnimationListener {
    final MainActivity host;

    OpenFramesTab0Listener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Sets the shared static galleryMode to 1 before leaving the start screen.
        MainActivity.galleryMode = 1;
        // The intent's context is the static localContext's application context; only
        // startActivity goes through the host.
        Intent intent = new Intent(MainActivity.localContext.getApplicationContext(), MoreFramesActivity.class);
        intent.putExtra("tab", 0);
        this.host.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
