/*
 * Applies a tapped image strip item after its animation: the position becomes the selected index,
 * the strip refreshes, and the activity's frame image switches to the matching thumbnail resource.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.animation.Animation;

class CrossCollageImageAnimationEndListener implements Animation.AnimationListener {

    final CrossCollageImageClickListener clickListener;

    CrossCollageImageAnimationEndListener(CrossCollageImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        clickListener.adapter.selectedIndex = clickListener.position;
        clickListener.adapter.refreshSelection();
        // thumbIds is read at the adapter position, so it needs an entry for each strip item.
        clickListener.adapter.activity.frameImage
                .setImageResource(clickListener.adapter.thumbIds[clickListener.position]);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
