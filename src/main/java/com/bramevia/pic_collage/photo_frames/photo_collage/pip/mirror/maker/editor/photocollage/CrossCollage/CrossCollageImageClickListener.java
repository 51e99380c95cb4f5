/*
 * Starts the strip adapter's shared animation on the tapped item's card and leaves the selection
 * to the end listener, which reads adapter, holder and position from this object.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;

class CrossCollageImageClickListener implements View.OnClickListener {

    final CrossCollageActivity.ImageStripAdapter adapter;
    final CrossCollageActivity.ImageStripAdapter.ImageHolder holder;
    final int position;

    CrossCollageImageClickListener(CrossCollageActivity.ImageStripAdapter adapter,
                                   CrossCollageActivity.ImageStripAdapter.ImageHolder holder,
                                   int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cardView.startAnimation(adapter.animation);
        // Only one listener lives on the shared animation, so rapid taps leave only the last
        // position to be applied.
        adapter.animation.setAnimationListener(new CrossCollageImageAnimationEndListener(this));
    }
}
