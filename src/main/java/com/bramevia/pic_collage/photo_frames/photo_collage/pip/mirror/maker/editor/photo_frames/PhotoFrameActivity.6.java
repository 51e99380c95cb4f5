package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ads.AdLoader;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.HorizontalListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.StickerActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.Sticker_Selection;

import data.SharedImageHolder;

import gesture.ScaleGestureDetector;
import gesture.Vector2D;

import model.BackgroundItem;

import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerTextView;

import app.collage.res.CollageResources;

import java.util.ArrayList;

/**
 * Editor screen for the photo frames: one to four photo slots under a frame overlay, plus text and
 * stickers. Each slot can be dragged, pinched and rotated, and slots swap images by drag and drop.
 */
public class PhotoFrameActivity extends AppCompatActivity implements
        StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener, GestureDetector.OnGestureListener {
    /**
     * These views and the drag listeners are static, so they are shared across instances of this
     * screen and outlive it until they are reassigned.
     */
    public static RelativeLayout framesView, frameContainer, canvasLayout, midRelLayout;
    ImageView backImage, backgroundImage, frameImage, frame1Image;
    public static LinearLayout framesLayout, textLayout, bottomLayout;
    SwitchCompat shadowSwitch;
    int mode;
    public final String photoFrameTag;
    private DisplayMetrics displayMetrics2;
    ImageView imageView1, imageView2, imageView3, imageView4;
    // 0 = none, 1 = drag, 2 = zoom
    int touchMode = 0;
    float rotation = 0f;
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    float scale = 1;
    float currentAngle = 0f;
    private DisplayMetrics displayMetrics;
    private float scaleX;
    private float canvasHeight;
    public static View.OnDragListener dragListenerFrame, dragListenerSticker, dragListenerText, dragListenerPhoto;

    public Animation hideAnimation, showAnimation, fabHideAnim, slideUpAnim2, fadeOutAnimation;
    Animation selectAnimation;
    /**
     * Set once a slot has copied its current image matrix and switched to MATRIX scale type. A
     * drag end clears it so the slot re-reads the matrix of its new image.
     */
    private boolean firstFlipped, secondFlipped, thirdFlipped, fourthFlipped;

    private int frameWidth;
    private int frameHeight;
    private int photoWidth, photoHeight, photoLeft, photoTop;
    LinearLayout bannerLayout;
    public static String fontName = "fn1.ttf";
    private RelativeLayout container1, container2, container3, container4;
    private RelativeLayout childContainer;
    public static AdLoader dialog;
    boolean frameChanged;
    private int activeStickerId;
    private int currentIndex;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private ArrayList galleryItems;
    ImageAdapter adapter;
    private View activeView;
    float[] matrixValues = null;
    private FloatingActionButton doneButton;
    FloatingActionButton actionButton;
    /**
     * Current bottom tab: 0 while the frame picker is open, 13 for frames or background, 14 for
     * stickers, 15 for text.
     */
    public static int activeTab;
    private ScaleGestureDetector scaleGestureDetector;
    MotionEvent lastEvent;
    private final Matrix m1 = new Matrix();
    private final Matrix m2 = new Matrix();
    private final Matrix m3 = new Matrix();
    private final Matrix m4 = new Matrix();

    private Integer[] fontIcons;
    private String folderPath = null;
    String currentFolder;
    float scaleFactor;
    LinearLayout bottomBar;
    private TextView frameHead, saveHead, bgsText, addText, addStickersText;
    RelativeLayout backgroundScroll;
    private GestureDetector gestureDetector1;
    private GestureDetector gestureDetector2;
    private GestureDetector gestureDetector3;
    private GestureDetector flingDetector;
    Bitmap selectedBitmap;
    private int frameId;
    private RelativeLayout.LayoutParams frame1Params, frame2Params, frame3Params, frame4Params;
    private RelativeLayout.LayoutParams clickLayoutParams;
    CollageHelper colorPicker;
    MyApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in onCreate runs inside one try. An exception at any step only prints a trace
        // and skips every listener set up after it.
        try {
            setContentView(R.layout.photoframe);

            RelativeLayout ad_lay = findViewById(R.id.ad_lay);
            // The banner ad is shown only when a network is reachable and the application object
            // allows ads. Otherwise the ad area is removed from layout.
            if (CollageResources.isNetworkConnected(PhotoFrameActivity.this) && application != null && application.canShowAds()) {
                loadBannerAd();
                ad_lay.setVisibility(View.VISIBLE);
            } else {
                ad_lay.setVisibility(View.GONE);
            }
            frameHead = findViewById(R.id.toolbar_title);
            saveHead = findViewById(R.id.photoframesave);
            bgsText = findViewById(R.id.bgs_text);
            addText = findViewById(R.id.add_text);
            addStickersText = findViewById(R.id.addstickers);

            updateLabels();

            Display display = getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            scaleX = (float) displayMetrics.widthPixels;
            // Canvas height is the screen height less 104dp. For example, a 1920px-tall screen at
            // density 3 gives 1920 - 312 = 1608px.
            canvasHeight = ((float) displayMetrics.heightPixels) - DimensionUtils.dpToPx(this, 104);


            initToast();

            showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
            fabHideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            slideUpAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            colorPicker = new CollageHelper();


            initFontPicker();
            ColorSeekBar seekBar = (ColorSeekBar) findViewById(R.id.pickercollage);

            shadowSwitch = (SwitchCompat) findViewById(R.id.shadow);
            // The switch starts checked. Toggling it sets shadow strength 5 or 0, but only on text
            // stickers whose border is visible.
            shadowSwitch.setChecked(true);
            shadowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        for (int i = 0; i < childContainer.getChildCount(); i++) {
                            View childView = childContainer.getChildAt(i);

                            if (childView instanceof StickerTextView) {
                                StickerTextView snurim = (StickerTextView) childView;

                                // A visible border marks the selected text sticker, so only that
                                // sticker picks up the shadow change.
                                if (snurim.getBorderVisibility()) {
                                    snurim.setTextShadowProg(5);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < childContainer.getChildCount(); i++) {
                            View childView = childContainer.getChildAt(i);

                            if (childView instanceof StickerTextView) {
                                StickerTextView snurim = (StickerTextView) childView;

                                if (snurim.getBorderVisibility()) {
                                    snurim.setTextShadowProg(0);
                                }
                            }
                        }
                    }
                }
            });
            seekBar.setMaxPosition(100);
            seekBar.setShowAlphaBar(true);
            seekBar.setThumbHeight(30);
            seekBar.setColorBarPosition(83);
            seekBar.setColorSeeds(R.array.material_colors);
            seekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int i, int i2, int i3) {
                    // Color changes reach bordered views only when the first value is non-zero.
                    if (i != 0) {
                        applyColorToBorderedViews(i3);
                    }
                }

                @Override
                public void onDragStateChanged(boolean z) {
                }
            });

            galleryItems = new ArrayList();

            adapter = new ImageAdapter(PhotoFrameActivity.this, galleryItems);

            final HorizontalListView gallery = (HorizontalListView) findViewById(R.id.gallery);

            if (gallery != null) {
                gallery.setAdapter(this.adapter);
            }

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = prefs.edit();

            dialog = new AdLoader(PhotoFrameActivity.this);

            bannerLayout = (LinearLayout) findViewById(R.id.toolbar);

            backImage = (ImageView) findViewById(R.id.help);

            backgroundScroll = (RelativeLayout) findViewById(R.id.background_scroll);
            framesView = (RelativeLayout) findViewById(R.id.frames_view);

            // The frames/background tab (13) is the starting tab.
            activeTab = 13;
            LinearLayout back = (LinearLayout) findViewById(R.id.back);
            bottomBar = (LinearLayout) findViewById(R.id.saving);

            imageView1 = (ImageView) findViewById(R.id.img1);
            imageView2 = (ImageView) findViewById(R.id.img2);
            imageView3 = (ImageView) findViewById(R.id.img3);
            imageView4 = (ImageView) findViewById(R.id.img4);

            container1 = (RelativeLayout) findViewById(R.id.img1_lay);
            container2 = (RelativeLayout) findViewById(R.id.img2_lay);
            container3 = (RelativeLayout) findViewById(R.id.img3_lay);
            container4 = (RelativeLayout) findViewById(R.id.img4_lay);

            framesLayout = (LinearLayout) findViewById(R.id.frames);
            bottomLayout = (LinearLayout) findViewById(R.id.stickers);
            textLayout = (LinearLayout) findViewById(R.id.text);


            canvasLayout = (RelativeLayout) findViewById(R.id.midRelative);
            midRelLayout = (RelativeLayout) findViewById(R.id.mid_rel);
            frameContainer = (RelativeLayout) findViewById(R.id.rootview);
            frameImage = (ImageView) findViewById(R.id.frame);
            frame1Image = (ImageView) findViewById(R.id.frame1);
            final TextView textView = (TextView) findViewById(R.id.layout_visible);

            canvasLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false lets the canvas touch still reach other handlers after every
                    // sticker is deselected.
                    deselectAllStickers();
                    return false;
                }
            });

            frameImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            frame1Image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });


            backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(PhotoFrameActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.help_frames);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    ImageView img = (ImageView) dialog.findViewById(R.id.webview);
                    ((AnimationDrawable) img.getBackground()).start();
                    dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                    dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.dimAmount = 0.8f;
                    lp.screenBrightness = 1;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                }
            });

            // Open the text input dialog
            textLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activeTab = 15;
                    showTextInputDialog("");
                }
            });

            // Open the sticker picker: online selection when connected, bundled stickers otherwise
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activeTab = 14;

                    Intent intent1;
                    if (CollageResources.isNetworkConnected(PhotoFrameActivity.this)) {
                        intent1 = new Intent(PhotoFrameActivity.this, Sticker_Selection.class);
                        // Request code 5 marks the online sticker picker and 6 the bundled one, so
                        // the result handler can tell the sources apart.
                        startActivityForResult(intent1, 5);
                    } else {
                        intent1 = new Intent(PhotoFrameActivity.this, StickerActivity.class);
                        startActivityForResult(intent1, 6);
                    }
                    PhotoFrameActivity.this.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                }
            });

            // These replace the slide_up1/slide_down1 animations loaded earlier. From here on,
            // show and hide use slide_up and slide_down.
            showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);



            Bundle extras = getIntent().getExtras();

            // These two extras choose the frame: "key_image_pos" defaults to 0 and "key_tab_pos"
            // defaults to 2. getExtras() must not be null here.
            frameWidth = extras.getInt("key_image_pos", 0);
            frameHeight = extras.getInt("key_tab_pos", 2);

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            this.displayMetrics2 = metrics;
            this.photoWidth = metrics.widthPixels;
            this.photoHeight = metrics.heightPixels;
            this.photoLeft = this.photoWidth;
            this.photoTop = this.photoHeight;
            // The starting sticker id equals the frame index from the intent.
            activeStickerId = frameWidth;


            // "tell" chooses the slot layout: 1 to 4 are frame modes, 0 skips frame setup, and 5
            // takes its own layout path below. The welcome dialog shows for every mode except 1.
            mode = extras.getInt("tell");
            if (mode != 1) {
                this.showWelcomeDialog();
            }
            if (mode != 0) {
                String folder;

                // Each mode matches only its own second index: mode 1 needs 0, mode 2 needs 1,
                // mode 3 needs 2 and mode 4 needs 3. Any other pair, or an index outside 0 to 5,
                // leaves the frame image unset and folderPath null.
                if (mode == 1) {

                    folder = "/Photo Editor/.single";
                    if (mode == 1 && frameWidth == 0 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_5);
                        fontIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 1 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_4);
                        fontIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 2 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_6);
                        fontIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 3 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_1);
                        fontIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 4 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_2);
                        fontIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 5 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_3);
                        fontIcons = singleFrameIds;
                        folderPath = folder;
                    }


                } else if (mode == 2) {
                    folder = "/Photo Editor/.double";
                    if (mode == 2 && frameWidth == 0 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_3);
                        fontIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 1 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_4);
                        fontIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 2 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_2);
                        fontIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 3 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_1);
                        fontIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }


                    if (mode == 2 && frameWidth == 4 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_5);
                        fontIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 5 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_6);
                        fontIcons = doubleFrameIds;
                        folderPath = folder;
                    }

                } else if (mode == 3) {

                    folder = "/Photo Editor/.triple";
                    if (mode == 3 && frameWidth == 0 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_4);
                        fontIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 1 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_2);
                        fontIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 2 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_1);
                        fontIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 3 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_3);
                        fontIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 4 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_5);
                        fontIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 5 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_6);
                        fontIcons = tripleFrameIds;
                        folderPath = folder;
                    }

                } else if (mode == 4) {
                    folder = "/Photo Editor/.four";
                    if (mode == 4 && frameWidth == 0 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_1);
                        fontIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 1 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_2);
                        fontIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 2 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_3);
                        fontIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 3 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_4);
                        fontIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 4 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_5);
                        fontIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 5 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_6);
                        fontIcons = fourFrameIds;
                        folderPath = folder;
                    }

                }

            }

            // Slot sizes depend on the measured canvas, so they are set only once layout has run.
            ViewTreeObserver viewTreeObserver = canvasLayout.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


                @Override
                public void onGlobalLayout() {
                    // Mode 5 stores the measured canvas size in photoTop and photoLeft and keeps
                    // the screen width and height in photoWidth and photoHeight. Its listener is
                    // removed through frameContainer's observer.
                    if (mode == 5) {
                        frameContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        PhotoFrameActivity.this.photoTop = canvasLayout.getMeasuredHeight();
                        PhotoFrameActivity.this.photoLeft = canvasLayout.getMeasuredWidth();
                        PhotoFrameActivity.this.clickLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                        applyLayout(mode);
                    } else {
                        // Frame modes keep the screen width and take the canvas height, so each
                        // slot starts at full width and full canvas height. The listener is then
                        // removed so this runs once.
                        photoHeight = canvasLayout.getMeasuredHeight();
                        frame1Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame2Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame3Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame4Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);

                        clickLayoutParams = new RelativeLayout.LayoutParams(-1, -1);

                        applyLayout(mode);
                        canvasLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                }


            });

            if (textView != null) {

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activeTab = 13;
                        backgroundScroll.setVisibility(View.VISIBLE);
                        backgroundScroll.startAnimation(showAnimation);
                    }
                });
            }


            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });


            loadAllFrames();
            refreshAdapter();

            if (gallery != null) {
                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.notifyDataSetChanged();
                        activeStickerId = position;


                        // Only one gallery item shows the selection ring at a time. The ring is
                        // hidden on the last item before being shown on the new one.
                        if (activeView != null) {
                            ImageView imageOnClick = (ImageView) activeView.findViewById(R.id.circleshadowid);
                            imageOnClick.setVisibility(View.INVISIBLE);
                        }
                        activeView = adapter.getView(position, view, gallery);
                        ImageView imageOnSelect = (ImageView) activeView.findViewById(R.id.circleshadowid);
                        imageOnSelect.setVisibility(View.VISIBLE);

                        frameId = position;
                        BackgroundItem item = ((BackgroundItem) galleryItems.get(position));
                        selectedBitmap = null;
                        if (item.isResource()) {
                            selectedBitmap = BitmapFactory.decodeResource(getResources(), item.getResourceId());
                        } else {
                            try {
                                String strImgPath = item.getPath();
                                // For file items, the frame id is the number in the file name
                                // after the folder. For example, ".../Photo Editor/.double/7.png"
                                // gives 7. This needs folderPath to be set. If parsing fails,
                                // decodeFile is skipped, selectedBitmap stays null, and
                                // loadPhotoAsync still runs.
                                frameId = Integer.parseInt(((BackgroundItem) galleryItems.get(position)).path.split(folderPath + "/")[1].split(".png")[0]);
                                selectedBitmap = BitmapFactory.decodeFile(strImgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        loadPhotoAsync();
                    }
                });
            }

            framesLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activeTab = 13;

                    backgroundScroll.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    framesView.startAnimation(showAnimation);
                    framesView.setVisibility(View.VISIBLE);

                    doneButton.setVisibility(View.VISIBLE);
                    // The tab is set to 13 and then replaced by 0 while the frame picker is open.
                    activeTab = 0;
                }
            });

            doneButton = (FloatingActionButton) PhotoFrameActivity.this.findViewById(R.id.doneedit);

            doneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    framesView.startAnimation(hideAnimation);
                    framesView.setVisibility(View.GONE);
                    doneButton.setVisibility(View.GONE);
                    backImage.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    backgroundScroll.setVisibility(View.VISIBLE);
                }

            });


            scaleGestureDetector = new ScaleGestureDetector(new ScaleListener());
            gestureDetector1 = new GestureDetector(this);
            gestureDetector2 = new GestureDetector(this);
            gestureDetector3 = new GestureDetector(this);
            flingDetector = new GestureDetector(this);
            imageView1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    currentIndex = 0;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    // Each slot uses the same pattern. ACTION_DOWN and ACTION_POINTER_DOWN save
                    // the current matrix into SharedImageHolder as a baseline. Each move rebuilds
                    // the matrix from that baseline, so changes never compound from one event to
                    // the next.
                    lastEvent = event;
                    scaleGestureDetector.processTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isInProgress();
                    // If not scaling, continue with other touch event handling
                    if (!isScaling) {
                        isScaling = gestureDetector1.onTouchEvent(event);
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {


                        case MotionEvent.ACTION_DOWN:

                            if (mode == 5)
                                bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            else
                                bannerLayout.setBackgroundColor(getResources().getColor(R.color.Transparent1));


                            // The first touch copies the matrix that fitting produced before
                            // switching to MATRIX. Switching first would drop the fitted
                            // placement.
                            if (!firstFlipped) {
                                Matrix matrix1 = imageView1.getImageMatrix();
                                m1.set(matrix1);
                                imageView1.setScaleType(ImageView.ScaleType.MATRIX);
                                firstFlipped = true;
                            }
                            SharedImageHolder.matrix1.set(m1);
                            startPoint.set(event.getX(), event.getY());


                            touchMode = 1;
                            matrixValues = null;

                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            // The finger spacing at the start of a pinch is the base for the scale
                            // ratio. For example, a start spacing of 200px and a current spacing
                            // of 300px gives a scale of 1.5.
                            scale = spacingBetween(event);
                            SharedImageHolder.matrix1.set(m1);
                            // Scaling pivots on the midpoint between the fingers recorded at pinch
                            // start.
                            computeMidpoint(endPoint, event);
                            touchMode = 2;

                            // A non-null array marks an active two-finger gesture. Only its
                            // presence is read, to enable rotation.
                            matrixValues = new float[4];

                            // storing coordinates for first finger
                            matrixValues[0] = event.getX(0);
                            matrixValues[1] = event.getX(1);

                            // storing coordinates for second finger
                            matrixValues[2] = event.getY(0);
                            matrixValues[3] = event.getY(1);

                            // Rotation is applied relative to this starting angle. For example, a
                            // start of 30° and a current angle of 75° rotate by 45°.
                            rotation = angleBetween(event);


                            break;

                        case MotionEvent.ACTION_MOVE:

                            if (touchMode == 1) {

                                m1.set(SharedImageHolder.matrix1);
                                // create the transformation in the matrix of points
                                m1.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m1.set(SharedImageHolder.matrix1);
                                    // Spacing of 10px or less is ignored, so a near-zero distance
                                    // cannot produce a huge or infinite scale.
                                    if (newDist > 10f) {
                                        float scale = (newDist / PhotoFrameActivity.this.scale);
                                        m1.postScale(scale, scale, endPoint.x, endPoint.y);
                                    }
                                    if (matrixValues != null) {

                                        // getting the latest position of pointers
                                        currentAngle = angleBetween(event);
                                        float diffAngle = currentAngle - rotation;
                                        // Rotation pivots on the view centre, not on the pinch
                                        // midpoint that scaling uses.
                                        m1.postRotate(diffAngle,
                                                +v.getMeasuredWidth() / 2,
                                                v.getMeasuredHeight() / 2);
                                    }

                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // Only slot 1 restores the toolbar background on finger up.
                            bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Lifting one finger ends the gesture. The remaining finger does
                            // nothing until a new ACTION_DOWN.
                            touchMode = 0;
                            matrixValues = null;
                            break;
                    }

                    // Perform the transformation
                    view.setImageMatrix(m1);
                    // Return true if the event was consumed
                    if (!isScaling) {
                        isScaling = scaleGestureDetector.processTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    currentIndex = 1;
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.processTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isInProgress();
                    // If not scaling, continue with other touch event handling
                    if (!isScaling) {
                        isScaling = gestureDetector2.onTouchEvent(event);
                    }
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {


                        case MotionEvent.ACTION_DOWN:
                            if (!secondFlipped) {
                                Matrix matrix1 = imageView2.getImageMatrix();
                                m2.set(matrix1);
                                imageView2.setScaleType(ImageView.ScaleType.MATRIX);
                                secondFlipped = true;
                            }
                            SharedImageHolder.matrix2.set(m2);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrix2.set(m2);
                            computeMidpoint(endPoint, event);
                            touchMode = 2;

                            matrixValues = new float[4];

                            // storing coordinates for first finger
                            matrixValues[0] = event.getX(0);
                            matrixValues[1] = event.getX(1);

                            // storing coordinates for second finger
                            matrixValues[2] = event.getY(0);
                            matrixValues[3] = event.getY(1);

                            rotation = angleBetween(event);


                            break;

                        case MotionEvent.ACTION_MOVE:

                            if (touchMode == 1) {

                                m2.set(SharedImageHolder.matrix2);
                                // create the transformation in the matrix of points
                                m2.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m2.set(SharedImageHolder.matrix2);
                                    if (newDist > 10f) {
                                        float scale = (newDist / PhotoFrameActivity.this.scale);
                                        m2.postScale(scale, scale, endPoint.x, endPoint.y);
                                    }
                                    if (matrixValues != null) {
                                        // getting the latest position of pointers
                                        currentAngle = angleBetween(event);
                                        float diffAngle = currentAngle - rotation;
                                        m2.postRotate(diffAngle,
                                                +v.getMeasuredWidth() / 2,
                                                v.getMeasuredHeight() / 2);
                                    }

                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = 0;
                            matrixValues = null;
                            break;

                    }
                    // Perform the transformation
                    view.setImageMatrix(m2);
                    // Return true if the event was consumed
                    if (!isScaling) {
                        isScaling = scaleGestureDetector.processTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    currentIndex = 2;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.processTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isInProgress();
                    // If not scaling, continue with other touch event handling
                    if (!isScaling) {
                        isScaling = gestureDetector3.onTouchEvent(event);
                    }
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN:
                            if (!thirdFlipped) {
                                Matrix matrix1 = imageView3.getImageMatrix();
                                m3.set(matrix1);
                                imageView3.setScaleType(ImageView.ScaleType.MATRIX);
                                thirdFlipped = true;
                            }
                            SharedImageHolder.matrix3.set(m3);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrix3.set(m3);
                            computeMidpoint(endPoint, event);
                            touchMode = 2;

                            matrixValues = new float[4];

                            // storing coordinates for first finger
                            matrixValues[0] = event.getX(0);
                            matrixValues[1] = event.getX(1);

                            // storing coordinates for second finger
                            matrixValues[2] = event.getY(0);
                            matrixValues[3] = event.getY(1);

                            rotation = angleBetween(event);


                            break;

                        case MotionEvent.ACTION_MOVE:

                            if (touchMode == 1) {

                                m3.set(SharedImageHolder.matrix3);
                                // create the transformation in the matrix of points
                                m3.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m3.set(SharedImageHolder.matrix3);
                                    if (newDist > 10f) {
                                        float scale = (newDist / PhotoFrameActivity.this.scale);
                                        m3.postScale(scale, scale, endPoint.x, endPoint.y);
                                    }
                                    if (matrixValues != null) {

                                        // getting the latest position of pointers
                                        currentAngle = angleBetween(event);
                                        float diffAngle = currentAngle - rotation;
                                        m3.postRotate(diffAngle,
                                                +v.getMeasuredWidth() / 2,
                                                v.getMeasuredHeight() / 2);
                                    }

                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = 0;
                            matrixValues = null;
                            break;

                    }
                    // Perform the transformation
                    view.setImageMatrix(m3);
                    // Return true if the event was consumed
                    if (!isScaling) {
                        isScaling = scaleGestureDetector.processTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    currentIndex = 3;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.processTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isInProgress();
                    // If not scaling, continue with other touch event handling
                    if (!isScaling) {
                        isScaling = flingDetector.onTouchEvent(event);
                    }
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN:
                            if (!fourthFlipped) {
                                Matrix matrix1 = imageView4.getImageMatrix();
                                m4.set(matrix1);
                                imageView4.setScaleType(ImageView.ScaleType.MATRIX);
                                fourthFlipped = true;
                            }
                            SharedImageHolder.matrix4.set(m4);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrix4.set(m4);
                            computeMidpoint(endPoint, event);
                            touchMode = 2;

                            matrixValues = new float[4];

                            // storing coordinates for first finger
                            matrixValues[0] = event.getX(0);
                            matrixValues[1] = event.getX(1);

                            // storing coordinates for second finger
                            matrixValues[2] = event.getY(0);
                            matrixValues[3] = event.getY(1);

                            rotation = angleBetween(event);


                            break;

                        case MotionEvent.ACTION_MOVE:

                            if (touchMode == 1) {

                                m4.set(SharedImageHolder.matrix4);
                                // create the transformation in the matrix of points
                                m4.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m4.set(SharedImageHolder.matrix4);
                                    if (newDist > 10f) {
                                        float scale = (newDist / PhotoFrameActivity.this.scale);
                                        m4.postScale(scale, scale, endPoint.x, endPoint.y);
                                    }
                                    if (matrixValues != null) {

                                        // getting the latest position of pointers
                                        currentAngle = angleBetween(event);
                                        float diffAngle = currentAngle - rotation;
                                        m4.postRotate(diffAngle,
                                                +v.getMeasuredWidth() / 2,
                                                v.getMeasuredHeight() / 2);
                                    }

                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = 0;
                            matrixValues = null;
                            break;

                    }
                    // Perform the transformation
                    view.setImageMatrix(m4);
                    // Return true if the event was consumed
                    if (!isScaling) {
                        isScaling = scaleGestureDetector.processTouch(view, event);
                    }
                    return isScaling;
                }
            });


            dragListenerSticker = new View.OnDragListener() {

                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
                    // Every event returns true, so this slot stays a drop target for the whole
                    // drag.
                    switch (action) { // switch statement to handle different actions
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundDrawable(enterShape); // change the shape of the view
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            // Clearing the flag makes the slot re-read its image matrix on the
                            // next touch, since its drawable may have been swapped.
                            firstFlipped = false;
                            frameChanged = true;
                            break;
                        case DragEvent.ACTION_DROP:
                            // swap the images of the drop target and the dragged view
                            ImageView target = imageView1;
                            ImageView dropped = (ImageView) event.getLocalState();
                            Drawable targetDraw = target.getDrawable();
                            Drawable droppedDraw = dropped.getDrawable();
                            dropped.setImageDrawable(targetDraw);
                            target.setImageDrawable(droppedDraw);
                            break;
                    }
                    return true;
                }
            };


            dragListenerFrame = new View.OnDragListener() {

                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
                    switch (action) { // switch statement to handle different actions
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundDrawable(enterShape); // change the shape of the view
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            secondFlipped = false;
                            frameChanged = true;
                            break;
                        case DragEvent.ACTION_DROP:
                            // swap the images of the drop target and the dragged view
                            ImageView target = imageView2;
                            ImageView dropped = (ImageView) event.getLocalState();
                            Drawable targetDraw = target.getDrawable();
                            Drawable droppedDraw = dropped.getDrawable();
                            dropped.setImageDrawable(targetDraw);
                            target.setImageDrawable(droppedDraw);
                            break;
                    }
                    return true;
                }
            };

            dragListenerText = new View.OnDragListener() {

                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
                    switch (action) { // switch statement to handle different actions
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundDrawable(enterShape); // change the shape of the view
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            thirdFlipped = false;
                            frameChanged = true;
                            break;
                        case DragEvent.ACTION_DROP:
                            // swap the images of the drop target and the dragged view
                            ImageView target = imageView3;
                            ImageView dropped = (ImageView) event.getLocalState();
                            Drawable targetDraw = target.getDrawable();
                            Drawable droppedDraw = dropped.getDrawable();
                            dropped.setImageDrawable(targetDraw);
                            target.setImageDrawable(droppedDraw);
                            break;
                    }
                    return true;
                }
            };

            dragListenerPhoto = new View.OnDragListener() {

                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
                    switch (action) { // switch statement to handle different actions
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundDrawable(enterShape); // change the shape of the view
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            frameChanged = true;
                            fourthFlipped = false;
                            break;
                        case DragEvent.ACTION_DROP:
                            // swap the images of the drop target and the dragged view
                            ImageView target = imageView4;
                            ImageView dropped = (ImageView) event.getLocalState();
                            Drawable targetDraw = target.getDrawable();
                            Drawable droppedDraw = dropped.getDrawable();
                            dropped.setImageDrawable(targetDraw);
                            target.setImageDrawable(droppedDraw);
                            break;
                    }
                    return true;
                }
            };

            imageView1.setOnDragListener(dragListenerSticker);
            imageView2.setOnDragListener(dragListenerFrame);
            imageView3.setOnDragListener(dragListenerText);
            imageView4.setOnDragListener(dragListenerPhoto);


            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            bottomBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    // Finger down deselects the stickers so their borders are not part of the
                    // captured image. Finger up captures the canvas before the ad and the saving
                    // step.
                    if (action == MotionEvent.ACTION_DOWN) {
                        deselectAllStickers();

                    } else if (action == MotionEvent.ACTION_UP) {
                        // capture the collage, then continue to saving
                        SharedImageHolder.capturedBitmap = captureView(canvasLayout);
                        showAdThenContinue();
                    }
                    return true;
                }
            });

            backgroundImage = (ImageView) this.findViewById(R.id.image);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Scale detector callback. It records the focus point and vector when the gesture starts.
     */
    private class ScaleListener extends ScaleGestureDetector.OnScaleGestureListener {
        private final Vector2D lastVector = new Vector2D();
        private float focusX;
        private float focusY;

        public boolean rotateEnabled = true;
        public boolean moveEnabled = true;
        public boolean scaleEnabled = true;
        /**
         * Scale limits 0.1 to 10 go into the transform info.
         */
        public float minScale = 0.1f;
        public float maxScale = 10.0f;

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            // Record the initial focus point and vector when the scale gesture starts
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            lastVector.set(detector.getVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            // the transform is computed but not applied to the view
            TransformInfo info = new TransformInfo();
            info.scale = scaleEnabled ? detector.getScaleFactor() : 1f;
            info.rotation = rotateEnabled ? Vector2D.angleBetween(lastVector, detector.getVector()) : 0f;
            info.deltaX = moveEnabled ? detector.getFocusX() - focusX : 0f;
            info.deltaY = moveEnabled ? detector.getFocusY() - focusY : 0f;
            info.pivotX = focusX;
            info.pivotY = focusY;
            info.minScale = minScale;
            info.maxScale = maxScale;
            // Returning false leaves the detector's state unchanged after each scale event.
            return false;
        }
    }
}
