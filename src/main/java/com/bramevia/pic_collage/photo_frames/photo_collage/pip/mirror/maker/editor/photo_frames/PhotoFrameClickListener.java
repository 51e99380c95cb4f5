/*
 * Plays the adapter's shared animation on the tapped row's effect text and attaches the end
 * listener that performs the actual selection.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.view.View;

class PhotoFrameClickListener implements View.OnClickListener {

    final PhotoFrameActivity.FontAdapter adapter;
    final PhotoFrameActivity.FontAdapter.FontViewHolder holder;
    final int position;

    PhotoFrameClickListener(PhotoFrameActivity.FontAdapter adapter,
                            PhotoFrameActivity.FontAdapter.FontViewHolder holder,
                            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.effectText.startAnimation(adapter.animation);
        // The shared animation holds one listener, so a later tap on any row replaces this one
        // before it fires.
        adapter.animation.setAnimationListener(new PhotoFrameAnimationEndListener(this));
    }
}
