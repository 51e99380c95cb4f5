/*
 * Starts PipMoreActivity with type "mirror" when the animation ends. It makes no permission check
 * and leaves galleryMode unchanged, unlike the frames-tab listeners.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Intent;
import android.view.animation.Animation;

/** Opens PipMoreActivity in “mirror” mode when the animation ends. */
class OpenMirrorListener implements Animation.AnimationListener {
    final MainActivity host;

    OpenMirrorListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(MainActivity.localContext.getApplicationContext(), PipMoreActivity.class);
        // This type string is the only thing that separates this listener from the pip one.
        intent.putExtra("type", "mirror");
        this.host.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
