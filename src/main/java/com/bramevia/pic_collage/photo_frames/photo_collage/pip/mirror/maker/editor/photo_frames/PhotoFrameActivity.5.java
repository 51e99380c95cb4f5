package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.collage.res.CollageResources;
import ads.AdLoader;
import shared.SharedImageHolder;
import collage.CollageHelper;
import collage.ColorChangeHolder;
import collage.StickerTextView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bumptech.glide.Glide;
import imageloader.ImageTarget;
import transition.ImageTransition;

/**
 * Photo-frame editor screen. framesLayout, framesView, activeTab and dialog are static, so they
 * are shared by every instance of this activity and outlive any one of them.
 */
public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener {
    public static LinearLayout framesLayout;
    public static int activeTab;
    public static RelativeLayout framesView;
    private final int screenMaxWidth = 13;
    private final int screenMaxHeight = 14;
    private final int photoMinWidth = 15;
    private final int photoMinHeight = 16;
    public final String photoFrameTag = "MyPreference";
    public static AdLoader dialog;
    public Toast toast;
    public Animation showAnimation;
    public Animation hideAnimation;
    ImageView backImage;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    FloatingActionButton actionButton;
    int backgroundColor = Color.parseColor("#ffffff");
    private boolean editingExisting = false;
    MyApplication application;
    private FloatingActionButton doneButton;
    private RelativeLayout editPanel;
    CollageHelper colorPicker = null;
    private final int maxStickerSize = 8;
    private final int minStickerSize = 4;
    LinearLayout bottomBar;
    int frameIndexTwo = 100;
    int defaultIndex = -1;
    int borderColor = Color.parseColor("#ffffff");
    int lastTouchX = -16777216;
    String currentFolder = "0";
    int frameCount = 4;
    float scaleFactor = 0.0F;
    private int selectedIndex;
    RelativeLayout backgroundScroll;
    MotionEvent lastEvent;
    int offsetX = 0;
    int backgroundColor2 = -16777216;

    public PhotoFrameActivity() {
        application = MyApplication.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 to 4 each fill the matching photo slot. The picked bitmap arrives
        // through a static field of SharedImageHolder, not through the Intent. A null bitmap or a
        // result other than RESULT_OK leaves the slot unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmap1;
                if (bm != null) {
                    imageView1.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmap2;
                if (bm != null) {
                    imageView2.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmap3;
                if (bm != null) {
                    imageView3.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmap4;
                if (bm != null) {
                    imageView4.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 5) {

            if (resultCode == RESULT_OK) {
                // The sticker slot is 350 by 350 and centred in its parent. These params are built
                // here but never used in this branch.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(350, 350);
                rl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                // The data Intent is read without a null check, so a RESULT_OK with no Intent
                // throws here.
                String x = data.getStringExtra("path");
                Glide.with(this)
                        .load(x)
                        .placeholder(R.drawable.placeholder).into(new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable newDrawable, ImageTransition transition) {
                        applyDrawable(newDrawable, transition);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    public void applyDrawable(Drawable newDrawable, ImageTransition transition) {
                        // This cast assumes Glide hands back a BitmapDrawable. Any other Drawable
                        // type throws ClassCastException.
                        Bitmap b = (Bitmap) (((BitmapDrawable) newDrawable).getBitmap());
                        // The empty strings make this an image sticker rather than a text sticker.
                        // The 255 and 0 are passed as they stand.
                        addStickerView("", "", b, 255, 0);
                    }
                });
            }
        }

        if (requestCode == 6) {

            if (resultCode == RESULT_OK) {
                // The position indexes CollageResources.gridPreviewIds directly. A missing extra
                // falls back to 0, and an index past the array end throws.
                int pos = data.getIntExtra("pos", 0);
                addStickerView("", "", BitmapFactory.decodeResource(getResources(), CollageResources.gridPreviewIds[pos]), 255, 0);
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Back presses are handled in order: first an open frames panel is closed, then an open
        // edit panel. Only after those does activeTab decide the step. Because activeTab 13 is
        // tested between the two panels, it finishes the screen even while the edit panel is open.
        if (framesView.getVisibility() == View.VISIBLE) {

            framesView.startAnimation(hideAnimation);
            framesView.setVisibility(View.GONE);

            doneButton.setVisibility(View.GONE);

            backImage.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            backgroundScroll.setVisibility(View.VISIBLE);

        } else if (activeTab == 13) {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);

        } else if (editPanel.getVisibility() == View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            // Stickers are deselected so no selection handles stay visible once the edit panel
            // closes.
            deselectAllStickers();
            backgroundScroll.setVisibility(View.VISIBLE);
            editPanel.setVisibility(View.GONE);
        } else if (activeTab == 14) {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);

        } else if (activeTab == 15) {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);

        } else if (activeTab == 4) {
            // On tab 4 a showing ad dialog is dismissed and the background strip comes back. The
            // screen stays open, and activeTab is reset to 0 so the next press falls through to
            // finish().
            if(dialog!=null){
                if(dialog.getDialog().isShowing()){
                    dialog.dismiss();
                }
            }
            backgroundScroll.setVisibility(View.VISIBLE);
            backgroundScroll.startAnimation(showAnimation);
            activeTab = 0;
        }else if (activeTab == 16) {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
        }else if (activeTab == 8) {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
        } else {
            finish();
        }
        // This runs after every branch, including the ones that do not finish, and it repeats the
        // transition already set in the branches that call finish().
        overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
    }


}
