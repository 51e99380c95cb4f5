package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import gesture.ScaleGestureHelper;
import h5.l_2;
import app.collage.res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.ColorPicker;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener {

    public static RelativeLayout canvasLayout;
    public static RelativeLayout frameContainer;
    public static RelativeLayout framesView;
    public static LinearLayout textLayout;
    public static LinearLayout framesLayout;
    public static LinearLayout bottomLayout;
    public static int activeTab;
    public static RelativeLayout midRelLayout;
    public static View.OnDragListener dragListenerFrame;
    public static View.OnDragListener dragListenerSticker;
    public static View.OnDragListener dragListenerText;
    public static View.OnDragListener dragListenerPhoto;
    public static AdLoader dialog;
    public static String fontName = "fn1.ttf";
    private boolean editingExisting;
    LinearLayout bannerLayout;
    private int frameWidth;
    private int frameHeight;
    private ScaleGestureHelper scaleGestureDetector;
    ImageView backgroundImage;
    private DisplayMetrics displayMetrics;
    LinearLayout bottomBar;
    private float scaleX;
    ImageAdapter adapter;
    private float canvasHeight;
    private ArrayList galleryItems;
    private TextView frameLabel;
    SharedPreferences prefs;
    private TextView saveLabel;
    SharedPreferences.Editor editor;
    private Integer[] fontIcons;
    private TextView bgsText;
    RelativeLayout backgroundScroll;
    private TextView addText;
    public Animation slideUpAnim2;
    private TextView addStickersText;
    public Animation hideAnimation;
    private FloatingActionButton doneButton;
    public Animation fadeOutAnimation;
    public Animation fabHideAnim;
    boolean frameChanged;
    public Animation slideDownAnim;
    Bitmap selectedBitmap;
    int mode;
    ImageView backImage;
    private int currentIndex;
    ImageView frameImage;
    ImageView frame1Image;
    private RelativeLayout.LayoutParams fullImageLayoutParams;
    private RelativeLayout.LayoutParams doubleImagesLayoutParams;
    SwitchCompat borderSwitch;
    private RelativeLayout.LayoutParams threeImageLayoutparams;
    private RelativeLayout.LayoutParams fourImagesLayoutParams;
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
    private RelativeLayout container4;
    private RelativeLayout.LayoutParams clickLayoutParams;
    private RelativeLayout childContainer;
    private DisplayMetrics metrics;
    private RelativeLayout editPanel;
    private int activeStickerId;
    MotionEvent lastMotionEvent;
    private StickerTextView newTextSticker;
    public Toast toast;
    public TextView toastText;
    public AutoFitEditText textEditor;
    public RecyclerView fontsRecycler;
    private GestureDetector flingDetector;
    private int activeSubToolIndex;
    private GestureDetector gestureDetector1;
    private View activeView;
    private GestureDetector gestureDetector2;
    private boolean image2Cleared;
    private GestureDetector gestureDetector3;
    private boolean image3Cleared;
    private boolean image4Cleared;
    int touchMode = 0;
    float oldDistance = 0.0F;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float scaleFactor = 1.0F;
    float[] lastEvent = null;
    float rotation = 0.0F;
    private final Matrix image1Matrix = new Matrix();
    private final Matrix image2Matrix = new Matrix();
    private final Matrix image3Matrix = new Matrix();
    private final Matrix image4Matrix = new Matrix();
    private String folderPath = null;
    Integer[] singleFrameIds = {R.drawable.single_5,
            R.drawable.single_4,
            R.drawable.single_6,
            R.drawable.single_1,
            R.drawable.single_2,
            R.drawable.single_3};
    Integer[] doubleFrameIds = {R.drawable.double_3,
            R.drawable.double_4,
            R.drawable.double_2,
            R.drawable.double_1,
            R.drawable.double_5,
            R.drawable.double_6};
    Integer[] tripleFrameIds = {R.drawable.triple_4,
            R.drawable.triple_2,
            R.drawable.triple_1,
            R.drawable.triple_3,
            R.drawable.triple_5,
            R.drawable.triple_6};
    Integer[] fourFrameIds = {R.drawable.four_1,
            R.drawable.four_2,
            R.drawable.four_3,
            R.drawable.four_4,
            R.drawable.four_5,
            R.drawable.four_6};
    private final int minSwipeDistanceX;
    private final int minSwipeDistanceY;
    private final int maxSwipeDistanceX;
    private final int maxSwipeDistanceY;
    int offsetX;
    int lastTouchX;
    int offsetY;
    int lastTouchY;
    int photoHeight1;
    int photoHeight2;
    int photoHeight3;
    int photoHeight4;
    String currentFrame;
    float stickerScale;
    ColorPicker colorPicker;
    private boolean secondImageCleared;
    public final String photoFrameTag;
    private final int minStickerSize;
    private final int maxStickerSize;
    MyApplication application;

    private void addStickerView(final String colorName, String url, Bitmap btmp, int n, int z) {
        // Deselecting first leaves the new sticker as the only one showing a selection border.
        deselectAllStickers();
        final StickerComponentInfo componentInfo = new StickerComponentInfo();
        // Both left and top come from half the screen width minus 70dp. With the 140dp size, that
        // centres the sticker horizontally and sets its top the same distance down.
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

        final ColorChangeHolder componentHolder = new ColorChangeHolder(this);
        // The holder gets the canvas size at call time, so the canvas must already be laid out or
        // its width and height read as zero.
        componentHolder.setPosition(scaleX, canvasHeight);
        componentHolder.setSize(canvasLayout.getWidth(), canvasLayout.getHeight());
        componentHolder.setComponentInfo(componentInfo);
        // generateViewId gives each sticker a unique id, so several stickers can be added to the
        // same container.
        int id = View.generateViewId();
        componentHolder.setId(id);
        childContainer.addView(componentHolder);
        componentHolder.setListener(this);
        componentHolder.setBorderVisibility(true);

    }

    //init font picker
    private void initFontPicker() {
        actionButton = findViewById(R.id.hide_lay_TextMain);
        actionButton.setOnClickListener(v -> showMainPanel(v));
        childContainer = findViewById(R.id.txt_stkr_rel);
        editPanel = findViewById(R.id.lay_TextMain);
        scaleAnimation = CollageResources.loadSlideUpAnimation(PhotoFrameActivity.this);
        fadeAnim = CollageResources.loadSlideDownAnimation(PhotoFrameActivity.this);
        fontsRecycler = findViewById(R.id.fonts_recycler);
        LinearLayoutManager fontsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontsRecycler.setLayoutManager(fontsLayoutManager);
        FontAdapter fontAdapter = new FontAdapter(0, this, "Abc");
        fontsRecycler.setAdapter(fontAdapter);
        String[] arr = CollageResources.colorPalette;
        int[] converted = new int[arr.length];
        // Color.parseColor throws IllegalArgumentException on any entry it cannot parse, which
        // would stop initialisation.
        for (int i = 0; i < arr.length; i++) {
            converted[i] = Color.parseColor(arr[i]);
        }
    }

    //init toast
    private void initToast() {
        LayoutInflater inflater = getLayoutInflater();
        // The root passed is looked up in the activity layout. If it is absent, the toast layout
        // inflates without a parent.
        View layout = inflater.inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = layout.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(layout);
    }

    //set labels from the localized resources
    private void updateLabels() {
        // MainActivity.resources is a static value set elsewhere. Any failure here leaves the
        // labels at their layout defaults instead of crashing.
        try {
            frameLabel.setText(MainActivity.resources.getString(R.string.photo_frames));
            saveLabel.setText(MainActivity.resources.getString(R.string.save));
            bgsText.setText(MainActivity.resources.getString(R.string.framesphotoedit));
            addText.setText(MainActivity.resources.getString(R.string.textphotoedit));
            addStickersText.setText(MainActivity.resources.getString(R.string.stickerphotoedit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // load photo to frame
    private void loadPhotoAsync() {
        // The background step only waits one second so the progress dialog stays visible. The
        // actual work happens in onPostExecute on the UI thread.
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
                // The dialog is static and shared. It must be initialised before this runs, and
                // onPostExecute always dismisses it, even when no bitmap is selected.
                dialog.show();
            }

            @Override
            protected void onPostExecute(String result1) {
                // With no selected bitmap, the frame and layout are left unchanged and only the
                // dialog is closed.
                if (selectedBitmap != null) {
                    int indx = mode;
                    frameImage.setImageBitmap(selectedBitmap);
                    // Mode 5 re-centres the canvas, passing photoLeft and photoTop as the bounds.
                    // Every mode with a bitmap then gets the frame layout applied.
                    if (indx == 5)
                        centerPhotoLayout(photoLeft, photoTop, selectedBitmap.getWidth(), selectedBitmap.getHeight());

                    applyFrameLayout(mode);
                }
                dialog.dismiss();
            }
        }.execute();


    }

    // counts the halvings needed to fit the size into the bounds of the given mode
    private int calculateSampleSize(int width, int height, int mode) {
        int sampleSize = 1;
        // Mode 0 fits within 100x150 and every other mode fits within 512x800. An input already
        // inside the bounds returns 1.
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
        // The canvas sits between the toolbar and the background strip and is centred in its
        // parent. Its size wraps its content, whatever values are passed in.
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
     * Decodes in two passes. The first reads only the image size and the second decodes at a
     * power-of-two sample size. Type 0 targets 100x150 and type 1 targets 512x800. Any other type,
     * or a failed decode of either type, returns null.
     */
    public static Bitmap decodeSampledBitmap(File file, int type) {
        Bitmap findImageBitmap = null;
        int maxHeight, maxWidth, desiredWidth = 1;
        switch (type) {
            case 0:
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight
                    // without allocating pixels. The full decode has to use the separate options2
                    // for that reason.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new FileInputStream(file), null, options);

                    maxWidth = 100;
                    maxHeight = 150;

                    // The sample size doubles only while halving it again would keep both
                    // dimensions at or above the target. For example, 1600x2400 against 100x150
                    // gives 2, 4, 8 and then 16, since 1600/16/2 = 50 is below 100. The decoded
                    // image is 100x150.
                    while (true) {
                        // If the bounds pass fails, outWidth and outHeight stay at their defaults,
                        // the loop stops at once and the second decode runs with a sample size of
                        // 1.
                        if (options.outWidth / desiredWidth / 2 >= maxWidth && options.outHeight / desiredWidth / 2 >= maxHeight) {
                            desiredWidth *= 2;
                        } else{
                            break;
                        }
                    }

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = desiredWidth;
                    // Type 0 returns straight from the try block. It falls through to the shared
                    // null return only when an exception or OutOfMemoryError is caught.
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
        // The ad path runs only when the application reports an ad ready. In every other case the
        // share screen opens directly at the end.
        if (application != null && application.isAdReady()) {
            u5.a_2 interstitialAd = SplashScreenActivity.interstitialAd;
            if (interstitialAd != null) {
                // The callback set here decides what happens after the ad closes or fails to show.
                // Both paths count the attempt, restart the shared timer, preload the next ad and
                // then open the share screen, so the share screen is reached exactly once through
                // the callback.
                interstitialAd.c(new l_2() {
                    @Override
                    public void b() {
                        InterstitialState.isShowing = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.countDownTimer2.start();
                        loadInterstitialAd();
                        openShareActivity();
                    }

                    @Override
                    public void c(h5.b_2 adError) {
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.countDownTimer2.start();
                        loadInterstitialAd();
                        openShareActivity();
                    }

                    @Override
                    public void e() {
                        // Clearing the shared reference once this callback fires stops the same
                        // interstitial from being shown a second time. A fresh one comes from
                        // loadInterstitialAd.
                        SplashScreenActivity.interstitialAd = null;
                    }
                });
            }
            // An ad is shown either before the splash has finished when none has been shown yet,
            // or after the splash has finished when at least one has. Otherwise the code falls
            // through to open the share screen directly.
            if (!SplashScreenActivity.splashFinished && SplashScreenActivity.adShownCount == 0
                    || SplashScreenActivity.splashFinished && SplashScreenActivity.adShownCount > 0) {
                u5.a_2 currentAd = SplashScreenActivity.interstitialAd;
                if (currentAd != null) {
                    currentAd.e(this);
                    InterstitialState.isShowing = true;
                    // Returning here skips the direct openShareActivity call below, because the
                    // callback opens it after the ad is dismissed or fails.
                    return;
                }
                // When no ad is cached, this only starts a load. The share screen still opens
                // right away without waiting for it.
                loadInterstitialAd();
            }
        }
        openShareActivity();
    }
}
