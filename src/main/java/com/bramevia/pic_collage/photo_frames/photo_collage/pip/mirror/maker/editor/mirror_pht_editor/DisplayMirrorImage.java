/*
 * Runs a mirror-photo editor: the image in SharedImageHolder.sharedBitmap is rescaled, turned into
 * two flipped or tiled bitmaps for one of fifteen layouts, and shown in two matrix-scaled image
 * views that the user drags to shift the reflection. Each selectBg method builds leftBitmap and
 * rightBitmap and must run before its paired setupPreview method, which places them and installs
 * the drag listeners. Both read the static screen size that onCreate sets first. Text and image
 * stickers sit in stickerContainer, and styling acts only on stickers whose border shows. Saving
 * captures saveLayout into SharedImageHolder.resultBitmap, may show an interstitial ad, then opens
 * the share screen.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.mirror_pht_editor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.InterstitialState;

import app.collage.res.CollageResources;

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
import com.bumptech.glide.RequestBuilder;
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

import collage.SharedImageHolder;

import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;

/**
 * Registers itself as the listener for both sticker kinds. Of the callbacks further down, only
 * onHideTextPanel, onTouchDown and onTouchUp do any work; the rest have empty bodies.
 */
public class DisplayMirrorImage extends AppCompatActivity implements
        StickerTextView.TextStickerListener,
        ColorChangeHolder.ColorChangeListener {

    /**
     * Assigned in onCreate as the shared image scaled without filtering to screenWidth / 4.8 by
     * screenHeight / 5.69333333 pixels. On a 1080 by 1920 screen that is 225 by 337.
     */
    public static Bitmap thumbnailBitmap = null;
    /**
     * Font name applied to new text stickers. It is static, so a font picked in
     * FontAdapter.applyFont stays set across instances until showTextDialog resets it to fn1.ttf
     * for the next added text.
     */
    public static String fontFile = "fn1.ttf";
    /**
     * Static panel references set in onCreate. onBackPressed reads mirrorIconsLayout and
     * shapeIconsLayout through the class name. saveLayout is both the capture target on save and
     * the canvas size handed to each image sticker.
     */
    public static RelativeLayout saveLayout, mirrorIconsLayout, shapeIconsLayout, panelOne, panelTwo, shapeLayout, frameLayout;
    /**
     * rightScaleAnim plays on mirrorIconsLayout each time the mirror row opens, and leftScaleAnim
     * below plays on shapeIconsLayout when the shape row opens.
     */
    static Animation rightScaleAnim;
    static Animation leftScaleAnim;
    /**
     * Display size in pixels, filled in onCreate before any bitmap is built. The fields are static
     * because the static combineBitmaps sizes its output from them. Every start offset, drag limit
     * and rescale below divides these values, so they must be set before any selectBg or
     * setupPreview call.
     */
    static int screenWidth, screenHeight;
    FloatingActionButton doneButton;
    /**
     * Scratch matrices that each selectBg method replaces with a fresh instance before use, so a
     * scale set for one layout never carries into the next.
     */
    Matrix flipMatrix, scaleMatrixF, scaleMatrixG;
    /**
     * image1 and image2 hold the side-by-side pair, and image3 and image4 hold the stacked pair.
     * shape0 to shape10 are the overlay picker thumbnails.
     */
    ImageView image1, image2, image3, image4, shape0, shape1, shape2, shape3,
            shape4, shape5, shape6, shape7, shape8, shape9, shape10;
    /**
     * Layout thumbnails. The chosen one gets the roundedborder drawable and each of the others a
     * flat background color, which is the only marker of the current choice.
     */
    ImageView bg0, bg1, bg2, bg3, bg4, bg5, bg6, bg7, bg8, bg9, bg10, bg11, bg12, bg13, bg14;
    /**
     * leftBitmap and rightBitmap are what the setupPreview methods put on the image views. Every
     * selectBg method also points leftPreview and rightPreview at these same two objects.
     */
    Bitmap rightPreview, rightBitmap, leftPreview, leftBitmap;
    TextView mirrorLabel, bgsLabel, addStickerLabel, addTextLabel, saveLabel;
    /**
     * Finger position at touch-down, shared by every drag listener. Each move measures its offset
     * from this point.
     */
    PointF touchStart = new PointF();
    /**
     * Default shared preferences, read and written only for permission_count. The GIF hint dialog
     * uses the separate MyPreference file through dialogPrefs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Full-size layout params that the setupPreview methods create and apply to whichever image
     * pair they place.
     */
    FrameLayout.LayoutParams imageParams;
    Matrix scaleMatrixZ;
    /**
     * Live matrices for the side-by-side pair (left, right) and the stacked pair (top, bottom).
     * The Saved matrices are snapshots taken at touch-down, so each move sets a live matrix to its
     * snapshot plus the whole offset since touch-down rather than adding small per-event steps.
     */
    Matrix rightImageMatrix = new Matrix();
    Matrix leftImageMatrix = new Matrix();
    Matrix leftImageSaved = new Matrix();
    Matrix rightImageSaved = new Matrix();
    Matrix topImageMatrix = new Matrix();
    Matrix bottomImageMatrix = new Matrix();
    Matrix topImageSaved = new Matrix();
    Matrix bottomImageSaved = new Matrix();
    Dialog permissionDialog;
    TextView hintView;
    /**
     * Rotation handed to every new text sticker; nothing in this class changes it from 0.
     */
    float rotation;
    /**
     * Read by the mirror and shape icon handlers. A value of 0 keeps frameLayout hidden, and any
     * other value lets it show.
     */
    public int frameIndex;
    /**
     * Text and image-sticker style state. showTextDialog resets the text values to the
     * constructor's defaults before each new text, and applyColorToStickers records the last
     * picked color in textColor, textBorderColor and frameColor.
     */
    int frameColor, textOpacity, textColor, textBorderColor;
    int shadowColor, strokeWidth, shadowProgress, outlineColor;
    String textBackground;
    ImageView helpButton;
    Animation slideUpCollage, slideDownCollage;
    FloatingActionButton hideTextButton;
    Point stickerPoint = new Point();
    private DisplayMetrics displayMetrics;
    /**
     * Screen width in pixels and the sticker canvas height, both set in onCreate and passed to
     * each image sticker as its screen size.
     */
    private float canvasHeight, screenWidthPx;
    public RecyclerView fontRecycler;
    boolean pendingUpdate;
    /**
     * Tracks which panel is up: true with panelTwo (the stacked layouts) and false with panelOne
     * (side-by-side layouts 0, 1, 8 and 10).
     */
    boolean mainPanelVisible = false;
    PointF lastTouch = new PointF();
    /**
     * Set to 1 while a single-finger drag is live and to 0 after an up event or a lifted pointer.
     * Move events shift the images only in mode 1.
     */
    int touchMode = 0;
    float[] touchCache = null;
    /**
     * Scratch array for Matrix.getValues. The drag limits read index 2 (x translation) for the
     * side-by-side pair and index 5 (y translation) for the stacked pair.
     */
    float[] matrixValues = new float[9];
    /**
     * Fetched in the constructor. Both ad entry points, the banner in onCreate and the save gate,
     * check it for null and for canShowAds() before doing anything with ads.
     */
    MyApplication myApp;
    /**
     * Opens the MyPreference file that holds the show_dialog1 flag for the GIF hint dialog.
     */
    SharedPreferences dialogPrefs;
    /**
     * One custom toast built in setupToast and reused. toastText is its message view, and only its
     * text, duration and gravity change between uses.
     */
    public Toast toast;
    public TextView toastText;
    /**
     * Text field of the most recent text dialog. hideKeyboard reads its window token, so
     * showTextDialog must run before hideKeyboard.
     */
    public AutoFitEditText stickerEditText;
    public LinearLayout mirrorIcon, shapeIcon, textIcon, stickerIcon;
    /**
     * slideUpAnim and slideDownAnim are loaded twice. onCreate first loads slide_up1 and
     * slide_down1, then replaces them with slide_up and slide_down, which are the ones the text
     * panel plays.
     */
    public Animation slideUpAnim, slideDownAnim, slideRightOutAnim, slideRightOutAnim2, slideUpAnim2;
    /**
     * Save button in the custom action bar. It is hidden while an icon row or the text panel is
     * open and shown again when they close.
     */
    LinearLayout actionBarOk;
    /**
     * shapeIndex is 0 with no overlay and 1 for any chosen shape, whichever of the ten it is.
     */
    public int shapeIndex, pendingShape;
    /**
     * permissionCount mirrors the persisted permission_count. Below 1 the save button asks the
     * system directly; from 1 on it opens showPermissionDialog instead. permissionStep 0 makes
     * that dialog set its own message.
     */
    int permissionCount = 0;
    int permissionStep = 0;
    /**
     * Read by the mirror and shape icon handlers to decide which overlays stay visible. The shape
     * icon sets shapeSelected, and selectBg10 clears both flags.
     */
    boolean shapeSelected, frameSelected;
    SwitchCompat shadowSwitch;
    /**
     * Holds every sticker view, text and image alike. The selection, color, font and shadow loops
     * all walk its children.
     */
    private RelativeLayout stickerContainer;
    /**
     * pointWidth and pointHeight keep their default 0, so onCreate sets stickerPoint to (0, 0).
     */
    int pointHeight;
    int pointWidth;
    /**
     * When true, the next OK in the text dialog rewrites the last child of stickerContainer
     * instead of adding a sticker, and the flag then drops back to false.
     */
    private boolean stickerEditing = false;
    /**
     * Most recent text sticker created by the text dialog's add branch.
     */
    private StickerTextView currentSticker;
    private RelativeLayout textPanel;
    /**
     * A single CollageHelper, created in onCreate, that showTextDialog refills with position,
     * size, text and style for every text sticker it creates or edits.
     */
    CollageHelper collageHelper = null;
    /**
     * Preference file name set in the constructor. It matches the literal that
     * setupPermissionDialog opens.
     */
    public final String prefsName;

    /**
     * Renders a view's current drawing into a new ARGB_8888 bitmap of the view's width and height.
     * It returns null for a null view, and also when creation or drawing throws; for example, a
     * view not yet laid out has width 0, which Bitmap.createBitmap rejects. The save handler calls
     * clearSelection first so sticker borders stay out of the capture.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            if (view != null) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        return bitmap;
    }

    /**
     * Starts as SharedImageHolder.sharedBitmap and is then replaced in onCreate by its
     * screen-scaled version. Every selectBg method reads its size and pixels, so it must be
     * non-null before any of them runs.
     */
    public Bitmap sourceBitmap;

    /**
     * Sets the style values that showTextDialog later restores. It also fetches the MyApplication
     * instance here, before onCreate runs, so the ad checks see whatever that call returns at
     * construction; those checks guard against null.
     */
    public DisplayMirrorImage() {
        this.prefsName = "MyPreference";
        rotation = 0.0F;
        frameIndex = 0;
        this.frameColor = Color.parseColor("#ffffff");
        this.textOpacity = 100;
        this.textColor = -1;
        this.textBorderColor = Color.parseColor("#ffffff");
        this.shadowColor = -16777216;
        this.strokeWidth = 4;
        this.shadowProgress = 0;
        this.outlineColor = -16777216;
        this.textBackground = "0";
        this.collageHelper = null;
        this.stickerEditing = false;
        this.myApp = MyApplication.getInstance();
    }

    @Override
    public void onTextAction() {

    }

    /**
     * Acts only when the text panel is showing. It slides the hide button and the panel out,
     * brings back the save button, and hides the panel as soon as the slide-down starts.
     * slideDownAnim is the object onCreate gave a listener that reveals hintView, and setting a
     * listener here replaces that one for all later plays.
     */
    @Override
    public void onHideTextPanel() {
        if (textPanel.getVisibility() == View.VISIBLE) {
            hideTextButton.startAnimation(slideRightOutAnim);
            hideTextButton.setVisibility(View.GONE);
            textPanel.startAnimation(slideDownAnim);
            actionBarOk.setVisibility(View.VISIBLE);
            slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    textPanel.setVisibility(View.GONE);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 comes from Sticker_Selection, which is started when online, and returns a
        // file path in the "path" extra. Glide loads that path with a placeholder, and the result
        // becomes an image sticker.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            new RelativeLayout.LayoutParams(350, 350).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ((RequestBuilder) Glide.with(DisplayMirrorImage.this)
                    .load(path)
                    .placeholder(R.drawable.placeholder))

                    .into(new CustomTarget() {
                        @Override
                        public void onResourceReady(Object converted, Transition transition) {
                            setImage((Drawable) converted, transition);
                        }

                        public void setImage(Drawable drawable, Transition transition) {
                            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            addSticker("", "", bitmap, 255, 0);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
        // Request code 3 comes from StickerActivity, which is started when offline, and returns an
        // index in the "pos" extra (default 0) into CollageResources.gridPreviewIds. The decoded
        // drawable is added the same way as a downloaded sticker.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            int resId = data.getIntExtra("pos", 0);
            addSticker("", "", BitmapFactory.decodeResource(this.getResources(), CollageResources.gridPreviewIds[resId]), 255, 0);
        }
    }

    /**
     * Wires the text-editing panel: its hide button, the sticker container, the panel itself and
     * two collage animations. It also sets up a horizontal font list that starts with entry 0
     * highlighted and shows each font as the sample text Abc.
     */
    private void setupTextPanel() {
        this.hideTextButton = findViewById(R.id.hide_lay_TextMain);
        this.hideTextButton.setOnClickListener(this::onHideTextClick);
        this.stickerContainer = findViewById(R.id.txt_stkr_rel);
        this.textPanel = findViewById(R.id.lay_TextMain);
        this.slideUpCollage = CollageResources.loadSlideUpAnimation(this);
        this.slideDownCollage = CollageResources.loadSlideDownAnimation(this);
        this.fontRecycler = findViewById(R.id.fonts_recycler);
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.fontRecycler.setAdapter(new FontAdapter(0, this, "Abc"));

        // Parses every palette entry into a color int. Color.parseColor throws
        // IllegalArgumentException on a malformed string, and that exception ends setup through
        // onCreate's catch.
        int[] colorIds = new int[CollageResources.colorPalette.length];
        for (int i = 0; i < colorIds.length; i++) {
            colorIds[i] = Color.parseColor(CollageResources.colorPalette[i]);
        }
    }

    /**
     * Builds one toast from the custom photo_toast layout. showTextDialog reuses it and sets only
     * the duration, gravity and text each time.
     */
    private void setupToast() {
        View layout = getLayoutInflater().inflate(R.layout.photo_toast,
                findViewById(R.id.custom_toast_layout));
        this.toastText = layout.findViewById(R.id.toasttext);
        this.toast = new Toast(getApplicationContext());
        this.toast.setView(layout);
    }

    /**
     * Sets the bottom bar captions from MainActivity.localContext. If that static context is null
     * or a lookup fails, the exception is printed and the labels keep the text the layout gave
     * them.
     */
    private void applyLabels() {
        try {
            this.mirrorLabel.setText(MainActivity.localContext.getString(R.string.mirrortext));
            this.bgsLabel.setText(MainActivity.localContext.getString(R.string.framesphotoedit));
            this.addTextLabel.setText(MainActivity.localContext.getString(R.string.textphotoedit));
            this.addStickerLabel.setText(MainActivity.localContext.getString(R.string.stickerphotoedit));
            this.saveLabel.setText(MainActivity.localContext.getString(R.string.save));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates saving behind an ad. When ads are allowed, the shared interstitial gets a callback, so
     * dismissing the ad or failing to show it both count the ad, restart the splash timer, preload
     * the next ad and open the share screen. The ad shows only if the timer is unfinished with
     * adShownCount at 0, or the timer is finished with adShownCount above 0. On a first save
     * (count 0, timer running) the ad shows and the method returns. A second save while the
     * restarted timer runs fails both tests and shares at once.
     */
    private void showInterstitialThenShare() {
        if (this.myApp != null && this.myApp.canShowAds()) {
            // The callback is attached before the decision to show, so any ad shown from here
            // reports back to this screen.
            if (SplashScreenActivity.interstitialAd != null) {
                SplashScreenActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialState.isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        DisplayMirrorImage.this.loadInterstitial();
                        openPhotoShare();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        DisplayMirrorImage.this.loadInterstitial();
                        openPhotoShare();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared reference once the ad is on screen, so the same ad
                        // object is not shown a second time. The dismiss and failure paths start a
                        // new load.
                        SplashScreenActivity.interstitialAd = null;
                    }
                });
            }

            boolean adCondition1 =
                    (!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0) ||
                            (SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0);

            if (adCondition1) {
                // With an ad ready, the method returns after showing it, and openPhotoShare then
                // runs from the callback. With none ready, a load starts and the share screen
                // opens at once without waiting for it.
                if (SplashScreenActivity.interstitialAd != null) {
                    SplashScreenActivity.interstitialAd.show(DisplayMirrorImage.this);
                    InterstitialState.isShowingAd = true;
                    return;
                }
                loadInterstitial();
            }
        }
        openPhotoShare();
    }

    /**
     * Adds an image sticker as a ColorChangeHolder. It first deselects every sticker, builds the
     * sticker's info as a fixed 140 dp square, and adds it with its border on, so it becomes the
     * only selected sticker. Both x and y use widthPixels / 2 - 70 dp: on a 1080-pixel-wide screen
     * with dpToPx(70) giving 210, the top-left lands at (330, 330).
     */
    private void addSticker(String text, String action, Bitmap bitmap, int opacity, int stickerIndex) {
        clearSelection();

        StickerComponentInfo stickerInfo = new StickerComponentInfo();
        stickerInfo.setPosX(displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(this, 70));
        stickerInfo.setPosY(displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(this, 70));
        stickerInfo.setWidth(DimensionUtils.dpToPx(this, 140));
        stickerInfo.setHeight(DimensionUtils.dpToPx(this, 140));
        stickerInfo.setRotation(0.0f);
        stickerInfo.setResName(text);
        stickerInfo.setBitmap(bitmap);
        stickerInfo.setColorType("colored");
        stickerInfo.setType("STICKER");
        stickerInfo.setOpacity(opacity);
        stickerInfo.setStickerIndex(stickerIndex);
        stickerInfo.setAction(action);
        stickerInfo.setOffsets("0,0");

        // The holder receives both the screen-derived size (screenWidthPx and canvasHeight from
        // onCreate) and saveLayout's current size. saveLayout reports 0 for both until it has been
        // laid out.
        ColorChangeHolder colorHolder = new ColorChangeHolder(this);
        colorHolder.setScreenSize(screenWidthPx, canvasHeight);
        colorHolder.setCanvasSize(saveLayout.getWidth(), saveLayout.getHeight());

        colorHolder.setComponentInfo(stickerInfo);
        colorHolder.setId(View.generateViewId());

        stickerContainer.addView(colorHolder);
        colorHolder.setColorChangeListener(this);
        colorHolder.setBorderVisibility(true);
    }

    /**
     * Closes the text panel at once, without the slide animations that onHideTextPanel uses, after
     * deselecting every sticker.
     */
    private void onHideTextClick(View view) {
        clearSelection();
        textPanel.setVisibility(View.GONE);
        actionBarOk.setVisibility(View.VISIBLE);
    }

    // Shows the GIF hint dialog until the user ticks "don't show again"
    private void setupPermissionDialog() {
        try {
            this.dialogPrefs = getSharedPreferences("MyPreference", 0);
            // show_dialog1 defaults to true, so the hint appears on first use and again after any
            // OK pressed without the box ticked.
            if (this.dialogPrefs.getBoolean("show_dialog1", true)) {
                // No title, not cancelable and a transparent window background, so only the OK
                // button closes this dialog.
                final Dialog gifDialog = new Dialog(this);
                gifDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                gifDialog.setContentView(R.layout.custom_dialog_gif);
                gifDialog.setCancelable(false);
                gifDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WebView webView = (WebView) gifDialog.findViewById(R.id.message);
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                // The asset base URL lets the relative image source gif2.gif resolve inside the
                // app's assets.
                webView.loadDataWithBaseURL("file:///android_asset/",
                        "<html>\n<body bgcolor=\"white\">\n    <table width=\"100%\" height=\"100%\">\n        <tr>\n            <td align=\"center\" valign=\"center\">\n                <img src=\"gif2.gif\">\n            </td>\n        </tr>\n    </table>\n</body>",
                        "text/html", "utf-8", "");
                final CheckBox checkBox = (CheckBox) gifDialog.findViewById(R.id.check);
                // The checkbox and button captions come from MainActivity.localContext. If that is
                // null, the outer catch prints the error and the dialog is not shown.
                checkBox.setText(MainActivity.localContext.getString(R.string.don_t_show_again));
                ((Button) gifDialog.findViewById(R.id.ok)).setText(MainActivity.localContext.getString(R.string.ok));
                gifDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor;
                        boolean showAgain;
                        // The stored flag is the inverse of the checkbox: ticking it writes false,
                        // which stops the dialog on later launches.
                        if (checkBox.isChecked()) {
                            editor = dialogPrefs.edit();
                            showAgain = false;
                        } else {
                            editor = dialogPrefs.edit();
                            showAgain = true;
                        }
                        editor.putBoolean("show_dialog1", showAgain);
                        editor.apply();
                        gifDialog.dismiss();
                    }
                });
                gifDialog.show();
            }
            this.dialogPrefs.edit().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Done reuses onBackPressed, so it closes whichever icon row is open. With nothing open, that
     * same call finishes the activity.
     */
    private void onDoneClick(View view) {
        onBackPressed();
    }

    /**
     * Sets a shadow level of 5 when the switch turns on and 0 when it turns off. Only text
     * stickers whose border is showing are changed; image stickers and unselected text are left
     * alone.
     */
    private void onShadowToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            int childCount = stickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = stickerContainer.getChildAt(i);
                if (childView instanceof StickerTextView) {
                    StickerTextView textView = (StickerTextView) childView;
                    if (textView.getBorderVisibility()) {
                        textView.setTextShadowProg(5);
                    }
                }
            }
        } else {
            int childCount = stickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = stickerContainer.getChildAt(i);
                if (childView instanceof StickerTextView) {
                    StickerTextView textView = (StickerTextView) childView;
                    if (textView.getBorderVisibility()) {
                        textView.setTextShadowProg(0);
                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous interstitial load with a fresh request stored in
     * SplashScreenActivity.adRequest. On success the ad goes into the shared static
     * SplashScreenActivity.interstitialAd for the next save. On failure that field becomes null,
     * so the next save shares without an ad.
     */
    private void loadInterstitial() {
        SplashScreenActivity.adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getString(R.string.intertitial_splash_id),
                SplashScreenActivity.adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        SplashScreenActivity.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd obj) {
                        saveInterstitial(obj);
                    }

                    public void saveInterstitial(InterstitialAd interstitialAd) {
                        SplashScreenActivity.interstitialAd = interstitialAd;
                    }
                });
    }

    /**
     * Places the side-by-side pair for layouts 0, 1 and 10 and installs drag listeners that move
     * the two halves by equal and opposite amounts. setTranslate discards any offset left by an
     * earlier drag, so every layout switch starts from the fixed offsets. image1 starts at x =
     * -screenWidth / 3 with integer division, which is -360 on a 1080-pixel screen.
     */
    private void setupPreviewA() {
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        leftImageMatrix.setTranslate(-DisplayMirrorImage.screenWidth / 3, 0.0f);
        image1.setImageBitmap(leftBitmap);
        image1.setScaleType(ImageView.ScaleType.MATRIX);
        image1.setImageMatrix(leftImageMatrix);
        image1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView imageView = (ImageView) view;

                // The case labels are MotionEvent action codes: 0 is down, 1 is up, 2 is move, 5
                // is an extra pointer going down and 6 is an extra pointer going up.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        // Snapshots both matrices so that each move can rebuild them from this
                        // state.
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                        // Only x matters for this pair, so y is stored as 0.
                        touchStart.set(event.getX(), 0);
                        lastTouch.set(event.getX(), 0);
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2: {
                        // The test value is image1's live x translation plus the whole offset
                        // since touch-down, while the applied value is the snapshot plus that
                        // offset. A move goes through only when the test value lies in
                        // [-screenWidth / 1.92, 0], about [-562.5, 0] at 1080 pixels. Otherwise
                        // the event is dropped and both images stay where they were.
                        if (touchMode == 1) {
                            leftImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[2] + event.getX() - touchStart.x;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenWidth / 1.92) {
                                leftImageMatrix.set(leftImageSaved);
                                // image1 follows the finger, and image2 moves the same distance in
                                // the other direction.
                                leftImageMatrix.postTranslate(event.getX() - touchStart.x, 0);

                                rightImageMatrix.set(rightImageSaved);
                                rightImageMatrix.postTranslate(-event.getX() + touchStart.x, 0);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        // A second finger re-snapshots both matrices but keeps touchStart, so
                        // later moves apply the whole offset since the first touch-down to the new
                        // snapshot.
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        // Lifting a finger ends the drag, and further moves are ignored until a
                        // fresh touch-down.
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image1.setImageMatrix(leftImageMatrix);
                image2.setImageMatrix(rightImageMatrix);

                // Returning true claims the gesture, so the move and up events keep arriving at
                // this listener.
                return true;
            }
        });
        image1.setLayoutParams(imageParams);
        image2.setLayoutParams(imageParams);
        // image2 starts at x = -screenWidth / 4.8, which is -225 on a 1080-pixel screen.
        float rightTranslateX = (float) (-(DisplayMirrorImage.screenWidth / 4.8));
        this.rightImageMatrix.setTranslate(rightTranslateX, 0.0f);
        this.image2.setImageBitmap(this.rightBitmap);
        this.image2.setScaleType(ImageView.ScaleType.MATRIX);
        this.image2.setImageMatrix(this.rightImageMatrix);
        // image2's listener mirrors image1's. The limit still tests leftImageMatrix, but the
        // offset is subtracted, so image2 follows the finger and image1 moves the other way.
        this.image2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                        touchStart.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2: {
                        if (touchMode == 1) {
                            leftImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[2] - event.getX() + touchStart.x;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenWidth / 1.92) {
                                leftImageMatrix.set(leftImageSaved);
                                leftImageMatrix.postTranslate(-event.getX() + touchStart.x, 0);

                                rightImageMatrix.set(rightImageSaved);
                                rightImageMatrix.postTranslate(event.getX() - touchStart.x, 0);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image1.setImageMatrix(leftImageMatrix);
                image2.setImageMatrix(rightImageMatrix);

                return true;
            }
        });
        this.image1.setLayoutParams(this.imageParams);
        this.image2.setLayoutParams(this.imageParams);
    }

    /**
     * Layout 0, side by side: panelOne shows and bg0 is marked. leftBitmap is the source passed
     * through an identity scale, and rightBitmap is the source flipped left to right by a (-1, 1)
     * scale.
     */
    private void selectBg0() {
        this.mainPanelVisible = false;
        this.panelOne.setVisibility(View.VISIBLE);
        this.panelTwo.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundResource(R.drawable.roundedborder);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        // A (-1, 1) scale mirrors the image horizontally. createBitmap maps the flipped bounds
        // back to positive coordinates, so the result keeps the source's width and height.
        this.flipMatrix.preScale(-1.0f, 1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.flipMatrix, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 1 is the reverse of layout 0: the horizontally flipped image goes in leftBitmap and
     * the unflipped one in rightBitmap. Its matrices are locals rather than the shared fields.
     */
    private void selectBg1() {
        this.mainPanelVisible = false;
        this.panelOne.setVisibility(View.VISIBLE);
        this.panelTwo.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundResource(R.drawable.roundedborder);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), matrix, true);
        Matrix mirrorMatrix = new Matrix();
        mirrorMatrix.preScale(-1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.sourceBitmap.getWidth(), this.leftBitmap.getHeight(), mirrorMatrix, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 2, stacked: panelTwo shows. leftBitmap is the source unchanged, and rightBitmap is
     * flipped top to bottom by a (1, -1) scale. setupPreviewB puts leftBitmap on image3 and
     * rightBitmap on image4.
     */
    private void selectBg2() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundResource(R.drawable.roundedborder);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixF = new Matrix();
        this.scaleMatrixF.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixF, true);
        this.scaleMatrixG = new Matrix();
        this.scaleMatrixG.preScale(1.0f, -1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.scaleMatrixG, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 3 is layout 2 with the roles swapped: the vertically flipped image goes in leftBitmap
     * and the plain one in rightBitmap.
     */
    private void selectBg3() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundResource(R.drawable.roundedborder);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixF = new Matrix();
        this.scaleMatrixF.preScale(1.0f, -1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixF, true);
        this.scaleMatrixG = new Matrix();
        this.scaleMatrixG.postScale(1.0f, 1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.scaleMatrixG, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 4 uses four tiles. Each tile is the whole source squeezed to half its width, not
     * cropped; for example, 1125 by 1236 becomes 562 by 1236. leftBitmap joins a plain tile with a
     * horizontally flipped one, and rightBitmap joins a vertically flipped tile with one flipped
     * both ways; combineBitmaps lays each pair side by side.
     */
    private void selectBg4() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundResource(R.drawable.roundedborder);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, 1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, -1.0f);

        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, -1.0f);

        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.flipMatrix, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 5 is layout 4 with the rows swapped. leftBitmap is built from the vertically flipped
     * and the doubly flipped tiles, and rightBitmap from the plain and the horizontally flipped
     * ones. postScale and preScale give the same result here because each matrix starts as
     * identity.
     */
    private void selectBg5() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundResource(R.drawable.roundedborder);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.preScale(1.0f, -1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, -1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.postScale(-1.0f, 1.0f);

        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.flipMatrix, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 6 orders each pair flipped-then-plain. leftBitmap is a horizontally flipped tile
     * before a plain one, and rightBitmap is a doubly flipped tile before a vertically flipped
     * one.
     */
    private void selectBg6() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundResource(R.drawable.roundedborder);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(-1.0f, 1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(1.0f, 1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(-1.0f, -1.0f);

        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(1.0f, -1.0f);

        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.flipMatrix, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 7 is layout 6 with the rows swapped. leftBitmap pairs the doubly flipped tile with
     * the vertically flipped one, and rightBitmap pairs the horizontally flipped tile with the
     * plain one.
     */
    private void selectBg7() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundResource(R.drawable.roundedborder);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.preScale(-1.0f, -1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(1.0f, -1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(-1.0f, 1.0f);

        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.postScale(1.0f, 1.0f);

        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.flipMatrix, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 8 shows panelOne again, with both bitmaps unflipped through the same identity matrix.
     * setupPreviewC then drags them together rather than in opposite directions.
     */
    private void selectBg8() {
        this.mainPanelVisible = false;
        this.panelOne.setVisibility(View.VISIBLE);
        this.panelTwo.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundResource(R.drawable.roundedborder);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixZ, true);
        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.scaleMatrixZ, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Places the stacked pair for layouts 2 to 7 and 11. image3 shows leftBitmap through
     * bottomImageMatrix, and image4 shows rightBitmap through topImageMatrix; a drag moves the two
     * vertically by equal and opposite amounts. On a 1920-pixel-tall screen, image3 starts at y ≈
     * -215.8 (1920 / 8.89583333).
     */
    private void setupPreviewB() {
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        float bottomTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 8.89583333));
        bottomImageMatrix.setTranslate(0.0f, bottomTranslateY);
        image3.setImageBitmap(leftBitmap);
        image3.setScaleType(ImageView.ScaleType.MATRIX);
        image3.setImageMatrix(bottomImageMatrix);
        image3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView imageView = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        // Only y matters for this pair, so x is stored as 0.
                        touchStart.set(0, event.getY());
                        lastTouch.set(0, event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    // This is the vertical counterpart of the side-by-side rule. The test value is
                    // the bottom matrix's live y translation plus the offset since touch-down, and
                    // it must stay in [-screenHeight / 3.416, 0], about [-562.1, 0] at 1920
                    // pixels.
                    case 2:
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] + event.getY() - touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, event.getY() - touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                topImageMatrix.postTranslate(0, -event.getY() + touchStart.y);
                            }
                        }
                        break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        image3.setLayoutParams(imageParams);
        image4.setLayoutParams(imageParams);
        // image4 starts at y = -screenHeight / 4.8, which is -400 on a 1920-pixel screen.
        float topTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 4.8));
        topImageMatrix.setTranslate(0.0f, topTranslateY);
        image4.setImageBitmap(rightBitmap);
        image4.setScaleType(ImageView.ScaleType.MATRIX);
        image4.setImageMatrix(topImageMatrix);
        // image4's listener subtracts the offset, so image4 follows the finger and image3 moves
        // the other way. The limit still tests bottomImageMatrix.
        image4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        touchStart.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2: {
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] - event.getY() + touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, -event.getY() + touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                topImageMatrix.postTranslate(0, event.getY() - touchStart.y);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        this.image3.setLayoutParams(this.imageParams);
        this.image4.setLayoutParams(this.imageParams);
    }

    /**
     * Layout 9 is the stacked panel with both bitmaps unflipped through one identity matrix.
     * setupPreviewD drags them together.
     */
    private void selectBg9() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundResource(R.drawable.roundedborder);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixF = new Matrix();
        this.scaleMatrixF.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixF, true);
        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.scaleMatrixF, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Side-by-side placement for layout 8. It uses the same start for image1 (-screenWidth / 3)
     * and the same limit as setupPreviewA, but both matrices shift by the same amount, so the pair
     * moves as one.
     */
    private void setupPreviewC() {
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        leftImageMatrix.setTranslate(-DisplayMirrorImage.screenWidth / 3, 0.0f);
        image1.setImageBitmap(leftBitmap);
        image1.setScaleType(ImageView.ScaleType.MATRIX);
        image1.setImageMatrix(leftImageMatrix);
        image1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView imageView = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                        touchStart.set(event.getX(), 0);
                        lastTouch.set(event.getX(), 0);
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    // Unlike setupPreviewA, both matrices receive the same offset, so when image1
                    // is dragged both images move with the finger.
                    case 2: {
                        if (touchMode == 1) {
                            leftImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[2] + event.getX() - touchStart.x;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenWidth / 1.92) {
                                leftImageMatrix.set(leftImageSaved);
                                leftImageMatrix.postTranslate(event.getX() - touchStart.x, 0);

                                rightImageMatrix.set(rightImageSaved);
                                rightImageMatrix.postTranslate(event.getX() - touchStart.x, 0);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image1.setImageMatrix(leftImageMatrix);
                image2.setImageMatrix(rightImageMatrix);

                return true;
            }
        });
        image1.setLayoutParams(imageParams);
        image2.setLayoutParams(imageParams);
        // image2 starts at x = -screenWidth / 2.90909091, which is -371.25 on a 1080-pixel screen.
        float rightTranslateX = (float) (-(DisplayMirrorImage.screenWidth / 2.90909091));
        rightImageMatrix.setTranslate(rightTranslateX, 0.0f);
        image2.setImageBitmap(rightBitmap);
        image2.setScaleType(ImageView.ScaleType.MATRIX);
        image2.setImageMatrix(rightImageMatrix);
        image2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                        touchStart.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    // Dragging image2 subtracts the offset from both matrices, so the pair moves
                    // against the finger.
                    case 2: {
                        if (touchMode == 1) {
                            leftImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[2] - event.getX() + touchStart.x;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenWidth / 1.92) {
                                leftImageMatrix.set(leftImageSaved);
                                leftImageMatrix.postTranslate(-event.getX() + touchStart.x, 0);

                                rightImageMatrix.set(rightImageSaved);
                                rightImageMatrix.postTranslate(-event.getX() + touchStart.x, 0);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        leftImageSaved.set(leftImageMatrix);
                        rightImageSaved.set(rightImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image1.setImageMatrix(leftImageMatrix);
                image2.setImageMatrix(rightImageMatrix);

                return true;
            }
        });
        image1.setLayoutParams(imageParams);
        image2.setLayoutParams(imageParams);
    }

    /**
     * Layout 10 is side by side, with leftBitmap plain and rightBitmap turned 180 degrees by a
     * (-1, -1) scale. It also clears shapeSelected and frameSelected, so the next tap on the
     * mirror icon hides every overlay.
     */
    private void selectBg10() {
        this.mainPanelVisible = false;
        frameSelected = false;
        shapeSelected = false;
        this.panelOne.setVisibility(View.VISIBLE);
        this.panelTwo.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundResource(R.drawable.roundedborder);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, -1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.flipMatrix, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Stacked placement for layout 9. image3 starts at y = -screenHeight / 8.89583333 and image4
     * at -screenHeight / 7.11666667, about -215.8 and -269.8 at 1920 pixels. Both matrices shift
     * by the same offset: they follow the finger when image3 is dragged and move against it when
     * image4 is dragged.
     */
    private void setupPreviewD() {
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        float bottomTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 8.89583333));
        bottomImageMatrix.setTranslate(0.0f, bottomTranslateY);
        image3.setImageBitmap(leftBitmap);
        image3.setScaleType(ImageView.ScaleType.MATRIX);
        image3.setImageMatrix(bottomImageMatrix);
        image3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView imageView = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        touchStart.set(0, event.getY());
                        lastTouch.set(0, event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2:
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] + event.getY() - touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, event.getY() - touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                // The top matrix gets the same offset as the bottom one, so the
                                // stacked pair slides as a unit.
                                topImageMatrix.postTranslate(0, event.getY() - touchStart.y);
                            }
                        }
                        break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        image3.setLayoutParams(imageParams);
        image4.setLayoutParams(imageParams);
        float topTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 7.11666667));
        topImageMatrix.setTranslate(0.0f, topTranslateY);
        image4.setImageBitmap(rightBitmap);
        image4.setScaleType(ImageView.ScaleType.MATRIX);
        image4.setImageMatrix(topImageMatrix);
        image4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        touchStart.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2: {
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] - event.getY() + touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, -event.getY() + touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                topImageMatrix.postTranslate(0, -event.getY() + touchStart.y);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        image3.setLayoutParams(imageParams);
        image4.setLayoutParams(imageParams);
    }

    /**
     * Layout 11 is the stacked panel, with leftBitmap plain and rightBitmap turned 180 degrees by
     * a (-1, -1) scale.
     */
    private void selectBg11() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundResource(R.drawable.roundedborder);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixF = new Matrix();
        this.scaleMatrixF.postScale(1.0f, 1.0f);

        this.leftBitmap = this.sourceBitmap;
        this.leftBitmap = Bitmap.createBitmap(this.leftBitmap, 0, 0, this.leftBitmap.getWidth(), this.leftBitmap.getHeight(), this.scaleMatrixF, true);
        this.scaleMatrixG = new Matrix();
        this.scaleMatrixG.preScale(-1.0f, -1.0f);

        this.rightBitmap = this.sourceBitmap;
        this.rightBitmap = Bitmap.createBitmap(this.rightBitmap, 0, 0, this.sourceBitmap.getWidth(), this.rightBitmap.getHeight(), this.scaleMatrixG, true);
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Stacked placement for layouts 12 to 14. Its start offsets, limit and same-direction drag
     * rules are the same as setupPreviewD's.
     */
    private void setupPreviewE() {
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        float bottomTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 8.89583333));
        bottomImageMatrix.setTranslate(0.0f, bottomTranslateY);
        image3.setImageBitmap(leftBitmap);
        image3.setScaleType(ImageView.ScaleType.MATRIX);
        image3.setImageMatrix(bottomImageMatrix);
        image3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView imageView = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        touchStart.set(0, event.getY());
                        lastTouch.set(0, event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2:
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] + event.getY() - touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, event.getY() - touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                topImageMatrix.postTranslate(0, event.getY() - touchStart.y);
                            }
                        }
                        break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        image3.setLayoutParams(imageParams);
        image4.setLayoutParams(imageParams);
        float topTranslateY = (float) (-(DisplayMirrorImage.screenHeight / 7.11666667));
        topImageMatrix.setTranslate(0.0f, topTranslateY);
        image4.setImageBitmap(rightBitmap);
        image4.setScaleType(ImageView.ScaleType.MATRIX);
        image4.setImageMatrix(topImageMatrix);
        image4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case 0: { // ACTION_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                        touchStart.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCache = null;
                    }
                    break;

                    case 1: { // ACTION_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;

                    case 2: {
                        if (touchMode == 1) {
                            bottomImageMatrix.getValues(matrixValues);
                            float newX = matrixValues[5] - event.getY() + touchStart.y;

                            if (newX <= 0 && newX >= -DisplayMirrorImage.screenHeight / 3.416) {
                                bottomImageMatrix.set(bottomImageSaved);
                                bottomImageMatrix.postTranslate(0, -event.getY() + touchStart.y);

                                topImageMatrix.set(topImageSaved);
                                topImageMatrix.postTranslate(0, -event.getY() + touchStart.y);
                            }
                        }
                    }
                    break;

                    case 5: { //ACTION_POINTER_DOWN
                        topImageSaved.set(topImageMatrix);
                        bottomImageSaved.set(bottomImageMatrix);
                    }
                    break;

                    case 6: { //ACTION_POINTER_UP
                        touchMode = 0;
                        touchCache = null;
                    }
                    break;
                }

                image3.setImageMatrix(bottomImageMatrix);
                image4.setImageMatrix(topImageMatrix);

                return true;
            }
        });
        image3.setLayoutParams(imageParams);
        image4.setLayoutParams(imageParams);
    }

    /**
     * Layout 12 builds leftBitmap and rightBitmap the same way, a plain half-width tile followed
     * by a horizontally flipped one, because flipMatrix and scaleMatrixZ are reused unchanged for
     * the second pair.
     */
    private void selectBg12() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundResource(R.drawable.roundedborder);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, 1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.scaleMatrixZ, true);
        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.flipMatrix, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 13: leftBitmap is plain-then-flipped, and rightBitmap swaps the two matrices so it is
     * flipped-then-plain.
     */
    private void selectBg13() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundResource(R.drawable.roundedborder);
        this.bg14.setBackgroundColor(-3355444);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, 1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.flipMatrix, true);
        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.scaleMatrixZ, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Layout 14 is layout 13 with the assignments swapped: the plain-then-flipped pair goes to
     * rightBitmap and the flipped-then-plain pair to leftBitmap.
     */
    private void selectBg14() {
        this.mainPanelVisible = true;
        this.panelTwo.setVisibility(View.VISIBLE);
        this.panelOne.setVisibility(View.INVISIBLE);
        this.bg0.setBackgroundColor(-3355444);
        this.bg1.setBackgroundColor(-3355444);
        this.bg2.setBackgroundColor(-3355444);
        this.bg3.setBackgroundColor(-3355444);
        this.bg4.setBackgroundColor(-3355444);
        this.bg5.setBackgroundColor(-3355444);
        this.bg6.setBackgroundColor(-3355444);
        this.bg7.setBackgroundColor(-3355444);
        this.bg8.setBackgroundColor(-3355444);
        this.bg9.setBackgroundColor(-3355444);
        this.bg10.setBackgroundColor(-3355444);
        this.bg11.setBackgroundColor(-3355444);
        this.bg12.setBackgroundColor(-3355444);
        this.bg13.setBackgroundColor(-3355444);
        this.bg14.setBackgroundResource(R.drawable.roundedborder);
        this.scaleMatrixZ = new Matrix();
        this.scaleMatrixZ.postScale(1.0f, 1.0f);

        Bitmap scaledA = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partA = Bitmap.createBitmap(scaledA, 0, 0, scaledA.getWidth(), scaledA.getHeight(), this.scaleMatrixZ, true);
        this.flipMatrix = new Matrix();
        this.flipMatrix.preScale(-1.0f, 1.0f);

        Bitmap scaledB = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.rightBitmap = combineBitmaps(partA, Bitmap.createBitmap(scaledB, 0, 0, scaledB.getWidth(), scaledB.getHeight(), this.flipMatrix, true));
        Bitmap scaledC = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        Bitmap partC = Bitmap.createBitmap(scaledC, 0, 0, scaledC.getWidth(), scaledC.getHeight(), this.flipMatrix, true);
        Bitmap scaledD = Bitmap.createScaledBitmap(this.sourceBitmap, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight(), true);
        this.leftBitmap = combineBitmaps(partC, Bitmap.createBitmap(scaledD, 0, 0, scaledD.getWidth(), scaledD.getHeight(), this.scaleMatrixZ, true));
        this.leftPreview = this.leftBitmap;
        this.rightPreview = this.rightBitmap;
    }

    /**
     * Draws two tiles side by side on a new screen-sized bitmap that uses src1's config. src1 goes
     * at x = -(screenWidth / 32) and src2 at x = (int)(screenWidth / 2.04255319). At 1080 pixels
     * that is -33 (integer division) and 528, so a 562-wide src1 spans -33 to 529 and overlaps
     * src2 by one column. Areas the tiles do not reach stay unpainted. Any exception, such as a
     * null src1, is printed and the method returns null.
     */
    public static Bitmap combineBitmaps(Bitmap src1, Bitmap src2) {
        try {
            Bitmap result = Bitmap.createBitmap(screenWidth, screenHeight, src1.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src1, (float) (-(DisplayMirrorImage.screenWidth / 32)), 0.0f, null);
            canvas.drawBitmap(src2, (int) (screenWidth / 2.04255319), 0.0f, null);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens PhotoShare2 with from=collage and a fade transition. The captured image does not
     * travel in the intent; it is in the static SharedImageHolder.resultBitmap, which the save
     * handler sets before this runs.
     */
    private void openPhotoShare() {
        Intent shareIntent = new Intent(getApplicationContext(), PhotoShare2.class);
        shareIntent.putExtra("from", "collage");
        startActivity(shareIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * If the system offers no rationale for either storage permission, which is the case after the
     * user has chosen not to be asked again, the app's settings page opens with a hint toast.
     * Otherwise a full-width custom dialog offers to request the permissions again with request
     * code 10.
     */
    private void showPermissionDialog() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(DisplayMirrorImage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(DisplayMirrorImage.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent1 = new Intent();
            intent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent1.addCategory("android.intent.category.DEFAULT");
            intent1.setData(Uri.parse("package:" + getPackageName()));
            // These three flags keep the settings page out of this app's back stack and out of the
            // recents list.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent1.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent1);
            Toast.makeText(DisplayMirrorImage.this, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
        } else {
            permissionDialog = new Dialog(DisplayMirrorImage.this);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(permissionDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            permissionDialog.getWindow().setAttributes(layoutParams);

            TextView textView = permissionDialog.findViewById(R.id.delete_text);
            // Only step 0 replaces the dialog text. With any other step, the layout's own text
            // stays.
            if (permissionStep == 0) {
                String permission_content = "Allow " + getResources().getString(R.string.app_name) + " to Access Permissions";
                textView.setText(permission_content);
            }

            Button ok = (Button) permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button cancel = (Button) permissionDialog.findViewById(R.id.gallery_negative_button_dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(DisplayMirrorImage.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                    permissionDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });

            permissionDialog.show();
        }
    }

    /**
     * Sets the activity layout and installs the toolbar as the support action bar, with a custom
     * back arrow and a localized content description for it.
     */
    private void setupToolbar() {
        setContentView(R.layout.activity_display_mirror_image);
        Toolbar toolbar = findViewById(R.id.toolbar_mirror);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(14);
        Drawable upArrow = getResources().getDrawable(R.drawable.arrow_back);
        getSupportActionBar().setHomeActionContentDescription(getResources().getString(R.string.back));
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Colors every selected sticker. Text stickers change through setTextColor, and the color is
     * recorded in textColor and textBorderColor; image stickers change through setColor, and it is
     * recorded in frameColor. With nothing selected, nothing changes and the fields keep their old
     * values.
     */
    private void applyColorToStickers(int color) {
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = stickerContainer.getChildAt(i);
            if (childView instanceof StickerTextView) {
                StickerTextView textView = (StickerTextView) childView;
                if (textView.getBorderVisibility()) {
                    textView.setTextColor(color);
                    this.textColor = color;
                    this.textBorderColor = color;
                }
            }
            if (childView instanceof ColorChangeHolder) {
                ColorChangeHolder colorHolder = (ColorChangeHolder) childView;
                if (colorHolder.getBorderVisbilty()) {
                    colorHolder.setColor(color);
                    this.frameColor = color;
                }
            }
        }
    }

    /**
     * Shows a non-cancelable, undimmed dialog for entering sticker text, prefilled with
     * initialText. Only its Cancel and OK buttons close it.
     */
    public void showTextDialog(String initialText) {
        final Dialog textDialog = new Dialog(this);
        textDialog.getWindow().requestFeature(1);
        textDialog.getWindow().setFlags(1024, 256);
        textDialog.getWindow().getAttributes().dimAmount = 0.0f;
        textDialog.setCancelable(false);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        textDialog.getWindow().setGravity(Gravity.CENTER);
        textDialog.setContentView(R.layout.newtext_custom_dialog_text);
        this.stickerEditText = (AutoFitEditText) textDialog.findViewById(R.id.auto_fit_edit_text);
        TextView cancelBtn = (TextView) textDialog.findViewById(R.id.btnCancelDialog);
        TextView okBtn = (TextView) textDialog.findViewById(R.id.btnAddTextSDialog);

        cancelBtn.setText(MainActivity.localContext.getString(R.string.cancel));
        okBtn.setText(MainActivity.localContext.getString(R.string.ok));
        this.stickerEditText.setHint(MainActivity.localContext.getString(R.string.enter_name));
        this.stickerEditText.setText(initialText);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                textDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is rejected with the reusable toast, and the dialog stays
                // open.
                if (stickerEditText.getText().toString().trim().length() > 0) {
                    clearSelection();
                    hideKeyboard();
                    textDialog.dismiss();

                    // Every new or edited text starts from the default style, so earlier color,
                    // font or shadow picks do not carry over to it.
                    DisplayMirrorImage.this.outlineColor = -16777216;
                    DisplayMirrorImage.this.shadowColor = -16777216;
                    DisplayMirrorImage.fontFile = "fn1.ttf";
                    DisplayMirrorImage.this.textColor = -1;
                    DisplayMirrorImage.this.textOpacity = 100;
                    DisplayMirrorImage.this.strokeWidth = 4;
                    DisplayMirrorImage.this.textBackground = "0";
                    DisplayMirrorImage.this.shadowProgress = 0;

                    // Newlines become spaces so the sticker holds a single line. The box is 200 by
                    // 100 dp, with its top-left at the container centre minus 100 dp each way; a
                    // 1080 by 1500 container with dpToPx(100) giving 300 yields (240, 450).
                    String editedText = stickerEditText.getText().toString().replace("\n", " ");
                    collageHelper.setPosX(stickerContainer.getWidth() / 2 - DimensionUtils.dpToPx(DisplayMirrorImage.this, 100));
                    collageHelper.setPosY(stickerContainer.getHeight() / 2 - DimensionUtils.dpToPx(DisplayMirrorImage.this, 100));
                    collageHelper.setWidth(DimensionUtils.dpToPx(DisplayMirrorImage.this, 200));
                    collageHelper.setHeight(DimensionUtils.dpToPx(DisplayMirrorImage.this, 100));
                    collageHelper.setText(editedText);
                    collageHelper.setFontName(DisplayMirrorImage.fontFile);
                    collageHelper.setTextColor(DisplayMirrorImage.this.textColor);
                    collageHelper.setTextOpacity(DisplayMirrorImage.this.textOpacity);
                    collageHelper.setShadowColor(DisplayMirrorImage.this.shadowColor);
                    collageHelper.setStrokeWidth(DisplayMirrorImage.this.strokeWidth);
                    collageHelper.setOutlineColor(DisplayMirrorImage.this.outlineColor);
                    collageHelper.setTextBackground(DisplayMirrorImage.this.textBackground);
                    collageHelper.setShadowProgress(DisplayMirrorImage.this.shadowProgress);
                    collageHelper.setRotation(DisplayMirrorImage.this.rotation);
                    collageHelper.setTextExtra("");

                    // The edit branch requires the last child of stickerContainer to be a
                    // StickerTextView, or the cast throws.
                    if (DisplayMirrorImage.this.stickerEditing) {
                        ((StickerTextView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1))
                                .setTextInfo(collageHelper, false);
                        ((StickerTextView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).setBorderVisibility(true);
                        DisplayMirrorImage.this.stickerEditing = false;
                    } else {
                        // The new sticker gets a generated id and this activity as its listener,
                        // and its border is turned on so later styling applies to it.
                        currentSticker = new StickerTextView(DisplayMirrorImage.this);
                        stickerContainer.addView(currentSticker);
                        currentSticker.setTextInfo(collageHelper, false);
                        currentSticker.setId(View.generateViewId());
                        currentSticker.setTextStickerListener(DisplayMirrorImage.this);
                        currentSticker.setBorderVisibility(true);

                    }
                    // If the text panel is hidden, it slides up and replaces the save button, and
                    // the hide button slides in 500 ms later.
                    if (textPanel.getVisibility() == View.GONE) {
                        actionBarOk.setVisibility(View.GONE);
                        textPanel.startAnimation(slideUpAnim);
                        textPanel.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideTextButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                                hideTextButton.setVisibility(View.VISIBLE);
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
        });
        textDialog.show();
    }

    /**
     * Both action-bar accessors go straight to the AppCompat delegate; getSupportActionBar below
     * does the same for reads.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Depends on stickerEditText, which stays null until showTextDialog has run once.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.stickerEditText.getWindowToken(), 0);
    }

    /**
     * True only when an active network exists and is connected or connecting. With no active
     * network it returns false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Adds an AdView to add_bannerlayout and loads an anchored adaptive banner sized to the screen
     * width in dp, widthPixels / density. For example, 1080 pixels at density 3 requests 360 dp.
     */
    public void loadBannerAd() {

        FrameLayout adContainer = findViewById(R.id.add_bannerlayout);
        BaseAdView ad = new AdView(this);
        ad.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(ad);
        AdRequest req = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        ad.setAdSize(AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) metrics.widthPixels) / metrics.density)));
        ad.loadAd(req);
    }

    /**
     * Turns off the border on every sticker. A visible border marks a sticker as selected, and the
     * shadow, color and font actions touch only selected stickers. Does nothing while
     * stickerContainer is still null.
     */
    public void clearSelection() {
        if (this.stickerContainer != null) {
            int stickerCount = this.stickerContainer.getChildCount();
            for (int i = 0; i < stickerCount; i++) {
                View v = this.stickerContainer.getChildAt(i);
                if (v instanceof StickerTextView) {
                    ((StickerTextView) v).setBorderVisibility(false);
                }
                if (v instanceof ColorChangeHolder) {
                    ((ColorChangeHolder) v).setBorderVisibility(false);
                }
            }
        }
    }

    /**
     * Builds the whole screen inside one try block: display metrics, text tools, ads, the action
     * bar, icon rows and overlays, then the scaled source image, the default side-by-side mirror
     * and finally the layout chosen by the pos extra. An exception anywhere, such as a missing
     * shared image, is printed and skips every later step, leaving a partly wired screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_display_mirror_image);
            setupToolbar();
            doneButton = findViewById(R.id.done_icon);
            doneButton.setOnClickListener(this::onDoneClick);
            this.displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
            this.screenWidthPx = this.displayMetrics.widthPixels;
            // The sticker canvas height is the screen height minus 104 dp. For example, 1920
            // pixels with dpToPx(104) giving 312 leaves 1608.
            this.canvasHeight = this.displayMetrics.heightPixels - DimensionUtils.dpToPx(this, 104);

            setupToast();
            // Created here, before any text dialog can open, because the dialog's OK handler fills
            // this object.
            this.collageHelper = new CollageHelper();
            this.slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            this.slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
            this.slideRightOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            this.slideRightOutAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            this.slideUpAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            setupTextPanel();
            // The color bar has 100 positions and an alpha bar and starts at position 83. Picks
            // reach applyColorToStickers through the listener below.
            ColorSeekBar colorBar = findViewById(R.id.pickercollage);
            this.shadowSwitch = findViewById(R.id.shadow);
            // The switch is checked before its listener is attached, so no shadow change fires at
            // startup.
            this.shadowSwitch.setChecked(true);
            this.shadowSwitch.setOnCheckedChangeListener(this::onShadowToggled);
            colorBar.setMaxPosition(100);
            colorBar.setShowAlphaBar(true);
            colorBar.setThumbHeight(30.0f);
            colorBar.setColorBarPosition(83);
            colorBar.setColorSeeds(R.array.material_colors);
            colorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int progress, int max, int color) {
                    // Position 0 of the color bar is ignored, so sliding back to the start leaves
                    // sticker colors as they were.
                    if (progress != 0) {
                        applyColorToStickers(color);
                    }
                }

                @Override
                public void onColorPickingChanged(boolean started) {

                }
            });
            {

                this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
                this.prefsEditor = prefs.edit();

                RelativeLayout adLayout = findViewById(R.id.ad_lay);
                // The banner loads only with a network connection and ads allowed. Otherwise its
                // container is removed from the layout.
                if (isNetworkConnected() && myApp != null && myApp.canShowAds()) {
                    loadBannerAd();
                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    adLayout.setVisibility(View.GONE);
                }


                image1 = (ImageView) findViewById(R.id.image1);
                image2 = (ImageView) findViewById(R.id.image2);

                image3 = (ImageView) findViewById(R.id.image3);
                image4 = (ImageView) findViewById(R.id.image4);
                shape0 = (ImageView) findViewById(R.id.shape_0);
                shape1 = (ImageView) findViewById(R.id.shape_1);
                shape2 = (ImageView) findViewById(R.id.shape_2);
                shape3 = (ImageView) findViewById(R.id.shape_3);
                shape4 = (ImageView) findViewById(R.id.shape_4);
                shape5 = (ImageView) findViewById(R.id.shape_5);
                shape6 = (ImageView) findViewById(R.id.shape_6);
                shape7 = (ImageView) findViewById(R.id.shape_7);
                shape8 = (ImageView) findViewById(R.id.shape_8);
                shape9 = (ImageView) findViewById(R.id.shape_9);
                shape10 = (ImageView) findViewById(R.id.shape_10);
                stickerPoint.set((int) (this.pointWidth / 1.2), (int) (this.pointHeight / 1.2));
                // The custom action bar view supplies the save button (oktextn), the title and the
                // help icon.
                View customNav = LayoutInflater.from(this).inflate(R.layout.my_actionbar1, null);
                getSupportActionBar().setCustomView(customNav);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                actionBarOk = customNav.findViewById(R.id.oktextn);
                TextView text2 = (TextView) customNav.findViewById(R.id.textn);
                helpButton = customNav.findViewById(R.id.help);
                text2.setText(MainActivity.localContext.getString(R.string.photomirror));
                text2.setTextSize(18.0f);
                text2.setTextColor(getResources().getColor(R.color.colorAccent));
                saveLayout = findViewById(R.id.relative_save);
                actionBarOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        {


                            // Reread on each tap, so the count survives restarts.
                            permissionCount = prefs.getInt("permission_count", 0);

                            // Storage permission is checked only on API 29 and below, and only
                            // when both read and write are denied; newer systems go straight to
                            // saving. The first refusal triggers a system request and raises the
                            // stored count to 1. Later taps open showPermissionDialog instead.
                            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                                    ContextCompat.checkSelfPermission(DisplayMirrorImage.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                                    ContextCompat.checkSelfPermission(DisplayMirrorImage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                if (permissionCount < 1) {
                                    ActivityCompat.requestPermissions(DisplayMirrorImage.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                                    permissionCount++;
                                    prefsEditor.putInt("permission_count", permissionCount).apply();

                                } else {
                                    permissionStep = 0;
                                    showPermissionDialog();
                                }
                            } else {
                                // Selection borders are cleared before capture so they stay out of
                                // the saved image. The captured bitmap is handed on through
                                // SharedImageHolder.resultBitmap.
                                clearSelection();
                                SharedImageHolder.resultBitmap = captureView(saveLayout);


                                showInterstitialThenShare();
                            }
                        }
                    }
                });
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a full-screen help dialog with a fade style, 0.8 dim and
                        // brightness 1. The close icon or the back key dismisses it.
                        final Dialog dialog = new Dialog(DisplayMirrorImage.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.help_mirror);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        ImageView close = dialog.findViewById(R.id.close);
                        close.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.dimAmount = 0.8f;
                        layoutParams.screenBrightness = 1;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.show();
                    }
                });


                mirrorIcon = (LinearLayout) findViewById(R.id.mirror_icon);
                shapeIcon = (LinearLayout) findViewById(R.id.shape_icon);
                textIcon = (LinearLayout) findViewById(R.id.text);
                stickerIcon = (LinearLayout) findViewById(R.id.stickers);
                // These replace the slide_up1 and slide_down1 animations loaded earlier, and the
                // text panel plays these ones.
                slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


                this.hintView = (TextView) findViewById(R.id.layout_visible);


                // When the slide-down finishes, the hint view reappears. Tapping the hint hides it
                // again.
                slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The click handler that hides the hint is attached only when the view was found.
                if (hintView != null) {

                    hintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintView.setVisibility(View.GONE);
                        }
                    });

                }


                panelOne = (RelativeLayout) findViewById(R.id.relative_1);
                panelTwo = (RelativeLayout) findViewById(R.id.relative_2);
                mirrorIconsLayout = (RelativeLayout) findViewById(R.id.relative_mirroricons);
                shapeIconsLayout = (RelativeLayout) findViewById(R.id.relative_shapeicons);
                shapeLayout = (RelativeLayout) findViewById(R.id.relative_shape);
                frameLayout = (RelativeLayout) findViewById(R.id.relative_frame);
                // The static screen size is set here, before the source is rescaled and before any
                // selectBg or combineBitmaps call that reads it.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;
                screenWidth = metrics.widthPixels;
                // Both branches produce the same thumbnail and source image; the second also
                // clears SharedImageHolder.reloadFlag.
                if (SharedImageHolder.sharedBitmap != null) {
                    if (!SharedImageHolder.reloadFlag) {
                        thumbnailBitmap = Bitmap.createScaledBitmap(SharedImageHolder.sharedBitmap, (int) (DisplayMirrorImage.screenWidth / 4.8), (int) (DisplayMirrorImage.screenHeight / 5.69333333), false);
                        sourceBitmap = SharedImageHolder.sharedBitmap;
                    } else {
                        thumbnailBitmap = Bitmap.createScaledBitmap(SharedImageHolder.sharedBitmap, (int) (DisplayMirrorImage.screenWidth / 4.8), (int) (DisplayMirrorImage.screenHeight / 5.69333333), false);
                        sourceBitmap = SharedImageHolder.sharedBitmap;
                        SharedImageHolder.reloadFlag = false;
                    }
                }


                rightScaleAnim = AnimationUtils.loadAnimation(this, R.anim.rightscale);
                leftScaleAnim = AnimationUtils.loadAnimation(this, R.anim.leftscale);
                bg0 = (ImageView) findViewById(R.id.bg_0);
                bg1 = (ImageView) findViewById(R.id.bg_1);
                bg2 = (ImageView) findViewById(R.id.bg_2);
                bg3 = (ImageView) findViewById(R.id.bg_3);
                bg4 = (ImageView) findViewById(R.id.bg_4);
                bg5 = (ImageView) findViewById(R.id.bg_5);
                bg6 = (ImageView) findViewById(R.id.bg_6);
                bg7 = (ImageView) findViewById(R.id.bg_7);
                bg8 = (ImageView) findViewById(R.id.bg_8);
                bg9 = (ImageView) findViewById(R.id.bg_9);
                bg10 = (ImageView) findViewById(R.id.bg_10);
                bg11 = (ImageView) findViewById(R.id.bg_11);
                bg12 = (ImageView) findViewById(R.id.bg_12);
                bg13 = (ImageView) findViewById(R.id.bg_13);
                bg14 = (ImageView) findViewById(R.id.bg_14);
                // Initial state: layout 0 is marked and the side-by-side panel shows. The shape
                // row, overlays and done button are hidden, and the save button is visible.
                bg0.setBackgroundResource(R.drawable.roundedborder);
                bg1.setBackgroundColor(-3355444);
                bg2.setBackgroundColor(-3355444);
                bg3.setBackgroundColor(-3355444);
                bg4.setBackgroundColor(-3355444);
                bg5.setBackgroundColor(-3355444);
                bg6.setBackgroundColor(-3355444);
                bg7.setBackgroundColor(-3355444);
                bg8.setBackgroundColor(-3355444);
                bg9.setBackgroundColor(-3355444);
                bg10.setBackgroundColor(-3355444);
                bg11.setBackgroundColor(-3355444);
                bg12.setBackgroundColor(-3355444);
                bg13.setBackgroundColor(-3355444);
                bg14.setBackgroundColor(-3355444);
                panelOne.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.INVISIBLE);
                shapeIconsLayout.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.GONE);
                actionBarOk.setVisibility(View.VISIBLE);
                shapeLayout.setVisibility(View.INVISIBLE);
                frameLayout.setVisibility(View.INVISIBLE);
                setupPermissionDialog();
                // The source is rescaled once to a fixed share of the screen. For example,
                // 1080×1920 becomes about 1125×1236, since 1080 / 0.96 = 1125 and 1920 /
                // 1.55272727 ≈ 1236.6. Every selectBg method then derives its halves from this
                // bitmap. If SharedImageHolder.sharedBitmap was null, sourceBitmap is still null here
                // and the outer catch ends setup.
                leftPreview = sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (screenWidth / 0.96), (int) (DisplayMirrorImage.screenHeight / 1.55272727), true);
                // Builds the default mirror, the same pair selectBg0 builds, before the pos extra
                // is read. setupPreviewA then shows it.
                scaleMatrixZ = new Matrix();

                scaleMatrixZ.postScale(1.0f, 1.0f);

                leftBitmap = sourceBitmap;
                leftBitmap = Bitmap.createBitmap(leftBitmap, 0, 0, leftBitmap.getWidth(), leftBitmap.getHeight(), scaleMatrixZ, true);
                flipMatrix = new Matrix();
                flipMatrix.preScale(-1.0f, 1.0f);

                rightBitmap = sourceBitmap;
                rightBitmap = Bitmap.createBitmap(rightBitmap, 0, 0, sourceBitmap.getWidth(), rightBitmap.getHeight(), flipMatrix, true);
                this.rightPreview = this.rightBitmap;

                // This first setupPreviewA installs the side-by-side drag listeners. A later
                // setupPreview call for a different pos replaces the listeners on whichever pair
                // it sets up.
                setupPreviewA();
                Intent myIntent = getIntent();
                // pos selects layouts 0 to 14. Any other value matches no branch below, so the
                // default mirror with bg0 marked stays.
                int selection = myIntent.getIntExtra("pos", 0);
                // Opens the mirror layout row in place of the save button, then decides overlay
                // visibility from shapeSelected and frameSelected. With neither flag set, every
                // overlay and the shape row are hidden.
                mirrorIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mirrorIconsLayout.setVisibility(View.VISIBLE);
                        mirrorIconsLayout.startAnimation(rightScaleAnim);
                        doneButton.setVisibility(View.VISIBLE);
                        actionBarOk.setVisibility(View.GONE);
                        if (!shapeSelected && !frameSelected) {
                            shapeIconsLayout.setVisibility(View.INVISIBLE);
                            shapeLayout.setVisibility(View.INVISIBLE);
                            frameLayout.setVisibility(View.INVISIBLE);
                            shapeIconsLayout.clearAnimation();
                        } else if (shapeSelected && frameSelected) {
                            shapeIconsLayout.setVisibility(View.INVISIBLE);
                            shapeIconsLayout.clearAnimation();
                            mirrorIconsLayout.setVisibility(View.VISIBLE);
                            mirrorIconsLayout.startAnimation(rightScaleAnim);
                            doneButton.setVisibility(View.VISIBLE);
                            actionBarOk.setVisibility(View.GONE);
                            if (shapeIndex == 0 && frameIndex == 0) {
                                frameLayout.setVisibility(View.INVISIBLE);
                                shapeLayout.setVisibility(View.INVISIBLE);
                            } else if (shapeIndex != 0) {
                                if (frameIndex == 0) {
                                    frameLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    frameLayout.setVisibility(View.VISIBLE);
                                }
                                shapeLayout.setVisibility(View.VISIBLE);
                            } else {
                                frameLayout.setVisibility(View.VISIBLE);
                                shapeLayout.setVisibility(View.INVISIBLE);
                            }
                        } else if (shapeSelected) {
                            if (shapeIndex == 0) {
                                shapeIconsLayout.setVisibility(View.INVISIBLE);
                                shapeLayout.setVisibility(View.INVISIBLE);
                            } else {
                                shapeIconsLayout.setVisibility(View.INVISIBLE);
                                shapeLayout.setVisibility(View.VISIBLE);
                            }
                            frameLayout.setVisibility(View.INVISIBLE);
                            shapeIconsLayout.clearAnimation();
                            mirrorIconsLayout.setVisibility(View.VISIBLE);
                            mirrorIconsLayout.startAnimation(rightScaleAnim);
                            doneButton.setVisibility(View.VISIBLE);
                            actionBarOk.setVisibility(View.GONE);
                        } else if (frameSelected) {
                            if (frameIndex == 0) {
                                shapeIconsLayout.setVisibility(View.INVISIBLE);
                                shapeLayout.setVisibility(View.INVISIBLE);
                                frameLayout.setVisibility(View.INVISIBLE);
                            } else {
                                shapeIconsLayout.setVisibility(View.INVISIBLE);
                                shapeLayout.setVisibility(View.INVISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                            shapeIconsLayout.clearAnimation();
                            mirrorIconsLayout.setVisibility(View.VISIBLE);
                            mirrorIconsLayout.startAnimation(rightScaleAnim);
                            doneButton.setVisibility(View.VISIBLE);
                            actionBarOk.setVisibility(View.GONE);
                        }
                    }
                });
                // Marks a shape as in use and keeps the frame overlay only if frameSelected is set
                // and frameIndex is not 0. It then swaps the mirror row for the shape row.
                shapeIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shapeSelected = true;
                        if (!frameSelected) {
                            frameLayout.setVisibility(View.INVISIBLE);
                        } else {
                            if (frameIndex == 0) {
                                frameLayout.setVisibility(View.INVISIBLE);
                            } else {
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        mirrorIconsLayout.setVisibility(View.INVISIBLE);
                        mirrorIconsLayout.clearAnimation();
                        shapeIconsLayout.setVisibility(View.VISIBLE);
                        shapeIconsLayout.startAnimation(leftScaleAnim);
                        doneButton.setVisibility(View.VISIBLE);
                        actionBarOk.setVisibility(View.GONE);
                    }
                });
                textIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTextDialog("");
                    }
                });
                // When online, Sticker_Selection returns a path under request code 5. When
                // offline, StickerActivity returns an index under code 3. onActivityResult turns
                // either result into an image sticker.
                stickerIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CollageResources.isNetworkConnected(DisplayMirrorImage.this)) {
                            startActivityForResult(new Intent(DisplayMirrorImage.this,
                                    Sticker_Selection.class), 5);
                        } else {
                            startActivityForResult(new Intent(DisplayMirrorImage.this,
                                    StickerActivity.class), 3);
                        }
                        overridePendingTransition(R.anim.slide_left_enter,
                                R.anim.slide_left_exit);
                    }
                });
                // shape0 means no overlay: it hides shapeLayout and sets shapeIndex to 0.
                shape0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundResource(R.drawable.roundedborder);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeLayout.setVisibility(View.INVISIBLE);
                        shapeIndex = 0;
                    }
                });
                // Each of shape1 to shape10 marks itself, sets shapeIndex to 1 (the same value for
                // all ten) and shows shapeLayout with its own mipmap as the background.
                shape1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape1.setBackgroundResource(R.drawable.roundedborder);
                        shape2.setBackgroundColor(-3355444);
                        shape0.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape1);
                    }
                });
                shape2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundResource(R.drawable.roundedborder);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape2);
                    }
                });
                shape3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundResource(R.drawable.roundedborder);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape3);
                    }
                });
                shape4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundResource(R.drawable.roundedborder);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape4);
                    }
                });
                shape5.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundResource(R.drawable.roundedborder);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape5);
                    }
                });
                shape6.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundResource(R.drawable.roundedborder);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape6);
                    }
                });
                shape7.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundResource(R.drawable.roundedborder);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape7);
                    }
                });
                shape8.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundResource(R.drawable.roundedborder);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape8);
                    }
                });
                shape9.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundResource(R.drawable.roundedborder);
                        shape10.setBackgroundColor(-3355444);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape9);
                    }
                });
                shape10.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shape0.setBackgroundColor(-3355444);
                        shape1.setBackgroundColor(-3355444);
                        shape2.setBackgroundColor(-3355444);
                        shape3.setBackgroundColor(-3355444);
                        shape4.setBackgroundColor(-3355444);
                        shape5.setBackgroundColor(-3355444);
                        shape6.setBackgroundColor(-3355444);
                        shape7.setBackgroundColor(-3355444);
                        shape8.setBackgroundColor(-3355444);
                        shape9.setBackgroundColor(-3355444);
                        shape10.setBackgroundResource(R.drawable.roundedborder);
                        shapeIndex = 1;
                        shapeLayout.setVisibility(View.VISIBLE);
                        shapeLayout.setBackgroundResource(R.mipmap.shape10);
                    }
                });


                // Each layout thumbnail runs its selectBg method first, because that builds
                // leftBitmap and rightBitmap, and then the setupPreview method that puts them on
                // screen. The pairs match the pos switch below.
                DisplayMirrorImage.this.bg0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg0();
                        setupPreviewA();
                    }
                });
                DisplayMirrorImage.this.bg1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg1();
                        setupPreviewA();
                    }
                });
                DisplayMirrorImage.this.bg2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg2();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg3();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg4();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg5();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg6();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg7();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg8();
                        setupPreviewC();
                    }
                });
                DisplayMirrorImage.this.bg9.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg9();
                        setupPreviewD();
                    }
                });
                DisplayMirrorImage.this.bg10.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg10();
                        setupPreviewA();
                    }
                });
                DisplayMirrorImage.this.bg11.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg11();
                        setupPreviewB();
                    }
                });
                DisplayMirrorImage.this.bg12.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg12();
                        setupPreviewE();
                    }
                });
                DisplayMirrorImage.this.bg13.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg13();
                        setupPreviewE();
                    }
                });
                DisplayMirrorImage.this.bg14.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (pendingUpdate) {
                            int value = pendingShape;
                        }
                        selectBg14();
                        setupPreviewE();
                    }
                });

                // Uses the same selectBg and setupPreview pairs as the thumbnail handlers, applied
                // once for the pos extra.
                if (selection == 0) {
                    selectBg0();
                    setupPreviewA();
                } else if (selection == 1) {
                    selectBg1();
                    setupPreviewA();
                } else if (selection == 2) {
                    selectBg2();
                    setupPreviewB();
                } else if (selection == 3) {
                    selectBg3();
                    setupPreviewB();
                } else if (selection == 4) {
                    selectBg4();
                    setupPreviewB();
                } else if (selection == 5) {
                    selectBg5();
                    setupPreviewB();
                } else if (selection == 6) {
                    selectBg6();
                    setupPreviewB();
                } else if (selection == 7) {
                    selectBg7();
                    setupPreviewB();
                } else if (selection == 8) {
                    selectBg8();
                    setupPreviewC();
                } else if (selection == 9) {
                    selectBg9();
                    setupPreviewD();
                } else if (selection == 10) {
                    selectBg10();
                    setupPreviewA();
                } else if (selection == 11) {
                    selectBg11();
                    setupPreviewB();
                } else if (selection == 12) {
                    selectBg12();
                    setupPreviewE();
                } else if (selection == 13) {
                    selectBg13();
                    setupPreviewE();
                } else if (selection == 14) {
                    selectBg14();
                    setupPreviewE();
                }
                // Captions are applied last, so an exception earlier in setup leaves them as the
                // layout set them.
                mirrorLabel = (TextView) findViewById(R.id.mirrortextm);
                bgsLabel = (TextView) findViewById(R.id.bgs_text_mirror);
                addTextLabel = (TextView) findViewById(R.id.add_text_mirror);
                addStickerLabel = (TextView) findViewById(R.id.addstickersmirror);
                saveLabel = (TextView) findViewById(R.id.mirrorsave);
                applyLabels();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    /**
     * The toolbar's home arrow acts like the back key, and the call to super still runs afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() ==
                android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Touching any sticker first deselects all of them.
     */
    @Override
    public void onTouchDown(View view) {
        clearSelection();
    }

    @Override
    public void onTouchMove(View view) {
    }

    /**
     * On release, an image sticker turns its border back on and so becomes selected again. Text
     * stickers are not reselected here.
     */
    @Override
    public void onTouchUp(View view) {
        if (view instanceof ColorChangeHolder) {
            ((ColorChangeHolder) view).setBorderVisibility(true);
        }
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
    public void onScaleDown(View view) {

    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {

    }

    /**
     * Back closes the top-most open element in this order: mirror row, then shape row, then text
     * panel. Each of those paths shows the save button again. With none open, the activity
     * finishes with a reverse fade.
     */
    @Override
    public void onBackPressed() {
        if (DisplayMirrorImage.mirrorIconsLayout.getVisibility() == View.VISIBLE) {
            DisplayMirrorImage.mirrorIconsLayout.setVisibility(View.INVISIBLE);
            DisplayMirrorImage.mirrorIconsLayout.clearAnimation();
            doneButton.setVisibility(View.GONE);
        } else if (DisplayMirrorImage.shapeIconsLayout.getVisibility() == View.VISIBLE) {
            DisplayMirrorImage.shapeIconsLayout.setVisibility(View.INVISIBLE);
            DisplayMirrorImage.shapeIconsLayout.clearAnimation();
            doneButton.setVisibility(View.GONE);
        } else if (textPanel.getVisibility() == View.VISIBLE) {
            clearSelection();
            textPanel.setVisibility(View.GONE);
        } else {
            finish();
            overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
            return;
        }
        actionBarOk.setVisibility(View.VISIBLE);
    }

    /**
     * Lists every entry of CollageResources.fontFiles, each drawn in its own font with the sample
     * text, and highlights the selected entry. Tapping an entry moves the highlight, sets the
     * static fontFile and applies the font to selected text stickers.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        String sampleText;
        int selectedIndex;
        final Animation scaleAnim;
        Context context;

        /**
         * selectedIndex is the row highlighted at start. The context supplies the inflater and the
         * scale animation.
         */
        public FontAdapter(int selectedIndex, Context context, String sampleText) {
            this.selectedIndex = selectedIndex;
            this.inflater = LayoutInflater.from(context);
            this.sampleText = sampleText;
            this.context = context;
            this.scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public int getItemCount() {
            // One row per font file listed in CollageResources.fontFiles.
            return CollageResources.fontFiles.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindFont((FontViewHolder) holder, position);
        }

        /**
         * Loads the typeface from assets/fonts on every bind; a missing file makes
         * Typeface.createFromAsset throw. The custombg_text background marks the selected row, and
         * custombg_text2 marks the others.
         */
        public void bindFont(FontViewHolder holder, final int position) {
            Typeface typeface = Typeface.createFromAsset(DisplayMirrorImage.this.getAssets(), "fonts/" + CollageResources.fontFiles[position]);

            holder.textView.setTypeface(typeface);
            holder.textView.setText(this.sampleText);
            // Each row's content description carries its index.
            holder.textView.setContentDescription("select font " + position);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    applyFont(CollageResources.fontFiles[position]);
                    // Rebinding all rows moves the highlight to the newly chosen font.
                    notifyDataSetChanged();
                }
            });
            if (this.selectedIndex == position) {
                holder.textView.setBackgroundResource(R.drawable.custombg_text);
            } else {
                holder.textView.setBackgroundResource(R.drawable.custombg_text2);
            }
            holder.textView.setTextColor(Color.WHITE);
            holder.textView.setTextSize(25.0F);
        }

        /**
         * Stores the font for future text and changes it on every text sticker whose border is
         * showing.
         */
        void applyFont(String fontFile) {
            DisplayMirrorImage.fontFile = fontFile;
            int count = stickerContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = stickerContainer.getChildAt(i);
                if (view instanceof StickerTextView) {
                    StickerTextView sticker = (StickerTextView) view;
                    if (sticker.getBorderVisibility()) {
                        sticker.setTextFont(DisplayMirrorImage.fontFile);
                    }
                }
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row is inflated from new_font_layout without a parent view.
            View textView = inflater.inflate(R.layout.new_font_layout, null);
            return new FontViewHolder(textView);
        }

        /**
         * Holds the effect_text view that bindFont styles for each row.
         */
        class FontViewHolder extends RecyclerView.ViewHolder {

            final TextView textView;

            FontViewHolder(View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.effect_text);
            }
        }
    }
}
