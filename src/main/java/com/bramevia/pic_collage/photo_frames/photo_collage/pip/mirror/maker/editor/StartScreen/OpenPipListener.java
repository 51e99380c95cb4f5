/*
 * Starts PipMoreActivity with type "pip" when the animation ends. It makes no permission check and
 * does not set galleryMode, unlike the frames-tab listeners.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Intent;
import android.view.animation.Animation;

/** Opens PipMoreActivity in “pip” mode when the animation ends. */
class OpenPipListener implements Animation.AnimationListener {
    final MainActivity host;

    OpenPipListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(MainActivity.localContext.getApplicationContext(), PipMoreActivity.class);
        // This type string is the only difference from the mirror listener.
        intent.putExtra("type", "pip");
        this.host.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
