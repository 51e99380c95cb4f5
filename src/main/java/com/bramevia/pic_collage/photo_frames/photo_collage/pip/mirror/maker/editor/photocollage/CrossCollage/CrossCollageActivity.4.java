package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ZoomableImageView;
import com.google.android.material.appbar.AppBarLayout;

import collage.CollageFragment;
import collage.CollageResources;
import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import gesture.GestureFragment;
import layouts.CollageLayoutData;
import patterns.PatternResources;
import shared.SharedImageHolder;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener,
        FrameAdapter.FrameSelectListener, FragmentCallback,
        FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    private int blurProgress = 0;
    public static CollageEngine puzzleView;
    private CollageLayoutData collageLayoutData;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;
    private FrameAdapter backgroundPickerTwo;
    public TextView headerText;
    private RelativeLayout bottomLayout;
    private LinearLayout backgroundPanel;
    private int bgIndex;
    private RelativeLayout filterPanel;
    public ConstraintLayout canvasLayout;
    private RelativeLayout canvasLayout2;
    RelativeLayout fontPanelRoot;
    RelativeLayout editPanel;
    RelativeLayout mainContainer;
    private RelativeLayout.LayoutParams layoutParams;
    private TextView titleText;
    private SeekBar seekBar1;
    private SeekBar seekBar3;
    private ImageView flipImageA;
    private ImageView flipImageB;
    private ImageView collageButton;
    RelativeLayout previewContainer;
    int screenWidth;
    RelativeLayout textLayout;
    RelativeLayout framesPanel;
    LinearLayout bottomBar;
    RelativeLayout framesLayout;
    TextView fontNameLabel;
    RelativeLayout optionsPanel;
    RelativeLayout stickerLayout ;
    private SeekBar blurSeekBar;
    private AppBarLayout appBar;
    private GestureFragment collageController;
    ImageView textStickerButton;
    private ImageView framesIcon;
    FloatingActionButton doneButton;
    FloatingActionButton fab;
    ImageView bokehButton;
    private ThumbnailAdapter frameAdapter;
    private ThumbnailAdapter firstAdapter;
    private FrameAdapter backgroundGalleryAdapter;
    private SeekBar firstSeekBar;
    private SeekBar cornerSeekBar;
    private String collageType="cross";
    int permissionCount = 0;
    int permissionStep = 0;

    public float scale=1;
    private CollageFragment currentFragment;
    private void initControls() {

        findViewById(R.id.btn_back).setOnClickListener(this::onBackButtonClicked);
        blurSeekBar = findViewById(R.id.seekBar_blur);
        blurSeekBar.setProgress(blurProgress);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                blurProgress=i;
                // The pattern is decoded again from resources on every progress change, indexed by
                // bgIndex, which must stay within patternBackgroundIds.
                Bitmap original=BitmapFactory.decodeResource(getResources(), PatternResources.patternBackgroundIds[bgIndex]);

                if (original != null) {
                    // The blurred bitmap replaces the background everywhere that shows it: the
                    // shared CollageResources drawable, puzzleView, the fragment overlay and the
                    // gesture container.
                    Bitmap blurred = blurBitmap(original, 0.3f, blurProgress);
                    if(blurred !=null ){
                        BitmapDrawable drawable = new BitmapDrawable(blurred);
                        CollageResources.backgroundDrawable = drawable;
                        puzzleView.setBackground(drawable);

                        CollageFragment.overlayLayout.setBackground(drawable);
                        CollageFragment.overlayLayout.invalidate(); // Force redraw
                        // Returning here when collageController is null also skips the container
                        // invalidate further down, which would otherwise dereference null.
                        if (collageController == null) {
                            return;
                        }
                        collageController.container.setBackground(drawable);
                    }else{
                        // Blur unavailable: fall back to the tiled original pattern
                        BitmapDrawable drawable = new BitmapDrawable(original);
                        // Only the fallback drawable is tiled; the blurred drawable keeps the
                        // default stretching.
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                        CollageResources.backgroundDrawable = drawable;
                        puzzleView.setBackground(drawable);

                        CollageFragment.overlayLayout.setBackground(drawable);
                        CollageFragment.overlayLayout.invalidate(); // Force redraw
                        if (collageController == null) {
                            return;
                        }
                        collageController.container.setBackground(drawable);
                    }



                    // Reached only when collageController is non-null, because both branches above
                    // return early if it is null.
                    collageController.container.invalidate();
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        firstSeekBar = findViewById(R.id.seekBar_width);
        firstSeekBar.setMax(100);
        firstSeekBar.setProgress(CollageResources.borderWidth);

        firstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                CollageResources.borderWidth = i;

                // Worked example: progress 0 gives scale 1.0 and the maximum of 100 gives 0.5, so
                // the zoomIn view never shrinks below half size.
                float scaleFactor = 1f - (i / 200.0f); // gradual scale

                findViewById(R.id.zoomIn).setScaleX(scaleFactor);
                findViewById(R.id.zoomIn).setScaleY(scaleFactor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar1 = findViewById(R.id.seekBar_size);
        if(seekBar1!=null) {
            // The maximum is a tenth of screenWidth, so screenWidth has to be set before
            // initControls runs or the maximum comes out as 0 and the slider cannot move.
            seekBar1.setMax(screenWidth/10);
            seekBar1.setProgress(CollageResources.frameMargin);
        }
        cornerSeekBar = findViewById(R.id.seekBar_corner);
        if(cornerSeekBar!=null) {
            // The corner maximum is a fifth of screenWidth, twice the margin range; a 1080-pixel
            // width allows radii from 0 to 216.
            cornerSeekBar.setMax(screenWidth/5);
            cornerSeekBar.setProgress((int) ZoomableImageView.cornerRadius);
        }
        // seekBar1 was only null-checked for setMax and setProgress, so a layout without
        // seekBar_size still throws a NullPointerException here.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {

                    // The raw progress becomes outerSpacing while frameMargin keeps half of it, so
                    // a progress of 10 gives an outer spacing of 10 and a margin of 5.
                    CollageResources.frameMargin = seekBar.getProgress();
                    CollageResources.outerSpacing=CollageResources.frameMargin;
                    CollageResources.frameMargin =CollageResources.frameMargin /2 ;
                    System.out.println("Count " + CollageResources.frameMargin+"    "+CollageResources.outerSpacing );
                    // The margin is clamped to at least 1, so progress values 0 through 3 all give
                    // a frameMargin of 1 even though halving would give 0 or 1.
                    if(CollageResources.frameMargin <=1) {
                        CollageResources.frameMargin = 1;
                    }
                    // This runs inside the try, so if currentFragment is still null the
                    // NullPointerException is caught and printed, and the slider moves without
                    // changing the layout.
                    currentFragment.applyMargins();
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // The radius is static on ZoomableImageView and so is shared by every
                    // instance; the frames below are only invalidated so they redraw with the new
                    // value.
                    ZoomableImageView.cornerRadius = i;
                    ZoomableImageView viewD1 = findViewById(R.id.image_division2_firstframe_1);
                    ZoomableImageView viewD2 = findViewById(R.id.image_division2_firstframe_2);
                    ZoomableImageView viewD3 = findViewById(R.id.image_division2_firstframe_3);
                    ZoomableImageView viewD4 = findViewById(R.id.image_division2_firstframe_4);
                    ZoomableImageView viewD5 = findViewById(R.id.image_division2_firstframe_5);
                    ZoomableImageView viewD6 = findViewById(R.id.image_division2_firstframe_6);
                    ZoomableImageView viewD7 = findViewById(R.id.image_division2_firstframe_7);
                    ZoomableImageView viewD8 = findViewById(R.id.image_division2_firstframe_8);
                    ZoomableImageView viewD9 = findViewById(R.id.image_division2_firstframe_9);

                    // Each frame id is checked on its own because the current layout may contain
                    // fewer than nine frames.
                    if (viewD1 != null) {
                        viewD1.invalidate();
                    }
                    if (viewD2 != null) {
                        viewD2.invalidate();
                    }
                    if (viewD3 != null) {
                        viewD3.invalidate();
                    }
                    if (viewD4 != null) {
                        viewD4.invalidate();
                    }
                    if (viewD5 != null) {
                        viewD5.invalidate();
                    }
                    if (viewD6 != null) {
                        viewD6.invalidate();
                    }
                    if (viewD7 != null) {
                        viewD7.invalidate();
                    }
                    if (viewD8 != null) {
                        viewD8.invalidate();
                    }
                    if (viewD9 != null) {
                        viewD9.invalidate();
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar3 = findViewById(R.id.seekBar_zoom);
        if(seekBar3!=null) {
            seekBar3.setMax(100);
        }
        if(seekBar3!=null) {
            // The zoom slider starts from innerSpacing even though its listener uses the progress
            // as a scale, not as a spacing value.
            seekBar3.setProgress(CollageResources.innerSpacing);}
        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // Worked example: progress 50 gives a scale of 0.75; the value is also kept in
                    // the public field scale so other code can read the current zoom.
                    scale = 1f - (i / 200.0f); // gradual scale
                    findViewById(R.id.zoming).setScaleX(scale);
                    findViewById(R.id.zoming).setScaleY(scale);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setOnCollageDoubleTapListener(this);
        SeekBar sample = (SeekBar) findViewById(R.id.degree_seek_bar);
        SeekBar degree=(SeekBar) findViewById(R.id.degree_seek_bar_1);
        canvasLayout = findViewById(R.id.content_process);


        canvasLayout.setOnTouchListener((view, motionEvent) -> CrossCollageActivity.this.onFontPanelTouch(view, motionEvent));
        // The layout data must be set before the resize that the global layout listener below
        // performs after the first layout pass.
        puzzleView.setPuzzleLayout(collageLayoutData);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        puzzleView.setAnimateDuration(300);
        canvasLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                canvasLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
// The canvas is resized to 1 by 1 once, after the first layout pass; the listener removes itself
// first so later layout passes do not resize again.
int width=Math.round(1);
int height = Math.round(1);
                CrossCollageActivity.this.resizeCanvas(width,height);

            }
        });
        puzzleView.setOnPieceSelectedListener((piece, adadp) -> CrossCollageActivity.this.onPanelItemSelected(piece, adadp));
        puzzleView.setPiecePadding(10.0f);
        flipImageA = findViewById(R.id.ib_stickerscollage);
        flipImageB = findViewById(R.id.bgs_color);
        fontPanelRoot = findViewById(R.id.bottomcollay);
        filterPanel = findViewById(R.id.collagerecycle);
        collageButton = findViewById(R.id.btn_collage);
        fontNameLabel = findViewById(R.id.bshadow);
        framesIcon = findViewById(R.id.btn_frames);
        ImageView replace = findViewById(R.id.btn_replace);
        ImageView rotate = findViewById(R.id.btn_rotate);
        ImageView flip = findViewById(R.id.btn_flip_horizontal);
        doneButton = findViewById(R.id.bg_color_applycol);
        editPanel = findViewById(R.id.pick_colorcol);
        textStickerButton = findViewById(R.id.textstick);
        framesLayout = findViewById(R.id.frameslin);
        bokehButton = findViewById(R.id.bokey);
        optionsPanel = findViewById(R.id.overlay_btn);
        framesPanel = findViewById(R.id.frames_btn);

        doneButton.setOnClickListener(this::onCloseButtonClicked);



        replace.setOnClickListener(this);




        rotate.setOnClickListener(this);
        flip.setOnClickListener(this);
        framesLayout.setOnClickListener(this);
        collageButton.setOnClickListener(this);
        flipImageA.setOnClickListener(this);

        textStickerButton.setOnClickListener(this);

        bottomBar = findViewById(R.id.btn_save);
       bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // permission_count persists across launches, so the permission dialog is shown at
                // most once; after that the save goes ahead without the permissions.
                permissionCount = preferences.getInt("permission_count", 0);
                // Storage permissions are only checked up to API 29
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ) {
                    // The request is made only when both read and write are denied; if either one
                    // is granted, this is treated as having permission.
                    if (ContextCompat.checkSelfPermission(CrossCollageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CrossCollageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (permissionCount < 1) {
                            ActivityCompat.requestPermissions(CrossCollageActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    10
                            );
                            permissionCount++;
                            prefsEditor.putInt("permission_count", permissionCount).apply();
                            // Returning right after the request means nothing is captured on this
                            // tap, so the user has to tap save again once they have answered.
                            return;
                        } else {
                            permissionStep = 0;
                            // This path also returns before the capture below, so only
                            // saveCollageImage handles the save when permission was already asked
                            // for once.
                            saveCollageImage();
                            return;
                        }
                    } else {

                        hideAllBorders();

                        // Only the first visible panel in this order is closed: filter, then edit,
                        // then bottom. The bottom branch also closes filter and edit in case they
                        // are open at the same time.
                        if (filterPanel.getVisibility() == View.VISIBLE) {
                            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                            filterPanel.startAnimation(slideDown);
                            filterPanel.setVisibility(View.GONE);
                            fab.setVisibility(View.GONE);

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);

                            Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        } else if (editPanel.getVisibility() == View.VISIBLE) {
                            hideAllBorders();

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);

                            Animation pickColorSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                            editPanel.startAnimation(pickColorSlide);
                            editPanel.setVisibility(View.GONE);

                            Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
                            hideAllBorders();

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);
                            bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            bottomLayout.setVisibility(View.GONE);
                            Animation slideUpBottom;

                            if (filterPanel.getVisibility() == View.VISIBLE) {
                                filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                                filterPanel.setVisibility(View.GONE);
                                fab.setVisibility(View.GONE);

                            }
                            if (editPanel.getVisibility() == View.VISIBLE) {
                                editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                                editPanel.setVisibility(View.GONE);
                            }

                            slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        }
                    }

                } else {

                    hideAllBorders();

                    if (filterPanel.getVisibility() == View.VISIBLE) {
                        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                        filterPanel.startAnimation(slideDown);
                        filterPanel.setVisibility(View.GONE);
                        fab.setVisibility(View.GONE);

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);

                        Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    } else if (editPanel.getVisibility() == View.VISIBLE) {
                        hideAllBorders();

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);

                        Animation pickColorSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                        editPanel.startAnimation(pickColorSlide);
                        editPanel.setVisibility(View.GONE);

                        Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    } else if (bottomLayout.getVisibility() == View.VISIBLE) {
                        hideAllBorders();

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);
                        bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                        bottomLayout.setVisibility(View.GONE);
                        Animation slideUpBottom;

                        if (filterPanel.getVisibility() == View.VISIBLE) {
                            filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            filterPanel.setVisibility(View.GONE);
                            fab.setVisibility(View.GONE);

                        }
                        if (editPanel.getVisibility() == View.VISIBLE) {
                            editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            editPanel.setVisibility(View.GONE);
                        }

                        slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    }
                }

                // The view is refreshed and the borders hidden before capture so the saved bitmap
                // shows no selection lines; resetAfterSave runs only after the capture.
                CrossCollageActivity.puzzleView.refresh();
                SharedImageHolder.sharedBitmap = captureViewBitmap(canvasLayout);
                resetAfterSave();
            }
        });
        // The same screenWidth/10 range and halving rule as the size slider apply here, so the two
        // sliders write the same shared spacing fields.
        if (sample != null) {
            sample.setMax(screenWidth/10);
            sample.setProgress(CollageResources.frameMargin);
        }
        // sample was only null-checked for its setup, so setting the listener still fails if
        // degree_seek_bar is missing from the layout.
        sample.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {


                    CollageResources.outerSpacing=seekBar.getProgress();
                    CollageResources.frameMargin =CollageResources.outerSpacing /2 ;
                    if(CollageResources.frameMargin <=1) {
                        CollageResources.frameMargin = 1;
                    }
                    // The raw progress is also used as the piece corner radian, so one slider
                    // controls both spacing and rounding.
                    CrossCollageActivity.puzzleView.setPieceRadian(i);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        System.out.println("maxxx    " + screenWidth/10  +"     " +CollageResources.frameMargin);
        // Padding runs from 0 to 30 and starts at 10, which matches the 10.0f piece padding set
        // earlier, so the first drag does not cause a jump.
        degree.setMax(30);
        degree.setProgress(10);
        degree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int padding = i;
                CrossCollageActivity.puzzleView.setPiecePadding((float) padding);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mainContainer = findViewById(R.id.collagelin);
        previewContainer = findViewById(R.id.bglin);
        textLayout = findViewById(R.id.textlin);
        stickerLayout = findViewById(R.id.sticklin);
        appBar =   findViewById(R.id.toolbar);
        mainContainer.setOnClickListener(this::onApplyClicked);

        stickerLayout.setOnClickListener(this::onFlipAClicked);
        textLayout.setOnClickListener(this::onFlipBClicked);
        previewContainer.setOnClickListener(this::onPuzzleViewClicked);
    }
}
