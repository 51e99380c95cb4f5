/*
 * Runs the photo frame editor: a frame overlay, chosen from the launch extras or from a gallery
 * strip, sits over one to four photo slots, and a layer on top holds text and image stickers.
 * onCreate wires every view and listener, then a one-time global layout listener measures the
 * canvas and calls applyLayout, which places the slots by margins taken as fractions of the screen
 * width and the canvas height. Touches on a slot drive that slot's matrix for drag, pinch and
 * rotate, while a long press starts a platform drag whose drop swaps the drawables of two slots
 * and sets frameChanged, so later layouts keep the swap. Bitmaps and baseline matrices pass
 * through the static fields of SharedImageHolder, and several views and listeners here are static,
 * so they are shared with other code and outlive a single instance. Lifting a finger off the
 * bottom bar draws the canvas into SharedImageHolder.resultBitmap and opens the share screen,
 * after an interstitial ad when one is due.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoader;
import ads.InterstitialState;
import app.collage.gesture.MultiTouchDetector;
import app.collage.gesture.Vector2D;
import app.collage.res.CollageResources;
import collage.SharedImageHolder;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.HorizontalListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.StickerActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.Sticker_Selection;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import model.BackgroundItem;
import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Editor screen for the photo frames: one to four photo slots under a frame overlay, plus text and
 * stickers. Each slot can be dragged, pinched and rotated, and slots swap images by drag and drop.
 * framesLayout, framesView, activeTab and dialog are static, so they are shared by every instance
 * of this activity and outlive any one of them.
 */
public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener {

    /**
     * Canvas that holds the editable collage. The global layout listener measures it once to size
     * the slots, and the save path draws it into a bitmap, so whatever it shows at that moment
     * ends up in the result. It is static, so it points at the views of the most recent onCreate.
     */
    public static RelativeLayout canvasLayout;
    public static RelativeLayout frameContainer;
    public static RelativeLayout framesView;
    public static LinearLayout textLayout;
    public static LinearLayout framesLayout;
    public static LinearLayout bottomLayout;
    /**
     * Screen state read by onBackPressed. onCreate and the layout_visible tap set 13, opening the
     * sticker picker sets 14, opening the text dialog sets 15, and opening the frame panel leaves
     * 0. It is static, so a value set by one instance is seen by any other.
     */
    public static int activeTab;
    public static RelativeLayout midRelLayout;
    /**
     * These drag listeners are static, so they are shared across instances of this screen and
     * outlive it until they are reassigned.
     */
    public static View.OnDragListener dragListenerFrame;
    public static View.OnDragListener dragListenerSticker;
    public static View.OnDragListener dragListenerText;
    public static View.OnDragListener dragListenerPhoto;
    /**
     * Progress loader shown while loadPhotoAsync waits and dismissed by back in tab 4. Each
     * onCreate makes a new one, and the field is static, so it holds the loader of the latest
     * instance.
     */
    public static AdLoader dialog;
    /**
     * Font file given to new text stickers. applyFont sets it from the font list, but the text
     * dialog resets it to fn1.ttf before it builds each new text, so a new text always starts with
     * that font and takes another only from a later tap in the list.
     */
    public static String fontName = "fn1.ttf";
    /**
     * When true, OK in the text dialog rewrites the last child of childContainer instead of adding
     * a new text sticker, and then the flag clears itself.
     */
    private boolean editingExisting = false;
    LinearLayout bannerLayout;
    /**
     * Frame index 0 to 5 from the key_image_pos extra. It picks the frame drawable in onCreate,
     * picks the margin set in applyLayout, and seeds the gallery highlight through
     * activeStickerId.
     */
    private int frameWidth;
    /**
     * Tab index from the key_tab_pos extra, default 2. onCreate applies a frame only when this
     * equals mode minus one, for example tab 2 with mode 3.
     */
    private int frameHeight;
    private MultiTouchDetector scaleGestureDetector;
    ImageView backgroundImage;
    /**
     * Screen metrics read when an image sticker is placed.
     */
    private DisplayMetrics displayMetrics;
    LinearLayout bottomBar;
    /**
     * Screen width in pixels. Each image sticker receives it with canvasHeight through
     * setPosition.
     */
    private float scaleX;
    ImageAdapter adapter;
    /**
     * Screen height minus 104 dp. For example, 2400 px at density 3 gives 2400 − 312 = 2088.
     */
    private float canvasHeight;
    /**
     * Items of the frame gallery: bundled frames first, in frameIcons order, then images found in
     * folderPath. Gallery positions index straight into this list, and that order is what makes a
     * bundled frame's position equal to the frameWidth that selects it.
     */
    private ArrayList galleryItems;
    private TextView frameLabel;
    SharedPreferences prefs;
    private TextView saveLabel;
    SharedPreferences.Editor prefsEditor;
    /**
     * One of the four id arrays, chosen in onCreate. It stays null when the extras match no frame,
     * and loadAllFrames then adds no bundled items.
     */
    private Integer[] frameIcons;
    private TextView bgsText;
    RelativeLayout backgroundScroll;
    private TextView addText;
    public Animation slideUpAnim2;
    private TextView addStickersText;
    public Animation hideAnimation;
    public Animation showAnimation;
    private FloatingActionButton doneButton;
    public Animation fadeOutAnimation;
    public Animation fabHideAnim;
    Animation selectAnimation;
    /**
     * Set to true by the end of any drag. While it is true, applyLayout keeps the images now in
     * the slots, such as drawables swapped by a drop, instead of reloading them from
     * SharedImageHolder.
     */
    boolean frameChanged;
    public Animation slideDownAnim;
    /**
     * Frame overlay picked in the gallery. It is null after a failed decode, and loadPhotoAsync
     * then only shows and hides the loader.
     */
    Bitmap selectedBitmap;
    /**
     * Layout mode from the tell extra. Values 1 to 4 give that many slots placed by margins, 5
     * gives a single slot that fills its container, and 0 or any other value makes applyLayout
     * return without touching the slots.
     */
    int mode;
    ImageView backImage;
    /**
     * Index 0 to 3 of the slot that last received a touch. onLongPress reads it to decide which
     * slot to drag.
     */
    private int currentIndex;
    ImageView frameImage;
    ImageView frame1Image;
    private RelativeLayout.LayoutParams fullImageLayoutParams;
    private RelativeLayout.LayoutParams doubleImagesLayoutParams;
    SwitchCompat shadowSwitch;
    private RelativeLayout.LayoutParams threeImageLayoutparams;
    private RelativeLayout.LayoutParams fourImagesLayoutParams;
    /**
     * One params object per photo slot, reused, not recreated. Each setMargins call overwrites all
     * four sides (left, top, right, bottom) that the last layout left behind.
     */
    private RelativeLayout.LayoutParams frame1Params, frame2Params, frame3Params, frame4Params;
    /**
     * Set once a slot has copied its current image matrix and switched to MATRIX scale type. A
     * drag end or a layout change clears it so the slot re-reads the matrix of its new image.
     */
    private boolean firstFlipped = false, secondFlipped = false, thirdFlipped = false, fourthFlipped = false;
    private int photoWidth;
    private int photoHeight;
    private int photoLeft;
    private int photoTop;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    private RelativeLayout container1;
    Animation scaleAnimation;
    private RelativeLayout container2;
    Animation fadeAnim;
    private RelativeLayout container3;
    FloatingActionButton actionButton;
    FloatingActionButton floatingButton;
    private RelativeLayout container4;
    /**
     * MATCH_PARENT params built in the global layout listener and given to every slot image so
     * each image fills its container. applyLayout needs it to exist before it runs.
     */
    private RelativeLayout.LayoutParams clickLayoutParams;
    private RelativeLayout childContainer;
    private DisplayMetrics displayMetrics2;
    private RelativeLayout editPanel;
    /**
     * Gallery position drawn with the selection ring. It starts at frameWidth and follows gallery
     * clicks.
     */
    private int activeStickerId;
    /**
     * Latest event seen by any slot's touch listener. onLongPress checks it so that a drag starts
     * only with a single pointer down.
     */
    MotionEvent lastEvent;
    private StickerTextView newTextSticker;
    public Toast toast;
    public TextView toastText;
    public AutoFitEditText textEditor;
    public RecyclerView fontsRecycler;
    private GestureDetector flingDetector;
    private int activeSubToolIndex;
    private GestureDetector gestureDetector1;
    /**
     * Gallery row shown as selected, kept so the next click can hide its ring.
     */
    private View activeView;
    private GestureDetector gestureDetector2;
    private boolean image2Cleared;
    private GestureDetector gestureDetector3;
    private boolean image3Cleared;
    private boolean image4Cleared;
    // 0 = none, 1 = drag, 2 = zoom
    int touchMode = 0;
    float oldDistance = 0.0F;
    /**
     * Finger position at ACTION_DOWN. A drag moves the image by the offset from this point.
     */
    PointF startPoint = new PointF();
    /**
     * Midpoint of the two fingers when the second finger lands, used as the pivot for pinch
     * scaling.
     */
    PointF endPoint = new PointF();
    /**
     * Finger spacing when the second finger lands. The pinch factor is the current spacing divided
     * by this value.
     */
    float scale = 1;
    float currentAngle = 0f;
    float scaleFactor = 0.0F;
    /**
     * Pointer coordinates stored when the second finger lands. Only its null state is read:
     * non-null means a two-finger gesture has begun, so moves apply rotation.
     */
    float[] matrixValues = null;
    /**
     * Angle between the two fingers when the second one lands. The rotation applied on a move is
     * the current angle minus this one.
     */
    float rotation = 0.0F;
    /**
     * Working matrix of slot 1. Each move rebuilds it from the baseline in
     * SharedImageHolder.matrixSlot1 and applies the whole gesture again, so changes do not pile up
     * from one event to the next.
     */
    private final Matrix m1 = new Matrix();
    /**
     * Same role as m1 for slot 2; m3 and m4 do the same for slots 3 and 4.
     */
    private final Matrix m2 = new Matrix();
    private final Matrix m3 = new Matrix();
    private final Matrix m4 = new Matrix();
    /**
     * Folder under the public Pictures directory that is scanned for extra frames, for example
     * /Photo Editor/.double. It stays null when the extras match no frame.
     */
    private String folderPath = null;
    String currentFolder = "0";
    private int frameId;
    /**
     * Ordered so that a drawable's position equals the frameWidth that selects it in onCreate. For
     * example, frameWidth 1 gives single_4, which sits at position 1, so the gallery ring lands on
     * the frame in use.
     */
    Integer[] singleFrameIds = {R.drawable.single_5,
            R.drawable.single_4,
            R.drawable.single_6,
            R.drawable.single_1,
            R.drawable.single_2,
            R.drawable.single_3};
    /**
     * Ordered the same way as the single array: frameWidth 3 shows double_1, which sits at
     * position 3.
     */
    Integer[] doubleFrameIds = {R.drawable.double_3,
            R.drawable.double_4,
            R.drawable.double_2,
            R.drawable.double_1,
            R.drawable.double_5,
            R.drawable.double_6};
    /**
     * Ordered by frameWidth like the others: frameWidth 0 shows triple_4, which sits at position
     * 0.
     */
    Integer[] tripleFrameIds = {R.drawable.triple_4,
            R.drawable.triple_2,
            R.drawable.triple_1,
            R.drawable.triple_3,
            R.drawable.triple_5,
            R.drawable.triple_6};
    /**
     * Ordered by frameWidth like the others: four_1 to four_6 match frameWidth 0 to 5.
     */
    Integer[] fourFrameIds = {R.drawable.four_1,
            R.drawable.four_2,
            R.drawable.four_3,
            R.drawable.four_4,
            R.drawable.four_5,
            R.drawable.four_6};
    private final int minSwipeDistanceX = 13;
    private final int minSwipeDistanceY = 14;
    private final int maxSwipeDistanceX = 15;
    private final int maxSwipeDistanceY = 16;
    int offsetX = 0;
    int lastTouchX = -16777216;
    int offsetY;
    int lastTouchY;
    int photoHeight1;
    int photoHeight2;
    int photoHeight3;
    int photoHeight4;
    String currentFrame;
    float stickerScale;
    /**
     * One holder reused for every new text. The dialog fills it with the text, font, colours and
     * box size before a StickerTextView reads it.
     */
    CollageHelper colorPicker = null;
    private boolean secondImageCleared;
    public final String photoFrameTag = "MyPreference";
    private final int minStickerSize = 4;
    private final int maxStickerSize = 8;
    MyApplication application;
    int backgroundColor = Color.parseColor("#ffffff");
    int frameCount = 4;
    int backgroundColor2 = -16777216;
    int frameIndexTwo = 100;
    int borderColor = Color.parseColor("#ffffff");
    int defaultIndex = -1;
    private int pendingIndex;
    private int selectedIndex;
    int starttime;
    String imgpath;

    /**
     * Adds an image sticker 140 dp square and leaves it as the only one with a border. Left and
     * top are both half the screen width minus 70 dp: at 1080 px wide and density 3 that is 540 −
     * 210 = 330 for each, with a 420 px side. colorName and url become the name and path, and n
     * and z become the style and layer.
     */
    private void addStickerView(final String colorName, String url, Bitmap btmp, int n, int z) {
        // Clearing every other border first leaves the new sticker as the only selected view, so
        // colour bar changes reach it alone.
        deselectAllStickers();
        final StickerComponentInfo componentInfo = new StickerComponentInfo();
        componentInfo.setLeft(displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(this, 70));
        componentInfo.setTop(displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(this, 70));
        componentInfo.setWidth(DimensionUtils.dpToPx(this, 140));
        componentInfo.setHeight(DimensionUtils.dpToPx(this, 140));
        componentInfo.setRotation(0.0F);
        componentInfo.setName(colorName);
        componentInfo.setBitmap(btmp);
        componentInfo.setColorMode("colored");
        componentInfo.setType("STICKER");
        componentInfo.setStyle(n);
        componentInfo.setLayer(z);
        componentInfo.setPath(url);
        componentInfo.setCenter("0,0");

        // The holder gets the screen width, the canvas height computed in onCreate, the current
        // canvas size and then the info it draws.
        final ColorChangeHolder componentHolder = new ColorChangeHolder(this);
        componentHolder.setPosition(scaleX, canvasHeight);
        componentHolder.setSize(canvasLayout.getWidth(), canvasLayout.getHeight());
        componentHolder.setComponentInfo(componentInfo);
        // A generated id keeps the sticker clear of the ids used in the layout.
        int id = View.generateViewId();
        componentHolder.setId(id);
        // The sticker joins childContainer, the same layer that holds the text stickers, so
        // deselectAllStickers, the colour bar and the bordered-view loops all reach it.
        childContainer.addView(componentHolder);
        componentHolder.setListener(this);
        componentHolder.setBorderVisibility(true);

    }

    //init font picker
    private void initFontPicker() {
        // Must run before any sticker or text is added. It looks up childContainer, which those
        // paths add to, and editPanel, which onBackPressed and the text dialog read.
        actionButton = findViewById(R.id.hide_lay_TextMain);
        actionButton.setOnClickListener(v -> showMainPanel(v));
        childContainer = findViewById(R.id.txt_stkr_rel);
        editPanel = findViewById(R.id.lay_TextMain);
        scaleAnimation = CollageResources.loadSlideUpAnimation(PhotoFrameActivity.this);
        fadeAnim = CollageResources.loadSlideDownAnimation(PhotoFrameActivity.this);
        fontsRecycler = findViewById(R.id.fonts_recycler);
        // The fonts scroll horizontally. Row 0 starts selected, and every row shows the sample Abc
        // in its own font.
        LinearLayoutManager fontsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontsRecycler.setLayoutManager(fontsLayoutManager);
        FontAdapter fontAdapter = new FontAdapter(0, this, "Abc");
        fontsRecycler.setAdapter(fontAdapter);
        String[] arr = CollageResources.colorPalette;
        int[] converted = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            converted[i] = Color.parseColor(arr[i]);
        }
    }

    //init toast
    private void initToast() {
        // Inflates the custom toast layout once. Callers set toastText, duration and gravity
        // before each show.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = layout.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(layout);
    }

    //set labels from the localized resources
    private void updateLabels() {
        // MainActivity.localResources is a static value set elsewhere. Any failure here leaves the
        // labels at their layout defaults instead of crashing.
        try {
            frameLabel.setText(MainActivity.localResources.getString(R.string.photo_frames));
            saveLabel.setText(MainActivity.localResources.getString(R.string.save));
            bgsText.setText(MainActivity.localResources.getString(R.string.framesphotoedit));
            addText.setText(MainActivity.localResources.getString(R.string.textphotoedit));
            addStickersText.setText(MainActivity.localResources.getString(R.string.stickerphotoedit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // load photo to frame
    private void loadPhotoAsync() {
        // The background step only sleeps for one second while the loader is on screen. The frame
        // itself is applied afterwards on the main thread in onPostExecute, which may touch views.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                dialog.show();
            }

            @Override
            protected void onPostExecute(String result1) {
                // A null bitmap, left by a failed decode in the gallery click, skips the frame
                // change, but the loader is still dismissed.
                if (selectedBitmap != null) {
                    int indx = mode;
                    frameImage.setImageBitmap(selectedBitmap);
                    // Mode 5 first resets the canvas params to the centred layout, then the single
                    // slot is laid out again.
                    if (indx == 5)
                        centerPhotoLayout(photoLeft, photoTop, selectedBitmap.getWidth(), selectedBitmap.getHeight());

                    // Reapplies the slot layout for the current mode. After a drag, frameChanged
                    // keeps the swapped images; otherwise the slots reload from SharedImageHolder.
                    applyLayout(mode);
                }
                dialog.dismiss();
            }
        }.execute();


    }

    // counts the halvings needed to fit the size into the bounds of the given mode
    private int calculateSampleSize(int width, int height, int mode) {
        // Adds one for each halving instead of doubling. 400×600 in mode 0 halves to 200×300
        // (count 2) and then 100×150 (count 3), where both sides fit, so it returns 3. Mode 0 uses
        // bounds of 100×150 and any other mode 512×800; a size already within the bounds returns
        // 1.
        int sampleSize = 1;
        if (mode == 0) {
            while (width > 100 || height > 150) {
                width /= 2;
                height /= 2;
                sampleSize++;
            }
            return sampleSize;
        }
        while (width > 512 || height > 800) {
            width /= 2;
            height /= 2;
            sampleSize++;
        }
        return sampleSize;
    }

    private void centerPhotoLayout(int w, int h, int imgWidth, int imgHeight) {
        if (imgWidth < w && imgHeight < h ? w >= h && w > h && imgWidth >= imgHeight && imgWidth <= imgHeight
                : imgWidth != w && imgHeight != h && imgWidth >= imgHeight && imgWidth <= imgHeight) {
            Math.min(w, h);
        }
        // Replaces the canvas params with wrap-content ones placed below the toolbar, above the
        // background strip and centred in the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar);
        params.addRule(RelativeLayout.ABOVE, R.id.background_scroll);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(params);
        canvasLayout.invalidate();
    }


    /**
     * Reads only the bounds first, then decodes with a power-of-two sample that keeps both halved
     * sides at or above the bounds: 100×150 for type 0 and 512×800 for type 1. For a 4000×3000
     * file at type 0 the sample doubles up to 16, since 4000/16/2 = 125 still reaches 100 but
     * 3000/16/2 = 93 falls short of 150. Any other type, or any caught error, returns null.
     */
    public static Bitmap decodeSampledBitmap(File file, int type) {
        Bitmap findImageBitmap = null;
        int maxHeight, maxWidth, desiredWidth = 1;
        switch (type) {
            case 0:
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds fills outWidth and outHeight without allocating pixels,
                    // so even a large photo can be measured cheaply.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new FileInputStream(file), null, options);

                    maxWidth = 100;
                    maxHeight = 150;

                    while (true) {
                        // The loop stops as soon as either side, halved once more, would fall
                        // below its bound.
                        if (options.outWidth / desiredWidth / 2 >= maxWidth && options.outHeight / desiredWidth / 2 >= maxHeight) {
                            desiredWidth *= 2;
                        } else{
                            break;
                        }
                    }

                    // A fresh Options object decodes real pixels, because the first one still has
                    // inJustDecodeBounds set.
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = desiredWidth;
                    return BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 1:
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new FileInputStream(file), null, options);

                    maxWidth = 512;
                    maxHeight = 800;

                    while (true) {
                        if (options.outWidth / desiredWidth / 2 >= maxWidth && options.outHeight / desiredWidth / 2 >= maxHeight)
                            desiredWidth *= 2;
                        else
                            break;
                    }

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = desiredWidth;
                    // Unlike type 0, the bitmap is stored here and returned after the switch.
                    findImageBitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    findImageBitmap = null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    findImageBitmap = null;
                }
                break;
        }
        return findImageBitmap;
    }

    // shows the interstitial when due; the share screen opens after it closes or right away
    private void showAdThenContinue() {
        // The ad path runs only when the application allows ads. In every other case the
        // share screen opens directly at the end.
        if (application != null && application.canShowAds()) {
            // Interstitial kept in a static field of SplashScreenActivity. Its callback is
            // replaced here, so whether it closes or fails to show, the flow continues to the
            // share screen.
            InterstitialAd interstitialAd = SplashScreenActivity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears the global showing flag, counts the ad, restarts the splash timer
                        // and preloads the next ad before moving on.
                        InterstitialState.isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitialAd();
                        openShareActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitialAd();
                        openShareActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The shown ad is dropped from the static field so it cannot be shown a
                        // second time; loadInterstitialAd refills the field later.
                        SplashScreenActivity.interstitialAd = null;
                    }
                });
            }
            // Shows an ad before the timer finishes only if none has been shown yet, and after it
            // finishes only once at least one has. For example, with the timer still running and
            // one ad already shown, it goes straight to sharing.
            if (!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0
                    || SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0) {
                InterstitialAd currentAd = SplashScreenActivity.interstitialAd;
                if (currentAd != null) {
                    // Returning here leaves openShareActivity to the ad callback, so the share
                    // screen opens after the ad closes rather than underneath it.
                    currentAd.show(this);
                    InterstitialState.isShowingAd = true;
                    return;
                }
                // No ad is ready: one starts loading for next time, and the flow falls through to
                // the share screen.
                loadInterstitialAd();
            }
        }
        openShareActivity();
    }

    /**
     * The application is fetched when the activity is constructed, before onCreate, so both ad
     * checks can use it. If it is null, ads stay off in both places.
     */
    public PhotoFrameActivity() {
        application = MyApplication.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 to 4 put the edited bitmap from the matching SharedImageHolder slot back into
        // its image view. A null slot leaves the view unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmapSlot1;
                if (bm != null) {
                    imageView1.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmapSlot2;
                if (bm != null) {
                    imageView2.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmapSlot3;
                if (bm != null) {
                    imageView3.setImageBitmap(bm);
                }
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Bitmap bm = SharedImageHolder.bitmapSlot4;
                if (bm != null) {
                    imageView4.setImageBitmap(bm);
                }
            }
        }
        // Code 5 answers the online sticker picker with a path extra. Glide loads that path with a
        // placeholder, and the bitmap becomes a sticker once it is ready.
        if (requestCode == 5) {

            if (resultCode == RESULT_OK) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(350, 350);
                rl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                String x = data.getStringExtra("path");
                Glide.with(this)
                        .load(x)
                        .placeholder(R.drawable.placeholder).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable newDrawable, Transition<? super Drawable> transition) {
                        applyDrawable(newDrawable, transition);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    public void applyDrawable(Drawable newDrawable, Transition<? super Drawable> transition) {
                        // The loaded drawable is cast to BitmapDrawable to reach the bitmap handed
                        // to addStickerView.
                        Bitmap b = (Bitmap) (((BitmapDrawable) newDrawable).getBitmap());
                        addStickerView("", "", b, 255, 0);
                    }
                });
            }
        }

        // Code 6 answers the bundled sticker list. pos, which defaults to 0, indexes
        // CollageResources.gridPreviewIds.
        if (requestCode == 6) {

            if (resultCode == RESULT_OK) {
                int pos = data.getIntExtra("pos", 0);
                addStickerView("", "", BitmapFactory.decodeResource(getResources(), CollageResources.gridPreviewIds[pos]), 255, 0);
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Closes layered UI in a fixed order: the frame panel first, then tab 13, then the text
        // edit panel. The order matters: with tab 13 active the screen finishes even if the edit
        // panel is open.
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
            // Tab 4 hides the loader if it is showing and brings back the background strip,
            // staying on this screen.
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
        // Runs on every branch, including those that stay on this screen, after any finish above.
        overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
    }


    private void showWelcomeDialog() {
        // The help dialog keeps appearing until it is confirmed with the box ticked. Its flag
        // lives in the MyPreference file, separate from the default preferences kept in prefs.
        SharedPreferences prefs = getSharedPreferences("MyPreference", MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        final boolean shouldShowDialog = prefs.getBoolean("show_dialogphtfrm", true);

        if (shouldShowDialog) {
            final Dialog dialogGif;
            dialogGif = new Dialog(PhotoFrameActivity.this);
            dialogGif.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialogGif.setContentView(R.layout.custom_dialog_gif);
            dialogGif.setCancelable(false);
            dialogGif.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WebView webView = dialogGif.findViewById(R.id.message);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            // The GIF is loaded through a base URL pointing at the asset folder and centred by a
            // full-size table.
            webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n" +
                    "<body bgcolor=\"white\">\n" +
                    "    <table width=\"100%\" height=\"100%\">\n" +
                    "        <tr>\n" +
                    "            <td align=\"center\" valign=\"center\">\n" +
                    "                <img src=\"longprs.gif\">\n" +
                    "            </td>\n" +
                    "        </tr>\n" +
                    "    </table>\n" +
                    "</body>", "text/html", "utf-8", "");

            final CheckBox checkBox = dialogGif.findViewById(R.id.check);
            checkBox.setText(MainActivity.localResources.getString(R.string.don_t_show_again));
            Button button = dialogGif.findViewById(R.id.ok);
            button.setText(MainActivity.localResources.getString(R.string.ok));
            ((Button) dialogGif.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A ticked box stores false, which hides the dialog on later visits; an
                    // unticked box stores true.
                    if (checkBox.isChecked()) {
                        edit.putBoolean("show_dialogphtfrm", false);
                    } else {
                        edit.putBoolean("show_dialogphtfrm", true);
                    }
                    edit.commit();
                    dialogGif.dismiss();
                }
            });
            dialogGif.show();
        }
        edit.commit();

    }

    private void showMainPanel( View view) {
        // Returns from the text panel to the main tools, with every sticker border hidden.
        deselectAllStickers();
        this.backgroundScroll.setVisibility(View.VISIBLE);
        this.editPanel.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }
    private void loadInterstitialAd()
    {
        // The request is kept in a static field of SplashScreenActivity. The loaded ad lands in
        // SplashScreenActivity.interstitialAd, or null on failure, where showAdThenContinue picks
        // it up.
        SplashScreenActivity.adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.intertitial_splash_id), SplashScreenActivity.adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                SplashScreenActivity.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd obj) {
                setInterstitial(obj);
            }

            public void setInterstitial(InterstitialAd interstitial) {
                SplashScreenActivity.interstitialAd = interstitial;
            }
        });
    }
    private void computeMidpoint(PointF pointF, MotionEvent motionEvent) {
        // Averages the first two pointers: (100,200) and (300,400) give (200,300). The event must
        // carry at least two pointers.
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    private Bitmap decodeSampledBitmap(int resourceId, int i) {
        // Decodes a bundled drawable in two passes: bounds only, then real pixels using the count
        // from calculateSampleSize. Mode 0 keeps gallery thumbnails small.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);
        int calculateSampleSize = calculateSampleSize(options.outWidth, options.outHeight, i);
        // The same Options object is reused, so inJustDecodeBounds must be turned off, or the
        // second decode would return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize;
        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }

    private void openShareActivity() {
        // The extra from=collage goes along to the share screen.
        Intent intent = new Intent(getApplicationContext(), PhotoShare2.class);
        intent.putExtra("from", "collage");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    private float angleBetween(MotionEvent motionEvent) {
        // Gives the angle in degrees of the line from pointer 1 to pointer 0, from atan2, in the
        // range −180 to 180. Pointer 0 straight to the right of pointer 1 gives 0, and straight
        // below gives 90.
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    public static void loadPicturesFromFolder(ArrayList arrayList, String str, int i) {
        // Adds each .jpg, .jpeg or .png file in the Pictures subfolder str as a gallery item,
        // decoded with sample type i. A missing folder makes listFiles return null and adds
        // nothing. A null str is appended by concatenation as the text null.
        File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + str).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                // The suffix test is exact and case-sensitive, so a name ending in .JPG is left
                // out.
                return str.endsWith(".jpg") || str.endsWith(".jpeg") || str.endsWith(".png");
            }
        });
        if (listFiles != null && listFiles.length != 0) {
            for (File file : listFiles) {
                try {
                    BackgroundItem baseBackgroundItem = new BackgroundItem();

                    // decodeSampledBitmap returns null instead of throwing, so a file that fails
                    // to decode still becomes an item, with a null bitmap.
                    baseBackgroundItem.setBitmap(decodeSampledBitmap(file, i));
                    baseBackgroundItem.setPath(false, file.getAbsolutePath());
                    arrayList.add(baseBackgroundItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    private void loadAllFrames() {
        // Bundled frames go in first and folder images after them, so positions 0 to 5 are the
        // frame array when frameIcons is set.
        if (this.frameIcons != null) for (int frameId : this.frameIcons) {
            try {
                BackgroundItem baseBackgroundItem = new BackgroundItem();
                baseBackgroundItem.setResource(true, frameId);
                // Mode 0 sampling keeps each thumbnail near 100×150.
                baseBackgroundItem.setBitmap(decodeSampledBitmap(frameId, 0));
                this.galleryItems.add(baseBackgroundItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadPicturesFromFolder(this.galleryItems, this.folderPath, 0);
    }

    private float spacingBetween(MotionEvent motionEvent) {
        // Distance between the first two pointers: (0,0) and (30,40) give 50.
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    private void applyColorToBorderedViews(int color) {
        // Only views that show a border, the selected ones, change colour: a text sticker gets a
        // text colour and an image sticker gets setColor. The last colour is also kept in
        // defaultIndex and borderColor for text, and in backgroundColor for images.
        for (int i = 0; i < childContainer.getChildCount(); i++) {
            View child = childContainer.getChildAt(i);
            if (child instanceof StickerTextView) {
                StickerTextView overlayTextView1 = (StickerTextView) child;
                if (overlayTextView1.getBorderVisibility()) {

                    overlayTextView1.setTextColor(color);
                    defaultIndex = color;
                    borderColor = color;
                }
            }
            if (child instanceof ColorChangeHolder) {
                ColorChangeHolder RatationImageView = (ColorChangeHolder) child;
                if (RatationImageView.getBorderVisbilty()) {

                    RatationImageView.setColor(color);

                    backgroundColor = color;
                }

            }
        }
    }

    public void showTextInputDialog(String text) {
        // Opens a full-screen, undimmed, non-cancelable text dialog prefilled with text. Cancel
        // hides the keyboard and closes. OK with blank input shows a toast and leaves the dialog
        // open.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        );
        dialog.getWindow().getAttributes().dimAmount = 0f;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.newtext_custom_dialog_text);
        textEditor = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        final TextView cross_text = (TextView) dialog.findViewById(R.id.btnCancelDialog);
        final TextView done_text = (TextView) dialog.findViewById(R.id.btnAddTextSDialog);
        textEditor.setHint(MainActivity.localResources.getString(R.string.enter_name));
        cross_text.setText(MainActivity.localResources.getString(R.string.cancel));
        done_text.setText(MainActivity.localResources.getString(R.string.ok));
        textEditor.setText(text);
        cross_text.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              hideKeyboard();
                                              dialog.dismiss();
                                          }
                                      }
        );
        done_text.setOnClickListener(new View.OnClickListener() {
                                         public void onClick(View view) {
                                             // Input made only of whitespace counts as empty.
                                             if (textEditor.getText().toString().trim().length() > 0) {


                                                 deselectAllStickers();
                                                 hideKeyboard();
                                                 dialog.dismiss();

                                                 // Each new text starts from fixed defaults for
                                                 // colours, alpha, shadow, background and font,
                                                 // whatever the previous text used.
                                                 backgroundColor2 = -16777216;
                                                 lastTouchX = -16777216;
                                                 fontName = "fn1.ttf";
                                                 defaultIndex = -1;
                                                 frameIndexTwo = 100;
                                                 frameCount = 4;
                                                 currentFolder = "0";
                                                 offsetX = 0;
                                                 String name = textEditor.getText().toString();
                                                 // Newlines become spaces, so the sticker holds a
                                                 // single line.
                                                 name=name.replace("\n", " ");
                                                 // The box is 200 by 100 dp, centred in
                                                 // childContainer. For example, a 1080 px wide
                                                 // container at density 3 puts its left edge at 540 −
                                                 // 300 = 240.
                                                 colorPicker.setPosX(childContainer.getWidth() / 2 - DimensionUtils.dpToPx(PhotoFrameActivity.this, 100));
                                                 colorPicker.setPosY(childContainer.getHeight() / 2 - DimensionUtils.dpToPx(PhotoFrameActivity.this, 100));
                                                 colorPicker.setWidth(DimensionUtils.dpToPx(PhotoFrameActivity.this, 200));
                                                 colorPicker.setHeight(DimensionUtils.dpToPx(PhotoFrameActivity.this, 100));

                                                 colorPicker.setText(name);
                                                 colorPicker.setFontName(fontName);
                                                 colorPicker.setTextColor(defaultIndex);
                                                 colorPicker.setTextAlpha(frameIndexTwo);
                                                 colorPicker.setShadowColor(lastTouchX);
                                                 colorPicker.setShadowProp(frameCount);
                                                 colorPicker.setBgColor(backgroundColor2);
                                                 colorPicker.setBgDrawable(currentFolder);
                                                 colorPicker.setBgAlpha(offsetX);
                                                 colorPicker.setRotation(scaleFactor);
                                                 colorPicker.setExtraInfo("");
                                                 // The edit path expects the text being edited to be
                                                 // the last child of childContainer.
                                                 if (editingExisting) {
                                                     ((StickerTextView) childContainer.getChildAt(childContainer.getChildCount() - 1)).setTextInfo(colorPicker, false);
                                                     ((StickerTextView) childContainer.getChildAt(childContainer.getChildCount() - 1)).setBorderVisibility(true);
                                                     editingExisting = false;
                                                 } else {
                                                     // A new text sticker joins the layer before its info
                                                     // is set, then gets a generated id, this activity as
                                                     // its listener, and a visible border.
                                                     newTextSticker = new StickerTextView(PhotoFrameActivity.this);
                                                     childContainer.addView(newTextSticker);
                                                     newTextSticker.setTextInfo(colorPicker, false);
                                                     newTextSticker.setId(View.generateViewId());
                                                     newTextSticker.setTextStickerListener(PhotoFrameActivity.this);
                                                     newTextSticker.setBorderVisibility(true);
                                                 }

                                                 // If the edit panel is hidden, it slides in to
                                                 // replace the background strip and bottom bar, and
                                                 // the hide button slides in half a second later.
                                                 if (editPanel.getVisibility() == View.GONE) {
                                                     backgroundScroll.setVisibility(View.GONE);
                                                     editPanel.startAnimation(showAnimation);
                                                     bottomBar.setVisibility(View.GONE);
                                                     editPanel.setVisibility(View.VISIBLE);
                                                     new Handler().postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             actionButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                                                             actionButton.setVisibility(View.VISIBLE);

                                                         }
                                                     }, 500);
                                                 }
                                             } else {
                                                 toast.setDuration(Toast.LENGTH_SHORT);
                                                 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                                 toastText.setText(getResources().getString(R.string.please_enter_text));
                                                 toast.show();
                                             }
                                         }
                                     }
        );
        dialog.show();
    }

    public Bitmap captureView(View view) {

        // Draws the view into a new ARGB_8888 bitmap of its current size. A view that has not been
        // laid out has zero size, so createBitmap throws, the catch logs it and null comes back. A
        // null view also gives null.
        Bitmap b = null;
        if (view != null) {
            try {
                b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);

                view.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Asks the runtime to collect garbage after the large allocation; the runtime treats this
        // only as a hint.
        System.gc();
        return b;
    }


    @Override
    public void onTextAction() {

    }


    @Override
    public void onHideTextPanel() {
        // Acts only while the edit panel is open.
        if (editPanel.getVisibility() == View.VISIBLE) {
            actionButton.startAnimation(fabHideAnim);
            actionButton.setVisibility(View.GONE);
            editPanel.startAnimation(hideAnimation);
            bottomBar.setVisibility(View.VISIBLE);
            // This listener stays on the shared hideAnimation and replaces the empty one set in
            // onCreate. Later uses of that animation, such as closing the frame panel, therefore
            // also hide the edit panel and show the background strip when they start.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    editPanel.setVisibility(View.GONE);
                    backgroundScroll.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {


                }
            });
        }

    }

    public void hideKeyboard() {
        // Relies on textEditor from the text dialog, whose window token is used to close the
        // keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
    }

    public void loadBannerAd() {
        // Create a new ad view.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.add_bannerlayout);

        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Size the banner to the full screen width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // The adaptive size takes a width in dp: 1080 px at density 2.75 gives about 392 dp.
        float adWidth = (widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth));

        adView.loadAd(adRequest);

    }


    public void deselectAllStickers() {
        // Hides the border on every text and image sticker in childContainer. The border marks a
        // selected sticker, and colour, shadow and font changes reach only views that show it.
        // Does nothing before initFontPicker has set childContainer.
        if (this.childContainer != null) {
            int childCount = this.childContainer.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = this.childContainer.getChildAt(index);
                if (childAt instanceof StickerTextView) {
                    ((StickerTextView) childAt).setBorderVisibility(false);
                }
                if (childAt instanceof ColorChangeHolder) {
                    ((ColorChangeHolder) childAt).setBorderVisibility(false);
                }
            }
        }
    }


    // Resets the image slots for the given layout; frameWidth selects the margin set.
    public void applyLayout(int i) {
        // Cases 1 to 4 place that many slots and case 5 a single slot; any other value returns at
        // once. With frameChanged false the slot images reload from SharedImageHolder; with it
        // true they keep what they show. Either way each slot used goes back to CENTER_CROP with
        // its flag cleared, so the next touch starts from a fresh matrix.
        switch (i) {
            case 1:
                if (!frameChanged) {
                    // Margins are fractions of the screen width and the measured canvas height. At
                    // 1080 by 1600 with frameWidth 0: left 1080/12.8 = 84, top 1600/7 = 228, right
                    // 1080/15.5 = 69, bottom 1600/6.5 = 246.
                    switch (frameWidth) {
                        case 0:
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 5.98f), (int) (photoHeight / 6.5f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 10f), (int) (photoWidth / 15.5f), (int) (photoHeight / 10f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                    }
                    // setLayoutParams re-reads the shared params object after its margins have
                    // been overwritten, which moves the container.
                    container1.setLayoutParams(frame1Params);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;

                    imageView1.setImageBitmap(SharedImageHolder.bitmapSlot1);
                } else {
                    switch (frameWidth) {
                        case 0:
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 5.98f), (int) (photoHeight / 6.5f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 10f), (int) (photoWidth / 15.5f), (int) (photoHeight / 10f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;


                }

                // setOnClickListener makes the view clickable even when given null. The image view
                // itself then consumes the touch, and its touch listener keeps receiving the moves
                // that follow a down.
                imageView1.setOnClickListener(null);
                // The image fills its container through clickLayoutParams, which must already
                // exist.
                imageView1.setLayoutParams(clickLayoutParams);
                container1.invalidate();
                break;
            case 2:
                // After a drag only the geometry and the scale type reset; the images already in
                // the slots stay.
                if (frameChanged) {

                    switch (frameWidth) {
                        case 0:
                            // Slot 1 takes the upper part and slot 2 the lower. At a height of
                            // 1600, slot 1 gets a bottom margin of 800 and slot 2 a top margin of
                            // 800.
                            frame1Params.setMargins((int) (photoWidth / 23.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 9.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 11.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 25.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 24.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;

                    }
                    container1.setLayoutParams(frame1Params);
                    container2.setLayoutParams(frame2Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    secondFlipped = false;

                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();

                } else {
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins((int) (photoWidth / 23.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 9.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 11.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 25.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 24.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmapSlot1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;

                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmapSlot2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    secondFlipped = false;


                }


                // Runs after both branches and gives slot 2 its click and fill settings.
                imageView2.setOnClickListener(null);

                imageView2.setLayoutParams(clickLayoutParams);


                container2.invalidate();

                break;
            case 3:
                if (frameChanged) {
                    switch (frameWidth) {
                        case 0:
                            // Three stacked areas. At a height of 1600: slot 1 has a bottom margin
                            // of 1600/1.95 = 820, slot 2 a top of 1600/2.15 = 744, and slot 3 a
                            // top of 1600/1.49 = 1073.
                            frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95f));
                            frame2Params.setMargins(0, (int) (photoHeight / 2.15f), (int) (photoWidth / 2.15f), (int) (photoHeight / 4.75f));
                            frame3Params.setMargins((int) (photoWidth / 1.9f), (int) (photoHeight / 1.49f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 11.0f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.44f), (int) (photoWidth / 20f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 16f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.5f), (int) (photoWidth / 20f), 0);
                            break;
                        case 3:
                        case 4:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.55f));
                            frame2Params.setMargins((int) (photoWidth / 30f), (int) (photoHeight / 2.9f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 20f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;

                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    container2.setLayoutParams(frame2Params);

                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    container3.setLayoutParams(frame3Params);

                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;
                    // The swapped-image path returns here. It skips the click and fill settings
                    // and the canvas invalidate that the reload path applies.
                    return;

                } else {
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95f));
                            frame2Params.setMargins(0, (int) (photoHeight / 2.15f), (int) (photoWidth / 2.15f), (int) (photoHeight / 4.75f));
                            frame3Params.setMargins((int) (photoWidth / 1.9f), (int) (photoHeight / 1.49f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 11.0f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.44f), (int) (photoWidth / 20f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 16f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.5f), (int) (photoWidth / 20f), 0);
                            break;
                        case 3:
                        case 4:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.55f));
                            frame2Params.setMargins((int) (photoWidth / 30f), (int) (photoHeight / 2.9f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 20f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmapSlot1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView1.setOnClickListener(null);

                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;

                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmapSlot2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView2.setOnClickListener(null);
                    imageView2.setLayoutParams(clickLayoutParams);
                    container2.invalidate();


                    container3.setLayoutParams(frame3Params);

                    imageView3.setImageBitmap(SharedImageHolder.bitmapSlot3);
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView3.setOnClickListener(null);
                    imageView3.setLayoutParams(clickLayoutParams);


                }

                container3.invalidate();
                break;
            case 4:
                if (frameChanged) {
                    switch (frameWidth) {
                        case 0:
                            // At 1080 by 1600: slot 1 keeps right 1080/2.89 = 373 and bottom
                            // 1600/1.48 = 1081, and slot 4 starts at left 540 and top 1600/1.5 =
                            // 1066.
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 1.85f), (int) (photoWidth / 2f), (int) (photoHeight / 5.22f));
                            frame4Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), 0, 0, (int) (photoHeight / 1.48f));
                            frame2Params.setMargins(0, (int) (photoHeight / 3.29f), (int) (photoWidth / 2f), (int) (photoHeight / 3.36f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3.5f), 0, (int) (photoHeight / 7f));
                            frame4Params.setMargins(0, (int) (photoHeight / 1.65f), (int) (photoWidth / 2f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (0), (int) (0), (int) (photoWidth / 2f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.46f), 0, (int) (photoHeight / 2.11f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 1.96f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 3:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.45f));
                            frame2Params.setMargins((0), (int) (photoHeight / 3f), (int) (photoWidth / 2f), (int) (photoHeight / 3f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3f), 0, (int) (photoHeight / 3f));
                            frame4Params.setMargins((int) (photoWidth / 2.56f), (int) (photoHeight / 1.45f), 0, 0);
                            break;
                        case 4:
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 2.25f), (int) (photoWidth / 2f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), (int) (photoHeight / 12f), (int) (photoWidth / 17.9f), (int) (photoHeight / 1.8f));
                            frame2Params.setMargins((0), (int) (photoHeight / 10.7f), (int) (photoWidth / 2.2f), (int) (photoHeight / 2.4f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 2f), (0), (0));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 1.95f), (0));
                            break;


                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    container2.setLayoutParams(frame2Params);

                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container3.setLayoutParams(frame3Params);

                    container4.setLayoutParams(frame4Params);

                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;
                    fourthFlipped = false;
                    // Returns early in the same way as case 3, without the click settings or the
                    // canvas invalidate.
                    return;

                } else {
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 1.85f), (int) (photoWidth / 2f), (int) (photoHeight / 5.22f));
                            frame4Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), 0, 0, (int) (photoHeight / 1.48f));
                            frame2Params.setMargins(0, (int) (photoHeight / 3.29f), (int) (photoWidth / 2f), (int) (photoHeight / 3.36f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3.5f), 0, (int) (photoHeight / 7f));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 2f), (0));
                            break;
                        case 2:
                            frame1Params.setMargins((0), (0), (int) (photoWidth / 2f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.46f), 0, (int) (photoHeight / 2.11f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 1.96f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 3:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.45f));
                            frame2Params.setMargins((0), (int) (photoHeight / 3f), (int) (photoWidth / 2f), (int) (photoHeight / 3f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3f), 0, (int) (photoHeight / 3f));
                            frame4Params.setMargins((int) (photoWidth / 2.56f), (int) (photoHeight / 1.45f), 0, 0);
                            break;
                        case 4:
                            frame1Params.setMargins((0), (0), (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 2f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), (int) (photoHeight / 12f), (int) (photoWidth / 17.9f), (int) (photoHeight / 1.8f));
                            frame2Params.setMargins((0), (int) (photoHeight / 10.7f), (int) (photoWidth / 2.2f), (int) (photoHeight / 2.4f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 2f), (0), (0));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 1.95f), (0));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmapSlot1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmapSlot2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    secondFlipped = false;
                    imageView2.setOnClickListener(null);
                    imageView2.setLayoutParams(clickLayoutParams);
                    container2.invalidate();


                    container3.setLayoutParams(frame3Params);

                    imageView3.setImageBitmap(SharedImageHolder.bitmapSlot3);
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView3.setOnClickListener(null);
                    thirdFlipped = false;
                    imageView3.setLayoutParams(clickLayoutParams);
                    container3.invalidate();

                    container4.setLayoutParams(frame4Params);

                    imageView4.setImageBitmap(SharedImageHolder.bitmapSlot4);
                    imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView4.setOnClickListener(null);
                    fourthFlipped = false;
                    imageView4.setLayoutParams(clickLayoutParams);
                    container4.invalidate();


                }

                // Redraws the whole canvas once all four slots are placed.
                canvasLayout.invalidate();
                return;
            case 5:
                // No margins here: the single slot keeps its container size, and only its scale
                // type, its flag and, on the reload path, its image are reset.
                if (!frameChanged) {
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;

                    imageView1.setImageBitmap(SharedImageHolder.bitmapSlot1);
                } else {
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;


                }


                imageView1.setOnClickListener(null);

                imageView1.setLayoutParams(clickLayoutParams);


                container1.invalidate();


                break;
            // Mode 0 or any unknown value leaves the slots as they are.
            default:
                return;
        }
        canvasLayout.invalidate();
        // A collection hint after the slot bitmaps have been reassigned.
        System.gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in onCreate runs inside one try. An exception at any step prints a trace and
        // closes the screen, which would otherwise lack every listener set up after it.
        try {
            setContentView(R.layout.photoframe);

            RelativeLayout ad_lay = findViewById(R.id.ad_lay);
            // The banner loads only with a network connection and ad permission from the
            // application; otherwise its area is hidden.
            if (CollageResources.isNetworkConnected(PhotoFrameActivity.this) && application != null && application.canShowAds()) {
                loadBannerAd();
                ad_lay.setVisibility(View.VISIBLE);
            } else {
                ad_lay.setVisibility(View.GONE);
            }
            frameLabel = findViewById(R.id.toolbar_title);
            saveLabel = findViewById(R.id.photoframesave);
            bgsText = findViewById(R.id.bgs_text);
            addText = findViewById(R.id.add_text);
            addStickersText = findViewById(R.id.addstickers);

            // updateLabels handles its own errors, so a missing localized resource does not reach
            // the outer catch.
            updateLabels();

            Display display = getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // The screen width and the height minus 104 dp are what each image sticker receives
            // later.
            scaleX = (float) displayMetrics.widthPixels;
            canvasHeight = ((float) displayMetrics.heightPixels) - DimensionUtils.dpToPx(this, 104);


            initToast();

            // showAnimation and hideAnimation are loaded again further down. Every listener reads
            // these fields when it runs, so the later ones are the ones used.
            showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
            fabHideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            slideUpAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            // One CollageHelper is reused for every text added.
            colorPicker = new CollageHelper();


            initFontPicker();
            ColorSeekBar seekBar = (ColorSeekBar) findViewById(R.id.pickercollage);

            shadowSwitch = (SwitchCompat) findViewById(R.id.shadow);
            shadowSwitch.setChecked(true);
            // The shadow switch acts only on selected text stickers: on sets shadow level 5 and
            // off sets 0. It is checked before the listener is attached, so that first setChecked
            // fires nothing.
            shadowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        for (int i = 0; i < childContainer.getChildCount(); i++) {
                            View childView = childContainer.getChildAt(i);

                            if (childView instanceof StickerTextView) {
                                StickerTextView snurim = (StickerTextView) childView;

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
            // Colour bar range 0 to 100 with an alpha bar. The chosen colour goes to the selected
            // views.
            seekBar.setMaxPosition(100);
            seekBar.setShowAlphaBar(true);
            seekBar.setThumbHeight(30);
            seekBar.setColorBarPosition(83);
            seekBar.setColorSeeds(R.array.material_colors);
            seekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int i, int i2, int i3) {
                    // A first argument of 0 changes nothing; otherwise the third argument is
                    // applied as the colour.
                    if (i != 0) {
                        applyColorToBorderedViews(i3);
                    }
                }

                @Override
                public void onColorPickingChanged(boolean z) {
                }
            });

            galleryItems = new ArrayList();

            // The adapter keeps this same list object, so items that loadAllFrames adds later
            // appear after notifyDataSetChanged.
            adapter = new ImageAdapter(PhotoFrameActivity.this, galleryItems);

            final HorizontalListView gallery = (HorizontalListView) findViewById(R.id.gallery);

            // The layout may lack the gallery, so each use of it checks for null.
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

            // With tab 13, back finishes the screen unless the frame panel is open.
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

            // A touch that reaches the canvas itself clears every selection. Returning false lets
            // the canvas handle the touch as usual.
            canvasLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    deselectAllStickers();
                    return false;
                }
            });

            // These listeners never consume a touch on the frame overlay views themselves.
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

                    // The help dialog fills the screen with a strong dim and starts the frame
                    // animation set as its image's background.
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

                    // Request code 5 or 6 tells onActivityResult which picker answered.
                    Intent intent1;
                    if (CollageResources.isNetworkConnected(PhotoFrameActivity.this)) {
                        intent1 = new Intent(PhotoFrameActivity.this, Sticker_Selection.class);
                        startActivityForResult(intent1, 5);
                    } else {
                        intent1 = new Intent(PhotoFrameActivity.this, StickerActivity.class);
                        startActivityForResult(intent1, 6);
                    }
                    PhotoFrameActivity.this.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                }
            });

            // These replace the animations loaded near the top of onCreate.
            showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);



            // A launch without extras throws here, and the outer catch closes the screen.
            Bundle extras = getIntent().getExtras();

            frameWidth = extras.getInt("key_image_pos", 0);
            frameHeight = extras.getInt("key_tab_pos", 2);

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            this.displayMetrics2 = metrics;
            // The margins use the screen width. The global layout listener later replaces this
            // first height with the measured canvas height.
            this.photoWidth = metrics.widthPixels;
            this.photoHeight = metrics.heightPixels;
            // These start as the screen size; mode 5 replaces them with the measured canvas size.
            this.photoLeft = this.photoWidth;
            this.photoTop = this.photoHeight;
            // Rings the gallery item that matches the opening frame, since bundled positions
            // follow frameWidth.
            activeStickerId = frameWidth;


            // A missing tell extra reads as 0, which picks no frame and places no slots.
            mode = extras.getInt("tell");
            // Every mode except 1 shows the long-press help. In mode 1 the only slot is one that
            // onLongPress never drags.
            if (mode != 1) {
                this.showWelcomeDialog();
            }
            if (mode != 0) {
                String folder;

                // Each branch needs frameHeight equal to mode minus one and frameWidth from 0 to
                // 5. For example, mode 2 with tab 1 and frame 3 shows double_1 and scans /Photo
                // Editor/.double. Any other combination leaves the overlay, frameIcons and
                // folderPath unset.
                if (mode == 1) {

                    folder = "/Photo Editor/.single";
                    if (mode == 1 && frameWidth == 0 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_5);
                        frameIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 1 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_4);
                        frameIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 2 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_6);
                        frameIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 3 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_1);
                        frameIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 4 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_2);
                        frameIcons = singleFrameIds;
                        folderPath = "/Photo Editor/.single";
                    }
                    if (mode == 1 && frameWidth == 5 && frameHeight == 0) {
                        frameImage.setImageResource(R.drawable.single_3);
                        frameIcons = singleFrameIds;
                        folderPath = folder;
                    }


                } else if (mode == 2) {
                    folder = "/Photo Editor/.double";
                    if (mode == 2 && frameWidth == 0 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_3);
                        frameIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 1 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_4);
                        frameIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 2 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_2);
                        frameIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 3 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_1);
                        frameIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }


                    if (mode == 2 && frameWidth == 4 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_5);
                        frameIcons = doubleFrameIds;
                        folderPath = "/Photo Editor/.double";
                    }
                    if (mode == 2 && frameWidth == 5 && frameHeight == 1) {

                        frameImage.setImageResource(R.drawable.double_6);
                        frameIcons = doubleFrameIds;
                        folderPath = folder;
                    }

                } else if (mode == 3) {

                    folder = "/Photo Editor/.triple";
                    if (mode == 3 && frameWidth == 0 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_4);
                        frameIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 1 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_2);
                        frameIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 2 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_1);
                        frameIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 3 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_3);
                        frameIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 4 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_5);
                        frameIcons = tripleFrameIds;
                        folderPath = "/Photo Editor/.triple";
                    }
                    if (mode == 3 && frameWidth == 5 && frameHeight == 2) {

                        frameImage.setImageResource(R.drawable.triple_6);
                        frameIcons = tripleFrameIds;
                        folderPath = folder;
                    }

                } else if (mode == 4) {
                    folder = "/Photo Editor/.four";
                    if (mode == 4 && frameWidth == 0 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_1);
                        frameIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 1 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_2);
                        frameIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 2 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_3);
                        frameIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 3 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_4);
                        frameIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 4 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_5);
                        frameIcons = fourFrameIds;
                        folderPath = "/Photo Editor/.four";
                    }
                    if (mode == 4 && frameWidth == 5 && frameHeight == 3) {

                        frameImage.setImageResource(R.drawable.four_6);
                        frameIcons = fourFrameIds;
                        folderPath = folder;
                    }

                }

            }

            // Slot geometry needs the measured canvas, so it is built on the first global layout
            // pass instead of here.
            ViewTreeObserver viewTreeObserver = canvasLayout.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


                @Override
                public void onGlobalLayout() {
                    // Mode 5 records the canvas size and builds only the fill params before laying
                    // out the single slot.
                    if (mode == 5) {
                        frameContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        PhotoFrameActivity.this.photoTop = canvasLayout.getMeasuredHeight();
                        PhotoFrameActivity.this.photoLeft = canvasLayout.getMeasuredWidth();
                        PhotoFrameActivity.this.clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        applyLayout(mode);
                    } else {
                        // The canvas height replaces the screen height in all margin maths, and
                        // the four params are created before applyLayout reads them. Removing the
                        // listener afterwards keeps this to one run; otherwise every later layout
                        // pass would reset the slots.
                        photoHeight = canvasLayout.getMeasuredHeight();
                        frame1Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame2Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame3Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
                        frame4Params = new RelativeLayout.LayoutParams(photoWidth, photoHeight);

                        clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                        applyLayout(mode);
                        canvasLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                }


            });

            if (textView != null) {

                // Reopens the background strip and sets tab 13.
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


            // Frames load on the main thread during onCreate, bundled ones first, followed by one
            // adapter refresh.
            loadAllFrames();
            refreshAdapter();

            if (gallery != null) {
                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.notifyDataSetChanged();
                        activeStickerId = position;


                        // Moves the ring from the previously chosen row to this one. getView
                        // rebinds the clicked row so its ring can be found.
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
                        // Bundled frames are decoded here at full size, unlike their sampled
                        // gallery thumbnails.
                        if (item.isResource()) {
                            selectedBitmap = BitmapFactory.decodeResource(getResources(), item.getResourceId());
                        } else {
                            try {
                                String strImgPath = item.getPath();
                                // The frame id is the number in the file name: …/Photo
                                // Editor/.single/7.png, split on the folder and then on .png,
                                // gives 7. A name that is not a number throws, the catch skips the
                                // decode, and selectedBitmap stays null.
                                frameId = Integer.parseInt(((BackgroundItem) galleryItems.get(position)).path.split(folderPath + "/")[1].split(".png")[0]);
                                selectedBitmap = BitmapFactory.decodeFile(strImgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Applied after a one-second wait behind the loader.
                        loadPhotoAsync();
                    }
                });
            }

            framesLayout.setOnClickListener(new View.OnClickListener() {
                // Opens the frame panel in place of the background strip, help icon and bottom
                // bar. activeTab ends at 0, and back then closes the panel through its first
                // branch.
                public void onClick(View v) {
                    activeTab = 13;

                    backgroundScroll.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    framesView.startAnimation(showAnimation);
                    framesView.setVisibility(View.VISIBLE);

                    doneButton.setVisibility(View.VISIBLE);
                    activeTab = 0;
                }
            });

            doneButton = (FloatingActionButton) PhotoFrameActivity.this.findViewById(R.id.doneedit);

            // Undoes the frame panel opening with the same steps as the first branch of
            // onBackPressed.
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


            // One multi-touch detector serves all four slots. Each slot has its own
            // GestureDetector, and every one reports to this activity, whose onLongPress starts
            // the drags.
            scaleGestureDetector = new MultiTouchDetector(new ScaleListener());
            gestureDetector1 = new GestureDetector(this);
            gestureDetector2 = new GestureDetector(this);
            gestureDetector3 = new GestureDetector(this);
            flingDetector = new GestureDetector(this);
            imageView1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Records the touched slot for onLongPress.
                    currentIndex = 0;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    // The multi-touch detector sees every event first. The gesture detector gets
                    // the event only while no multi-touch gesture is running, so a pinch is not
                    // taken as a long press.
                    scaleGestureDetector.handleTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isGestureInProgress();
                    // If not scaling, continue with other touch event handling
                    if (!isScaling) {
                        isScaling = gestureDetector1.onTouchEvent(event);
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {


                        case MotionEvent.ACTION_DOWN:

                            // The toolbar turns transparent for the touch, except in mode 5, and
                            // ACTION_UP restores the theme background.
                            if (mode == 5)
                                bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            else
                                bannerLayout.setBackgroundColor(getResources().getColor(R.color.Transparent1));


                            // The first touch after a layout copies the matrix that CENTER_CROP
                            // produced and switches to MATRIX, so the image does not jump when the
                            // user starts to move it.
                            if (!firstFlipped) {
                                Matrix matrix1 = imageView1.getImageMatrix();
                                m1.set(matrix1);
                                imageView1.setScaleType(ImageView.ScaleType.MATRIX);
                                firstFlipped = true;
                            }
                            // The matrix at the start of the gesture becomes the baseline for
                            // every move that follows.
                            SharedImageHolder.matrixSlot1.set(m1);
                            startPoint.set(event.getX(), event.getY());


                            touchMode = 1;
                            matrixValues = null;

                            break;

                        // The second finger resets the baseline to the current matrix and records
                        // spacing, midpoint and angle, so the pinch and turn are measured from
                        // this moment.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrixSlot1.set(m1);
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

                            // A drag is the baseline plus the total offset since the down. A start
                            // at (100,100) with the finger now at (130,90) moves the image 30
                            // right and 10 up.
                            if (touchMode == 1) {

                                m1.set(SharedImageHolder.matrixSlot1);
                                // create the transformation in the matrix of points
                                m1.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m1.set(SharedImageHolder.matrixSlot1);
                                    // Spans of 10 px or less skip scaling. Above that, the factor
                                    // is the new span over the start span: going from 200 to 300
                                    // px scales by 1.5 around the first midpoint.
                                    if (newDist > 10f) {
                                        float scale = (newDist / PhotoFrameActivity.this.scale);
                                        m1.postScale(scale, scale, endPoint.x, endPoint.y);
                                    }
                                    if (matrixValues != null) {

                                        // getting the latest position of pointers
                                        currentAngle = angleBetween(event);
                                        // Rotation is the change in finger angle since the second
                                        // finger landed, applied around the centre of the view.
                                        float diffAngle = currentAngle - rotation;
                                        m1.postRotate(diffAngle,
                                                +v.getMeasuredWidth() / 2,
                                                v.getMeasuredHeight() / 2);
                                    }

                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Lifting one finger ends the gesture, and moves of the remaining
                            // finger change nothing until the next down.
                            touchMode = 0;
                            matrixValues = null;
                            break;
                    }

                    // Perform the transformation
                    view.setImageMatrix(m1);
                    // Return true if the event was consumed
                    if (!isScaling) {
                        isScaling = scaleGestureDetector.handleTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same handling as slot 1, with m2, matrixSlot2 and its own gesture detector,
                    // but it leaves the toolbar background alone.
                    currentIndex = 1;
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.handleTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isGestureInProgress();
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
                            SharedImageHolder.matrixSlot2.set(m2);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrixSlot2.set(m2);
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

                                m2.set(SharedImageHolder.matrixSlot2);
                                // create the transformation in the matrix of points
                                m2.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m2.set(SharedImageHolder.matrixSlot2);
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
                        isScaling = scaleGestureDetector.handleTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Same handling as slot 2, with m3 and matrixSlot3.
                    currentIndex = 2;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.handleTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isGestureInProgress();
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
                            SharedImageHolder.matrixSlot3.set(m3);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrixSlot3.set(m3);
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

                                m3.set(SharedImageHolder.matrixSlot3);
                                // create the transformation in the matrix of points
                                m3.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m3.set(SharedImageHolder.matrixSlot3);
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
                        isScaling = scaleGestureDetector.handleTouch(view, event);
                    }
                    return isScaling;
                }
            });
            imageView4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Same handling as slot 2, with m4 and matrixSlot4; flingDetector serves as
                    // this slot's gesture detector.
                    currentIndex = 3;
                    // Handle touch events here...
                    ImageView view = (ImageView) v;
                    lastEvent = event;
                    scaleGestureDetector.handleTouch(view, event);
                    boolean isScaling;
                    // Check if the scale gesture is in progress
                    isScaling = scaleGestureDetector.isGestureInProgress();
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
                            SharedImageHolder.matrixSlot4.set(m4);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1;
                            matrixValues = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            scale = spacingBetween(event);
                            SharedImageHolder.matrixSlot4.set(m4);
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

                                m4.set(SharedImageHolder.matrixSlot4);
                                // create the transformation in the matrix of points
                                m4.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            } else if (touchMode == 2) {
                                if (event.getPointerCount() == 2) {

                                    // the distance between the two fingers
                                    float newDist = spacingBetween(event);
                                    m4.set(SharedImageHolder.matrixSlot4);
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
                        isScaling = scaleGestureDetector.handleTouch(view, event);
                    }
                    return isScaling;
                }
            });


            // Attached to slot 1. Every slot's listener returns true for all events, so all four
            // receive the end of each drag.
            dragListenerSticker = new View.OnDragListener() {

                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
                    switch (action) { // switch statement to handle different actions
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundDrawable(enterShape); // change the shape of the view
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            // Each listener clears only its own slot's flag, and any drag end sets
                            // frameChanged so later layouts keep the swapped images.
                            bannerLayout.setBackgroundResource(R.drawable.apptheme_bg);
                            firstFlipped = false;
                            frameChanged = true;
                            break;
                        case DragEvent.ACTION_DROP:
                            // swap the images of the drop target and the dragged view
                            ImageView target = imageView1;
                            // The local state is the image view that was passed to startDrag.
                            // Dropping a slot on itself swaps it with itself and changes nothing.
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


            // Same as the slot 1 listener, for slot 2, without the toolbar reset.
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

            // Same as the slot 2 listener, for slot 3.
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

            // Same as the slot 2 listener, for slot 4.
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

            // Each slot gets the listener that swaps dropped images into itself.
            imageView1.setOnDragListener(dragListenerSticker);
            imageView2.setOnDragListener(dragListenerFrame);
            imageView3.setOnDragListener(dragListenerText);
            imageView4.setOnDragListener(dragListenerPhoto);


            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Returning true keeps the whole touch with the bar, so the up event arrives here. The
            // down clears selection borders first, so the capture made on the up shows none.
            bottomBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        deselectAllStickers();

                    } else if (action == MotionEvent.ACTION_UP) {
                        // capture the collage, then continue to saving
                        SharedImageHolder.resultBitmap = captureView(canvasLayout);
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
            finish();
        }
    }

    @Override
    public void onTouchDown(View view) {

        // A touch on any sticker first clears every border; onTouchUp then restores the border on
        // an image sticker.
        deselectAllStickers();
    }

    @Override
    public void onTouchMove(View view) {

    }

    @Override
    public void onTouchUp(View view) {

        // Only image stickers get their border back here.
        if (view instanceof ColorChangeHolder) {

            ((ColorChangeHolder) view).setBorderVisibility(true);
        }


    }

    @Override
    public void onScaleDown(View view) {


    }

    @Override
    public void onScaleMove(View view) {


    }

    @Override
    public void onScaleUp(View view) {


    }

    @Override
    public void onRotateDown(View view) {

    }

    @Override
    public void onRotateMove(View view) {

    }

    @Override
    public void onRotateUp(View view) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from onDown does not stop long-press detection, so onLongPress still
        // fires for the slot detectors.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    // Starts dragging the image view at the current index on a single-pointer long press.
    @Override
    public void onLongPress(MotionEvent e) {

        // A drag starts only when lastEvent has a single pointer, so a long hold during a pinch
        // does not start one.
        if (currentIndex == 0&& lastEvent.getPointerCount() == 1) {
            // The first image is not draggable while mode is 5 or 1.
            if (mode== 5){
                return;
            }
            if (mode== 1){
                return;
            }
            // The clip data is empty; the drop listeners take the image view from the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView1);
            imageView1.startDrag(data, shadowBuilder, imageView1, 0);
            imageView1.setVisibility(View.VISIBLE);
        }
        else if (currentIndex == 1 && lastEvent.getPointerCount() == 1){
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView2);
            imageView2.startDrag(data, shadowBuilder, imageView2, 0);
            imageView2.setVisibility(View.VISIBLE);
        }
        else if (currentIndex == 2 && lastEvent.getPointerCount() == 1){
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView3);
            imageView3.startDrag(data, shadowBuilder, imageView3, 0);
            imageView3.setVisibility(View.VISIBLE);

        } else if(currentIndex==3 && lastEvent.getPointerCount() == 1) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView4);
            imageView4.startDrag(data, shadowBuilder, imageView4, 0);
            imageView4.setVisibility(View.VISIBLE);

        }else {
            return;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }



    /**
     * Gallery adapter over galleryItems. Rows reuse their holder through the view tag.
     */
    public class ImageAdapter extends BaseAdapter {

        ArrayList photos;
        Context context;
        public ImageAdapter(Context context, ArrayList imageUri)
        {
            photos = imageUri;
            this.context=context;
        }
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public BackgroundItem getItem(int position) {
            return (BackgroundItem) photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            ImageViewHolder imageHolder;
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.image_adapter, parent, false);

                imageHolder = new ImageViewHolder();
                imageHolder.imageView = convertView.findViewById(R.id.imageView1);
                imageHolder.cornerLabel = (TextView) convertView.findViewById(R.id.corner);


                convertView.setTag(imageHolder);

            } else {
                imageHolder = (ImageViewHolder) convertView.getTag();
            }
            // Shows the bitmap decoded when the list was built, so scrolling does no decoding.
            imageHolder.imageView.setImageBitmap(((BackgroundItem) photos.get(position)).getBitmap());
            convertView.setContentDescription(getResources().getString(R.string.photoframe) +position);



            // Highlight the selected frame
            if (position== activeStickerId ){
                ( (ImageView)convertView.findViewById(R.id.circleshadowid) ).setVisibility(View.VISIBLE);
            }else{
                ( (ImageView)convertView.findViewById(R.id.circleshadowid) ).setVisibility(View.INVISIBLE);
            }
            // Locked items show the corner label and unlocked ones hide it, so a reused row always
            // gets the right state.
            if(((BackgroundItem) photos.get(position)).isUnlocked()==false){               imageHolder.cornerLabel.setVisibility(View.VISIBLE);            }

            if(((BackgroundItem) photos.get(position)).isUnlocked()==true){                imageHolder.cornerLabel.setVisibility(View.INVISIBLE);    }
            return convertView;

        }

        class ImageViewHolder {
            ImageView imageView;
            TextView cornerLabel;
        }
    }

    /**
     * Listener for the shared multi-touch detector. It saves the focus and span when a gesture
     * begins, and on each update measures scale, angle and focus shift against them in a
     * TransformInfo.
     */
    private class ScaleListener extends MultiTouchDetector.SimpleListener {
        private float focusX;

        public boolean rotateEnabled = true;
        public boolean moveEnabled = true;
        public boolean scaleEnabled = true;
        public float minScale = 0.1f;
        public float maxScale = 10.0f;
        private float focusY;
        private final Vector2D lastVector = new Vector2D();

        @Override
        public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
            TransformInfo info = new TransformInfo();
            info.deltaScale  = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            // The angle is measured against the span vector saved in onGestureBegin, so it is the
            // total rotation of the gesture, not a per-event change.
            info.deltaAngle  = rotateEnabled ? Vector2D.angleBetween(lastVector, detector.getCurrentSpanVector()) : 0.0f;
            // Focus shift since the gesture began: moving from (100,200) to (130,180) gives deltaX
            // 30 and deltaY −20.
            info.deltaX = moveEnabled ? detector.getFocusX() - focusX : 0.0f;
            info.deltaY = moveEnabled ? detector.getFocusY() - focusY : 0.0f;
            info.pivotX = focusX;
            info.pivotY = focusY;
            info.minimumScale = minScale;
            info.maximumScale = maxScale;
            return false;
        }

        @Override
        public boolean onGestureBegin(View view, MultiTouchDetector detector) {
            // Saves the starting focus and span so that onGestureUpdate can measure deltas from them.
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            lastVector.set(detector.getCurrentSpanVector());
            return true;
        }
    }

    /**
     * Holds one update's gesture values together with the scale limits; ScaleListener builds it.
     */
    private class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float deltaScale;
        public float deltaAngle;
        public float pivotX;
        public float pivotY;
        public float minimumScale;
        public float maximumScale;
    }

    /**
     * Lists every font in CollageResources.fontFiles, each showing the sample text in its own
     * typeface. A tap applies that font to the selected text stickers.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        String sampleText;
        int selectedPosition;
        Context context;
        private final LayoutInflater inflater;
        final Animation animation;

        public FontAdapter(int selectedPosition, Context context, String sampleText) {
            this.selectedPosition = selectedPosition;
            this.inflater = LayoutInflater.from(context);
            this.sampleText = sampleText;
            this.context = context;
            this.animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so its layout params come from the
            // RecyclerView defaults.
            return new FontViewHolder(inflater.inflate(R.layout.new_font_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFont(((FontViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            return CollageResources.fontFiles.length;
        }

        public void bindFont(FontViewHolder holder ,  int position){
            // A typeface is created from assets on every bind.
            holder.effectText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + CollageResources.fontFiles[position]));

            holder.effectText.setText(sampleText);
            holder.effectText.setContentDescription("select font " + position);

            holder.effectText.setOnClickListener(new FontClickListener(holder, position));

            // Only the selected row gets the highlighted background. A tap changes
            // selectedPosition without notifying the adapter, so other rows show the change when
            // they are next bound.
            if (selectedPosition == position) {
                holder.effectText.setBackgroundResource(R.drawable.custombg_text);
            } else {
                holder.effectText.setBackgroundResource(R.drawable.custombg_text2);
            }

            holder.effectText.setTextColor(Color.WHITE);
            holder.effectText.setTextSize(25);

        }
        class FontViewHolder extends RecyclerView.ViewHolder {
            final TextView effectText;

            FontViewHolder(View itemView) {
                super(itemView);

                effectText = (TextView) itemView.findViewById(R.id.effect_text);
            }
        }


        // Applies the font to every text sticker whose border is shown.
        final void applyFont(String name) {
            // Also stores the name in the static fontName, but each new text resets that to
            // fn1.ttf.
            PhotoFrameActivity.fontName = name;
            int count = childContainer.getChildCount();
            for (int i =0;i<count;i++){
                View v = childContainer.getChildAt(i);
                if (v instanceof StickerTextView) {
                    StickerTextView textView = (StickerTextView) v;
                    if(textView.getBorderVisibility()==true)
                    {textView.setTextFont(PhotoFrameActivity.fontName);}
                }
            }
        }

        class FontClickListener implements View.OnClickListener {
            private final FontViewHolder holder;
            private final int position;

            FontClickListener(FontViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(final View view) {

                selectedPosition = position;
                applyFont(CollageResources.fontFiles[this.position]);

                // The tapped row flashes from dark grey to white over 400 ms.
                final ValueAnimator colorAnimator = ObjectAnimator.ofArgb(Color.DKGRAY, Color.WHITE);
                colorAnimator.setDuration(400);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });

                colorAnimator.start();
            }
        }
    }
}
