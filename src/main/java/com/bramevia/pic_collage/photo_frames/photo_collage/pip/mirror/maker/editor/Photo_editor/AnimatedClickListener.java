/*
 * Plays the adapter's shared click animation on a tapped font row and defers the row's selection
 * to an AnimationEndListener that runs when the animation ends.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor;

import android.view.View;

class AnimatedClickListener implements View.OnClickListener {
        final Main_class.FontListAdapter adapter;
        final Main_class.FontListAdapter.FontViewHolder holder;
        final int position;

        AnimatedClickListener(Main_class.FontListAdapter adapter, Main_class.FontListAdapter.FontViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            holder.fontView.startAnimation(adapter.clickAnimation);
            // The animation object is shared by the adapter, so this replaces any listener set by
            // an earlier tap.
            adapter.clickAnimation.setAnimationListener(new AnimationEndListener(this));
        }
    }
