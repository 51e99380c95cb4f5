/*
 * Selects a collage layout once its tap animation ends: it works out a theme index from the
 * layout's concrete type, marks the position as selected, shows the holder's selection view,
 * passes layout and theme to the adapter's listener, then refreshes the adapter.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;
import android.view.animation.Animation;

import layouts.CollageLayoutData;

import app.collage.layout2.NumberSlantLayout;

import layouts.NumberedLayout;

class CrossCollageItemAnimationEndListener implements Animation.AnimationListener {

    final CrossCollageActivity.PuzzleLayoutAdapter adapter;
    final CollageLayoutData layout;
    final int position;
    final CrossCollageActivity.PuzzleLayoutAdapter.PuzzleHolder holder;

    CrossCollageItemAnimationEndListener(CrossCollageActivity.PuzzleLayoutAdapter adapter,
                                         CollageLayoutData layout,
                                         int position,
                                         CrossCollageActivity.PuzzleLayoutAdapter.PuzzleHolder holder) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Layouts of neither known type fall back to theme index 0; the slant type is tested
        // first.
        int themeIndex = 0;
        if (layout instanceof NumberSlantLayout) {
            themeIndex = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberedLayout) {
            themeIndex = ((NumberedLayout) layout).getThemeIndex();
        }

        adapter.selectedIndex = position;
        // The tapped holder's marker is shown directly rather than waiting for the refresh below.
        holder.selectionView.setVisibility(View.VISIBLE);
        // The listener is told before refreshSelection runs.
        adapter.listener.onLayoutSelected(layout, themeIndex);
        adapter.refreshSelection();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
