/*
 * Click handler for one font row that plays the adapter's shared scale animation on the row's font
 * view; FontAnimationListener applies the font when it ends.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.view.View;

 class PipActivity12$FontAdapter$FontClickListener implements View.OnClickListener {
    final PipActivity12.FontAdapter adapter;
    final PipActivity12.FontAdapter.FontHolder holder;
    final int position;

PipActivity12$FontAdapter$FontClickListener(PipActivity12.FontAdapter adapter, PipActivity12.FontAdapter.FontHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        holder.fontView.startAnimation(adapter.scaleAnim);
        // The shared animation holds only one listener, so the latest click's position is the one
        // applied.
        adapter.scaleAnim.setAnimationListener(new PipActivity12$FontAdapter$FontClickListener$FontAnimationListener(this));
    }

}
