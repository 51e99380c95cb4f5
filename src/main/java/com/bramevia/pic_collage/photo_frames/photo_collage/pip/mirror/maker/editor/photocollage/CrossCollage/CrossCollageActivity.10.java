package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import app.frames.FrameAdapter;
import app.collage.gesture.CollageFragment;
import app.collage.gesture.FragmentCallback;
import app.collage.res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;
import target.ImageTarget;
import transition.ImageTransition;

/**
 * Collage editing screen: it acts as the click, frame, background, gradient, sticker, seek bar and
 * colour listener itself, and it opens and closes the panels that sit over the collage.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.OperationListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {

    /**
     * This is static, so the view is shared across every instance of this activity rather than
     * held by one screen.
     */
    public static CollageEngine collageView;
    public TextView toastMessage;
    public Toast toast;
    public boolean fontPanelVisible;
    public Animation panelSlideOutAnimation;
    RelativeLayout editPanel, optionsPanel, fontPanelRoot;
    LinearLayout bottomBar;
    FloatingActionButton doneButton, addButton;
    RelativeLayout framesPanel;
    FloatingActionButton fab;
    TextView fontNameLabel;
    int backgroundColor = Color.parseColor("#ffffff");
    private RelativeLayout bottomLayout;
    private RelativeLayout filterPanel;
    private ImageView framesIcon;
    private CollageFragment collageController;
    private AppBarLayout appBar;
    private Animation fadeAnimation;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image chosen by file path
        if (requestCode == 2 && resultCode == -1) {
            // Request 2 must return a "path" extra. Glide loads the image from that path in the
            // background, showing the placeholder until it is ready.
            String name = data.getStringExtra("path");
            Glide.with(this)
                    .load(name)
                    .placeholder(R.drawable.placeholder)
                    .into(new ImageTarget() {
                        public void applyLoadedBitmap(Drawable drawable, ImageTransition transition) {
                            // This cast assumes Glide delivers a BitmapDrawable. Any other
                            // drawable type throws ClassCastException here.
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            setCollageBitmap("", "", bitmap, 255, 0);
                        }

                        @Override
                        public void onResourceReady(Object resource, ImageTransition transition) {
                            // Glide hands the resource over untyped, so it is cast to a Drawable
                            // before use.
                            Drawable drawable = (Drawable) resource;
                            applyLoadedBitmap(drawable, transition);
                        }

                        @Override
                        public void onLoadCleared(Drawable errorDrawable) {

                        }
                    });
        }
        // Built-in image chosen by its position
        if (requestCode == 3 && resultCode == -1) {
            // Without a "pos" extra this falls back to 0. Any position outside gridPreviewIds
            // throws ArrayIndexOutOfBoundsException.
            int pos = data.getIntExtra("pos", 0);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CollageResources.gridPreviewIds[pos]);
            // Passes the same trailing arguments as the file-path branch, so both picker routes
            // set the bitmap the same way.
            setCollageBitmap("", "", bitmap, 255, 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (filterPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            filterPanel.setVisibility(GONE);
            fab.setVisibility(GONE);
            // Each branch restores the app bar, font panel, font label and bottom bar that were
            // hidden when its panel opened.
            bottomBar.setVisibility(VISIBLE);
        } else if (optionsPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            optionsPanel.setVisibility(GONE);
            doneButton.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);
        } else if (framesPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            framesPanel.setVisibility(GONE);
            doneButton.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);

        } else if (editPanel.getVisibility() == VISIBLE) {
            // Leaving the edit panel or bottom layout also clears the selection borders on the
            // collage.
            hideAllBorders();
            doneButton.setVisibility(GONE);
            editPanel.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);

        } else if (bottomLayout.getVisibility() == VISIBLE) {
            hideAllBorders();
            addButton.setVisibility(View.GONE);
            bottomLayout.startAnimation(panelSlideOutAnimation);
            // The listener is attached after startAnimation. This still works because the
            // animation begins on the next drawn frame, after this method returns. The layout is
            // hidden in onAnimationStart, not onAnimationEnd.
            panelSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    bottomLayout.setVisibility(GONE);
                    fontPanelRoot.setVisibility(VISIBLE);
                    fontNameLabel.setVisibility(VISIBLE);
                    bottomBar.setVisibility(VISIBLE);
                    appBar.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }

            });
            // When the bottom layout closes, any filter or edit panel still open is slid down and
            // hidden along with it.
            if (filterPanel.getVisibility() == VISIBLE) {
                filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                filterPanel.setVisibility(GONE);
                fab.setVisibility(GONE);
            }
            if (editPanel.getVisibility() == VISIBLE) {
                editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                editPanel.setVisibility(GONE);
            }
            if (doneButton.getVisibility() == VISIBLE) {
                editPanel.setVisibility(GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hide_lay_TextMain:
                onBackPressed();
                break;
            case R.id.frameslin:
                appBar.setVisibility(GONE);
                // The frames panel opens only after the icon's fade ends. Setting the listener on
                // each click replaces the one from the previous click, since fadeAnimation is a
                // shared field.
                framesIcon.startAnimation(fadeAnimation);
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        framesPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1));
                        framesPanel.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the bottom bar's space in the layout while the frames
                        // panel is shown.
                        bottomBar.setVisibility(INVISIBLE);
                        fontPanelRoot.setVisibility(GONE);
                        fontNameLabel.setVisibility(GONE);
                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        doneButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.btn_rotate:
                // Rotating needs fontPanelVisible to be true. Otherwise only a centred toast
                // asking for an image is shown. Each press turns the collage by 90 degrees.
                if (fontPanelVisible) {
                    collageView.rotate(90.0F);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toastMessage.setText(getResources().getString(R.string.please_select_image));
                    toast.show();
                }
                break;
            case R.id.btn_flip_horizontal:
                // Unlike rotate, this flip does not check fontPanelVisible.
                collageView.flipHorizontal();
                break;

            case R.id.btn_replace:
                // When fontPanelVisible is true this does nothing. The toast appears only when it
                // is false.
                if (fontPanelVisible) {
                    break;
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toastMessage.setText(getResources().getString(R.string.please_select_replace));
                    toast.show();
                }
                break;
        }
    }

}
