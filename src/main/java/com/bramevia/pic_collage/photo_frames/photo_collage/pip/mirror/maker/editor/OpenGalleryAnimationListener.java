/*
 * Opens CollageGalleryActivity from the share screen once a click animation has finished, passing
 * fixed extras that name the share page as the caller and start at position 0 with no frame type.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import android.content.Intent;
import android.view.animation.Animation;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;

class OpenGalleryAnimationListener implements Animation.AnimationListener {
    final PhotoShare2 share;

    OpenGalleryAnimationListener(PhotoShare2 share) {
        this.share = share;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Only the end callback acts, so the gallery opens after the scale animation has played out. A
     * failed launch is only logged, and the share screen stays open.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            Intent intentgallery = new Intent(share, CollageGalleryActivity.class);
            intentgallery.putExtra("home", false);
            intentgallery.putExtra("no_of_frames", 9);
            intentgallery.putExtra("key_frame_type", "");
            intentgallery.putExtra("key_image_pos", 0);
            intentgallery.putExtra("key_tab_pos", 0);
            intentgallery.putExtra("cameFrom", "sharePage");
            share.startActivity(intentgallery);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
