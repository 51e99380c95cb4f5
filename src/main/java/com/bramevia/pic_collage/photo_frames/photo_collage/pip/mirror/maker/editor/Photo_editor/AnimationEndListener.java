/*
 * Finishes a font-row tap once its click animation ends: it records the tapped position as the
 * adapter's selection, asks the adapter to refresh, and passes the matching entry of
 * CollageResources.fontFiles to enhanceHeader.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor;

import android.view.animation.Animation;

import app.collage.res.CollageResources;

class AnimationEndListener implements Animation.AnimationListener {
        final AnimatedClickListener clickListener;

        AnimationEndListener(AnimatedClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Update selected position when animation finishes
            AnimatedClickListener listener = clickListener;
            listener.adapter.selectedPosition = listener.position;
            listener.adapter.refreshSelection();
            // The position indexes fontFiles directly, so it must stay within that array's bounds.
            listener.adapter.enhanceHeader(CollageResources.fontFiles[listener.position]);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
