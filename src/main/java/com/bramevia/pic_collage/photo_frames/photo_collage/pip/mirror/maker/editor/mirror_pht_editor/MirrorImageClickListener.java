/*
 * Handles a tap on a font row by scaling its text with the adapter's shared animation; the
 * selection itself waits for the animation's end listener.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.mirror_pht_editor;

import android.view.View;

class MirrorImageClickListener implements View.OnClickListener {

    final DisplayMirrorImage.FontAdapter adapter;
    final DisplayMirrorImage.FontAdapter.FontViewHolder holder;
    final int position;

    MirrorImageClickListener(DisplayMirrorImage.FontAdapter adapter,
                            DisplayMirrorImage.FontAdapter.FontViewHolder holder,
                            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.textView.startAnimation(adapter.scaleAnim);
        // One animation object serves every row, so each tap replaces the previous end listener
        // and only the latest tap is applied.
        adapter.scaleAnim.setAnimationListener(new MirrorImageAnimationEndListener(this));
    }
}
