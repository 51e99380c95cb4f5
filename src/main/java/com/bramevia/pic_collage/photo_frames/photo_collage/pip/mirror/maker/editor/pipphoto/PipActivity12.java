package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import sticker.ColorChangeHolder;
import sticker.CollageHelper;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import model.BackgroundItem;

import collage.SharedImageHolder;

import ads.BackgroundThumbAdapter;
import ads.InterstitialState;

import app.frames.FrameAdapter;

import app.collage.res.CollageResources;
import collage.editor.CollageResources.Category;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hosts the PIP editor and acts as its own listener for background thumbnails, text-sticker
 * gestures, sticker touch events and background or gradient picks, so each callback below edits
 * this activity's views and fields directly.
 */
public class PipActivity12 extends AppCompatActivity implements
        BackgroundThumbAdapter.ThumbClickListener,
        StickerTextView.TextStickerListener,
        ColorChangeHolder.ColorChangeListener,
        FrameAdapter.BackgroundSelectListener,
        FrameAdapter.GradientSelectListener {

    /**
     * Written by both frame and background selection: a click on a downloaded frame stores the
     * number parsed from its file name, and selectBackground stores the background position, so
     * the value reflects whichever of the two ran last.
     */
    public int selectedIndex;
    Dialog permissionDialog;
    private RelativeLayout textStickerLayout;
    RelativeLayout backgroundScroll;
    ImageView closeButton;
    public RecyclerView fontsRecycler;
    private RelativeLayout textMainLayout;
    FloatingActionButton hideTextFab;
    FloatingActionButton bgDoneButton;
    /**
     * Static, so the last decoded gallery or picker image outlives this activity instance;
     * loadPickedImage and the request-code-4 result both write it and then make it the backdrop
     * source.
     */
    static Bitmap selectedBitmap;
    FloatingActionButton pipDoneButton;

    RelativeLayout pipLayout;
    RelativeLayout seekLayout;
    RelativeLayout backLayout;
    private LinearLayout bgsOptionLayout;
    private LinearLayout framesOptionLayout;

    TextView pipTab;
    TextView backgroundsTab;
    TextView blurTab;
    LinearLayout backButton;
    ImageView helpButton;
    private ImageView coverImage;
    private SeekBar blurSeekBar;
    ThumbnailAdapter thumbAdapter;
    private int displayWidth;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    /**
     * Unblurred source of the backdrop; every blur redraw (seek bar release, background pick,
     * picker result, reset) reads it, so it has to be replaced before blurBitmap is called for a
     * new background.
     */
    Bitmap backgroundBitmap;
    public TextView toastText;
    public Toast textToast;
    LinearLayout resetBgButton;
    /**
     * Foreground photo view that receives the alpha mask and the shared photo; applyFrameLayout
     * resizes and repositions it for each frame.
     */
    private PIPTouchImageView pipImage;
    private FrameLayout pipContainer;
    /**
     * Parallel to pipResIds and maskIds: loadFrameItems walks this array's length and reads the
     * same index from the other two, so all three must hold the same number of entries, fourteen
     * here, or the missing indexes throw and are logged and skipped.
     */
    int[] thumbnailIds;
    /**
     * Mirrors the stored preference permission_count; onSave asks the system for storage
     * permission directly only while it is below 1, and later saves go through
     * requestStoragePermission.
     */
    int permissionCount;
    /**
     * Set to 0 before requestStoragePermission runs, which makes the rationale dialog show the
     * message built from the app name.
     */
    int permissionAsked;
    public ArrayList pipItems;
    /**
     * Blur radius passed to blurBitmap; it starts at 3, matching the seek bar's initial progress,
     * and a value of 0 makes blurBitmap return null, which is why each caller falls back to the
     * plain bitmap at progress 0.
     */
    private int blurProgress = 3;
    private StickerTextView currentTextView;
    TextView layoutVisibleButton;

    /**
     * Appended to the public Pictures directory by loadAssetsFromFolder, which then looks in its
     * .frame, .mask and .thumb subfolders.
     */
    private final String photoEditorPath = "/Photo Editor/pip";

    /**
     * Matched against a downloaded frame's path to cut out its file name; it has no leading slash,
     * so it matches the tail of an absolute path that contains photoEditorPath followed by
     * /.frame/.
     */
    private final String frameDirPath = "Photo Editor/pip/.frame/";

    private int displayHeight;

    private int[] maskIds;
    private int[] pipResIds;

    /**
     * Holds the decoded frame picture (from getPipResource or getPipPath), not the mask;
     * applyFrameMask draws it into coverImage and does nothing while it is null.
     */
    private Bitmap maskBitmap;

    /**
     * Position 0 stands for the photo passed in and position 1 launches the photo picker, so
     * selectBackground never decodes these two entries; from position 2 on the ids are backgrounds
     * read through backgroundItems, which loadBackgroundItems fills in this same order.
     */
    private final int[] backgroundIds = new int[]{
            R.drawable.bg_1,
            R.drawable.galpic,
            R.drawable.nor_bg1,
            R.drawable.nor_bg2,
            R.drawable.nor_bg3,
            R.drawable.nor_bg4,
            R.drawable.nor_bg5,
            R.drawable.nor_bg6,
            R.drawable.nor_bg7,
            R.drawable.nor_bg8,
            R.drawable.nor_bg9,
            R.drawable.nor_bg10,
            R.drawable.nor_bg11,
            R.drawable.nor_bg12,
            R.drawable.nor_bg13,
            R.drawable.nor_bg14,
            R.drawable.nor_bg15,
            R.drawable.nor_bg16,
            R.drawable.nor_bg17,
            R.drawable.nor_bg18,
            R.drawable.nor_bg19,
            R.drawable.nor_bg20,

            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_13,
            R.drawable.bg_14,
            R.drawable.bg_15,
    };
    /**
     * Folder under the public Pictures directory whose jpg, jpeg and png files
     * loadImagesFromFolder appends after the built-in backgrounds.
     */
    private final String backgroundsPath = "/Photo Editor/.backgrounds/";
    /**
     * Filled by loadBackgroundItems with one BackgroundItem per backgroundIds entry, then one per
     * file in backgroundsPath, so any position below backgroundIds.length names the same drawable
     * in both.
     */
    public ArrayList backgroundItems;
    /**
     * Default shared preferences holding permission_count and the bpos and gpos selections;
     * showTutorialDialog reads a separate file named MyPreference instead.
     */
    SharedPreferences prefs;
    public final String prefsName = "MyPreference";
    SharedPreferences.Editor prefsEditor;

    private View selectedThumbView;

    /**
     * Position in the frame thumbnail list drawn with the selection circle;
     * ThumbnailAdapter.getView compares each row's position against it.
     */
    private int selectedThumb = 0;

    private ImageView blurredImageView;
    /**
     * Stage size handed to each sticker holder: the full display width, and the display height
     * minus 104 dp.
     */
    private float canvasHeight;
    private float canvasWidth;

    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white; showTextInputDialog sets Color.WHITE again for
     * each new text, and applyTextColorToViews overwrites it with the picked colour.
     */
    int textColor = -1;
    int frameColor = Color.parseColor("#ffffff");
    int textSize = 100;
    private LinearLayout blurOptionLayout;
    private RelativeLayout colorPickLayout;
    private LinearLayout savingLoayout;

    int textShadowColor = Color.parseColor("#ffffff");
    /**
     * -16777216 is 0xFF000000, opaque black, the same value showTextInputDialog later assigns from
     * Color.BLACK.
     */
    int textBgColor = -16777216;
    int textLineSpacing = 4;
    int textShadowOffset = 0;
    int textStrokeColor = -16777216;
    String textStrokeWidth = "0";
    float textRotation = 0.0F;
    public Animation slideUpAnim;
    public Animation slideDownAnim;
    public Animation slideRightOutAnim;
    /**
     * Static and shared with FontAdapter.applyFontAndRefresh; showTextInputDialog resets it to
     * fn1.ttf for each new text, so a font picked earlier stays only on the texts it was applied
     * to.
     */
    public static String fontFileName = "fn1.ttf";

    private LinearLayout stickerOptionLayout;
    private LinearLayout textOptionLayout;
    CollageHelper textInfo = null;
    /**
     * When true, confirming the text dialog rewrites the last child of textStickerLayout instead
     * of adding a new StickerTextView; that branch sets it back to false after one use.
     */
    private boolean editingExistingText = false;
    MyApplication app = MyApplication.getInstance();

    TextView toolbarTitle;
    TextView saveLabel;
    TextView pipLabel;
    TextView backgroundsLabel;
    TextView addTextLabel;
    TextView addStickersLabel;
    TextView normalLabel;
    TextView gradientsLabel;
    TextView colorLabel;
    TextView blurLabel;
    TextView resetBlurLabel;
    public AutoFitEditText textEditor;

    private FrameLayout frameLayout;
    private int screenWidth;
    private int screenHeight;
    SwitchCompat shadowSwitch;
    private DisplayMetrics displayMetrics;

    private FrameAdapter bgAdapter;
    private FrameAdapter gradientAdapter;

    private Bitmap savedBitmap;
    /**
     * This and the other two cached bitmaps, plus savedBitmap, are recycled in onDestroy when set
     * and not already recycled.
     */
    private Bitmap cachedBitmap1 = null;
    private Bitmap loadedBitmap = null;
    private Bitmap cachedBitmap3 = null;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started; selectBackground launches it for position 1, and the
     * returned Uri, or null when nothing is picked, goes to loadPickedImage.
     */
    ActivityResultLauncher<PickVisualMediaRequest> photoPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> loadPickedImage(uri)
    );

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size by drawing it onto a
     * canvas over that bitmap; a null view, or a view not laid out yet (zero width or height makes
     * createBitmap throw), yields null.
     */
    public static Bitmap captureView(View v) {
        Bitmap bmp1 = null;
        if (v != null) {
            try {
                bmp1 = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp1);
                v.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return bmp1;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);
        return view;
    }

    /**
     * Save handler: on Android 10 and older it first checks storage permission, then captures
     * pipContainer, stores the result for the share screen and routes through
     * showInterstitialAndShare.
     */
    public void onSave(View view) {
        Bitmap captured;
        permissionCount = prefs.getInt("permission_count", 0);

        // Only Android Q and below are checked; on newer versions the capture goes ahead without
        // any storage permission request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The request path starts only when both read and write are ungranted; if either one
            // is granted, the code goes straight on to capturing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // First attempt: the system prompt is requested with code 10, the counter is saved
                // with apply so it survives restarts, and this save is abandoned, so the user taps
                // save again after granting.
                if (permissionCount < 1) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 10);
                    permissionCount++;
                    prefsEditor.putInt("permission_count", permissionCount).apply();
                    return;
                }
                // Later attempts go through requestStoragePermission, which shows the rationale
                // dialog or opens the app settings screen.
                permissionAsked = 0;
                requestStoragePermission();
                return;
            }
        }
        // Borders of the selected text or sticker are hidden first so they are not drawn into the
        // captured image.
        clearBorders();
        try {
            captured = captureView(pipContainer);
        } catch (Exception e) {
            return;
        }

        try {
            // The captured bitmap is handed over through a static holder; the Intent that opens
            // PhotoShare2 carries only the from extra.
            SharedImageHolder.resultBitmap = captured;
            showInterstitialAndShare();
        } catch (Exception ignored) {
        }
    }

    // Shows the interstitial ad when allowed, otherwise opens the share screen directly
    private void showInterstitialAndShare() {
        MyApplication app = this.app;
        if (app != null && app.canShowAds()) {
            InterstitialAd interstitialAd = SplashScreenActivity.interstitialAd;
            if (interstitialAd != null) {
                // The callback is attached whenever an ad is loaded, even when the condition below
                // then skips showing it. Dismissal and failure both count an ad as shown, restart
                // the splash timer, start loading the next ad and continue to the share screen.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialState.isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitialAd();
                        openPhotoShare();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitialAd();
                        openPhotoShare();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The static reference is cleared as soon as the ad appears, so the same
                        // ad object cannot be shown a second time; a fresh one arrives only
                        // through loadInterstitialAd.
                        SplashScreenActivity.interstitialAd = null;
                    }
                });
            }

            // Before the timer finishes only the first ad may show (count 0); after it finishes,
            // later ads may show (count above 0). For example, a first save with the timer running
            // and count 0 shows an ad, while a second save with the timer still running has count
            // 1 and goes straight to the share screen.
            if ((!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0) ||
                    (SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0)) {
                InterstitialAd ad = SplashScreenActivity.interstitialAd;
                if (ad != null) {
                    ad.show(this);
                    InterstitialState.isShowingAd = true;
                    return;
                }
                // Allowed to show but nothing loaded: a load is started for a later save, and this
                // save continues to the share screen without waiting.
                loadInterstitialAd();
            }
        }
        openPhotoShare();
    }

    private void openPhotoShare() {
        // Builds the Intent on the application context and plays a fade transition; the image
        // itself travels through SharedImageHolder.resultBitmap.
        Intent intent = new Intent(getApplicationContext(), PhotoShare2.class);
        intent.putExtra("from", "collage");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Loads into the static SplashScreenActivity.interstitialAd that other screens share; on
     * failure the field becomes null, so the next save skips the ad and opens the share screen.
     */
    private void loadInterstitialAd() {
        SplashScreenActivity.adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.intertitial_splash_id),
                SplashScreenActivity.adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError2) {
                        SplashScreenActivity.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        SplashScreenActivity.interstitialAd = interstitialAd;
                    }
                }
        );
    }

    /**
     * Shows an animated tutorial unless show_dialogpip is false; the dialog cannot be cancelled,
     * so it closes only through its OK button.
     */
    private void showTutorialDialog() {
        try {
            // The field prefs is not bound yet when onCreate calls this, so the file is opened
            // here; it is MyPreference, separate from the default preferences used elsewhere.
            SharedPreferences prefs = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
            if (prefs.getBoolean("show_dialogpip", true)) {
                Dialog dialog = new Dialog(this);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog_gif);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WebView webView = dialog.findViewById(R.id.message);
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                String htmlData =
                        "<html>\n" +
                                "<body bgcolor=\"white\">\n" +
                                "    <table width=\"100%\" height=\"100%\">\n" +
                                "        <tr>\n" +
                                "            <td align=\"center\" valign=\"center\">\n" +
                                "                <img src=\"slide.gif\">\n" +
                                "            </td>\n" +
                                "        </tr>\n" +
                                "    </table>\n" +
                                "</body>";

                // The asset base URL makes the relative slide.gif in the HTML resolve to the app's
                // assets folder.
                webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", "");

                final CheckBox checkBox = dialog.findViewById(R.id.check);
                checkBox.setText(MainActivity.localContext.getString(R.string.don_t_show_again));

                Button okButton = dialog.findViewById(R.id.ok);
                okButton.setText(MainActivity.localContext.getString(R.string.ok));

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Ticking the box stores false so the dialog is skipped on later
                            // launches; leaving it unticked stores true again.
                            if (checkBox.isChecked()) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("show_dialogpip", false);
                                editor.apply();
                                dialog.dismiss();
                            } else {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("show_dialogpip", true);
                                editor.apply();
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.show();
            }
            prefs.edit().apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the text panel and brings back the background strip and save bar, after clearing
     * borders so no text or sticker stays selected.
     */
    private void restoreTextMain(View v) {
        clearBorders();
        backgroundScroll.setVisibility(View.VISIBLE);
        textMainLayout.setVisibility(View.GONE);
        savingLoayout.setVisibility(View.VISIBLE);
    }

    /**
     * Result of the photo picker: resolves the Uri to a readable file path, decodes it
     * downsampled, applies the EXIF rotation and makes it the new blurred background. A null Uri,
     * meaning the picker was closed without a choice, only logs.
     */
    private void loadPickedImage(Uri uri) {
        String path = null;
        if (uri != null) {
            // Get the real path from URI
            path = getRealPathFromUri(uri);

            // Load bitmap from file
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first decode reads only the bounds.
            BitmapFactory.decodeFile(path, options);
            // Target longest side: 400 px on a 320x480 screen, 1000 px on any other.
            int maxDim = (screenWidth == 320 && screenHeight == 480) ? 400 : 1000;
            // computeScale divides the longest side by the target and rounds, so a 4000x3000 photo
            // with target 1000 gives 4 and decodes at 1000x750.
            options.inSampleSize = computeScale(options, maxDim);
            options.inJustDecodeBounds = false;
            selectedBitmap = BitmapFactory.decodeFile(path, options);

            // Handle image orientation
            try {
                // Throwable is caught, so an unreadable path, a null decoded bitmap or an
                // OutOfMemoryError during rotation leaves selectedBitmap as it was instead of
                // crashing.
                ExifInterface ei = new ExifInterface(path);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                        break;
                    default:
                        // Every other orientation value is copied through an identity matrix,
                        // leaving the pixels as decoded.
                        selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (selectedBitmap != null) {
                // selectedBitmap becomes the backdrop source, and the blur is drawn at 0.3 scale
                // with the current blurProgress.
                backgroundBitmap = selectedBitmap;
                blurredImageView.setImageBitmap(blurBitmap(backgroundBitmap, 0.3f, blurProgress));
                // At progress 0 blurBitmap returns null, so the unblurred bitmap replaces it; the
                // same pair of calls appears at each place the backdrop changes.
                if (blurSeekBar.getProgress() == 0) {
                    blurredImageView.setImageBitmap(backgroundBitmap);
                }
            }

            Log.d("PhotoPicker", "Selected URI: " + uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Tries the MediaStore DATA column first, which gives a file path for media-store items; when
     * the query fails or yields no path, the content is copied into the cache by copyPickedPhoto.
     * The result can still be null.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                filePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (filePath == null) {
            filePath = copyPickedPhoto(this, contentUri);
        }

        return filePath;
    }

    /**
     * For a picked item with no file path (a document or cloud photo): reads it through the
     * resolver into a cache file and returns that file's path, or null if it can't be read.
     */
    public static String copyPickedPhoto(Context context, Uri contentUri) {
        // The cache file name is fixed, so each call overwrites the previous copy; loadPickedImage
        // decodes it right away, before another pick can replace it.
        File copy = new File(context.getCacheDir(), "picked_photo");
        try (InputStream in = context.getContentResolver().openInputStream(contentUri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses textEditor's window token, so it only has an effect while the text dialog is showing;
     * textEditor stays null until showTextInputDialog has run once.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
    }

    /**
     * True when there is an active network that is connected or connecting; used to decide whether
     * to load the banner.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the whole screen in one try block, so any exception is only logged and the views
     * after it stay unbound. Order matters: pipItems is filled before the initial frame is read
     * from it, and blurredImageView and blurSeekBar are bound before the first blur is drawn.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            setContentView(R.layout.activity_pip);
            initToast();

            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Screen size from resources feeds screenWidth and screenHeight for the decode targets
            // and displayWidth for scaling frame rectangles.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            displayWidth = screenWidth;


            resetBgButton = (LinearLayout) findViewById(R.id.resetbg);
            colorPickLayout = (RelativeLayout) findViewById(R.id.pick_colorcol);
            ColorSeekBar vcolorbar = (ColorSeekBar) findViewById(R.id.color_bg);
            blurOptionLayout = (LinearLayout) findViewById(R.id.bgblur);

            // Background colour bar with 100 positions and an alpha bar, starting at position 83.
            vcolorbar.setMaxPosition(100);
            vcolorbar.setShowAlphaBar(true);
            vcolorbar.setThumbHeight(30);
            vcolorbar.setColorBarPosition(83);
            vcolorbar.setColorSeeds(R.array.material_colors);

            vcolorbar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorPickingChanged(boolean b) {

                }
                @Override
                public void onColorChangeListener(int position, int alpha, int color) {

                    // 83 is the start position set above, and callbacks reporting it are ignored,
                    // so only moving away from it swaps the image backdrop for a flat colour and
                    // hides the blur options.
                    if (position != 83) {
                        blurOptionLayout.setVisibility(View.GONE);

                        blurredImageView.setImageBitmap(null);
                        blurredImageView.setBackgroundColor(color);

                    }
                }
            });
            // gallery_1 lists image backgrounds and gallery_2 gradients; both adapters receive
            // this activity, which implements their selection listeners.
            RecyclerView rv = findViewById(R.id.gallery_1);
            RecyclerView rv1 = findViewById(R.id.gallery_2);

            showTutorialDialog();

            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FrameAdapter adapter = new FrameAdapter(this, CollageResources.allBackgroundIds, Category.BACKGROUND, "PIP");
            bgAdapter = adapter;
            rv.setAdapter(adapter);

            rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FrameAdapter adapter1 = new FrameAdapter(this, CollageResources.gradeFilterIds, Category.GRADIENTS, "");
            gradientAdapter = adapter1;
            rv1.setAdapter(adapter1);

            // Stage size for stickers: the full width, and the height minus 104 dp.
            canvasWidth = displayMetrics.widthPixels;
            canvasHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(this, 104);

            // A single CollageHelper is reused for every text; showTextInputDialog overwrites all
            // of its fields before each use.
            textInfo = new CollageHelper();
            initViewsAndAnimations();

            final ColorSeekBar vcolorbar1 = (ColorSeekBar) findViewById(R.id.pickercollage);
            shadowSwitch = (SwitchCompat) findViewById(R.id.shadow);

            // The switch starts on; toggling it sets shadow progress 5 or 0, but only on text
            // views whose border is showing, that is the selected ones.
            shadowSwitch.setChecked(true);
            shadowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        int childCount = textStickerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = textStickerLayout.getChildAt(i);
                            if (childAt instanceof StickerTextView &&
                                    ((StickerTextView) childAt).getBorderVisibility()) {
                                ((StickerTextView) childAt).setTextShadowProg(5);
                            }
                        }
                    } else {
                        int childCount2 = textStickerLayout.getChildCount();
                        for (int i2 = 0; i2 < childCount2; i2++) {
                            View childAt2 = textStickerLayout.getChildAt(i2);

                            if (childAt2 instanceof StickerTextView) {
                                StickerTextView stickerTextView = (StickerTextView) childAt2;
                                if (stickerTextView.getBorderVisibility()) {
                                    ((StickerTextView) childAt2).setTextShadowProg(0);
                                }
                            }
                        }
                    }
                }
            });


            vcolorbar1.setMaxPosition(100);
            vcolorbar1.setShowAlphaBar(true);
            vcolorbar1.setThumbHeight(30);
            vcolorbar1.setColorBarPosition(83);
            vcolorbar1.setColorSeeds(R.array.material_colors);
            vcolorbar1.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorPickingChanged(boolean z) {
                }

                @Override
                public void onColorChangeListener(int i, int i2, int i3) {
                    // Position 0 is ignored, so only a moved thumb recolours the selected texts
                    // and stickers.
                    if (i != 0) {
                        applyTextColorToViews(i3);
                    }
                }
            });

            RelativeLayout vblurbar = (RelativeLayout) findViewById(R.id.ad_lay);

            MyApplication app = this.app;
            // The banner is loaded and its container shown only when a network is active and the
            // app allows ads; otherwise the container is removed from the layout.
            if (isNetworkAvailable() && app != null && app.canShowAds()) {
                loadBannerAd();
                vblurbar.setVisibility(View.VISIBLE);
            } else {
                vblurbar.setVisibility(View.GONE);
            }
            // Captured once here, so the reset button restores the photo shared when the screen
            // opened, even if SharedImageHolder.sharedBitmap changes later.
            final Bitmap sharedBitmap = SharedImageHolder.sharedBitmap;
            resetBgButton.setOnClickListener(v -> applyBackgroundBitmap(sharedBitmap, v));

            // Preferences have to be bound before any tap can reach onSave, applyBackgroundBitmap
            // or the selection callbacks, which all read or write them.
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = prefs.edit();

            layoutVisibleButton = (TextView) findViewById(R.id.layout_visible);
            closeButton = (ImageView) findViewById(R.id.close);
            backgroundScroll = (RelativeLayout) findViewById(R.id.background_scroll);
            slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            slideRightOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_right_out);
            // Created before loadBackgroundItems fills it and before selectBackground can index
            // into it.
            backgroundItems = new ArrayList<BackgroundItem>();
            RecyclerView backgroundRecyclerView = findViewById(R.id.gallery_bg);

            // A mutable ARGB_8888 copy of the shared photo is the first backdrop source; a null
            // shared photo leaves backgroundBitmap null, which the seek bar listener checks for.
            Bitmap background = SharedImageHolder.sharedBitmap;
            if (background != null) {
                backgroundBitmap = background.copy(Bitmap.Config.ARGB_8888, true);
            }

            // If the RecyclerView exists in the layout
            if (backgroundRecyclerView != null) {
                backgroundRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                // Thumbnail strip over backgroundIds with position 0 marked selected; its taps
                // reach onBackgroundThumbClick and then selectBackground.
                BackgroundThumbAdapter bgThumbAdapter = new BackgroundThumbAdapter(this, backgroundIds, SharedImageHolder.MainTab.PIPBG);

                bgThumbAdapter.setSelectedPosition(0);
                backgroundRecyclerView.setAdapter(bgThumbAdapter);
            }

            thumbnailIds = new int[]{
                    R.drawable.bubble_thumbnail,
                    R.drawable.book_thumbnail,
                    R.drawable.alarm_thumbnail,
                    R.drawable.phone_thumbnail,
                    R.drawable.framehand_thumbnail,
                    R.drawable.camera_thumbnail,
                    R.drawable.tv_thumbnail,
                    R.drawable.apple_thumbnail,
                    R.drawable.bag_thumbnail,
                    R.drawable.computer_thumbnail,
                    R.drawable.sevenup_thumbnail,
                    R.drawable.baloon_thumbnail,
                    R.drawable.glasses_thumbnail,
                    R.drawable.watch_thumbnail
            };

            maskIds = new int[]{
                    R.drawable.bottle1_mask,
                    R.drawable.book_mask,
                    R.drawable.fire_heart_mask,
                    R.drawable.bubble_mask,
                    R.drawable.bottle_mask,
                    R.drawable.apple_mask,
                    R.drawable.camera_mask,
                    R.drawable.christmas_mask,
                    R.drawable.bag_mask,
                    R.drawable.flower_mask,
                    R.drawable.coketin_mask,
                    R.drawable.baloon_mask,
                    R.drawable.glasses_mask,
                    R.drawable.watch_mask
            };

            pipResIds = new int[]{
                    R.drawable.bottle1,
                    R.drawable.book,
                    R.drawable.fire_heart,
                    R.drawable.bubble,
                    R.drawable.bottle,
                    R.drawable.apple,
                    R.drawable.camera,
                    R.drawable.christmas,
                    R.drawable.bag,
                    R.drawable.flower,
                    R.drawable.coketin,
                    R.drawable.baloon,
                    R.drawable.glasses,
                    R.drawable.watch
            };

            // Filled by loadFrameItems with the fourteen built-in frames first and downloaded
            // frames after, so positions 0 to 13 are the built-ins.
            pipItems = new ArrayList<PipItem>();
            thumbAdapter = new ThumbnailAdapter(this, pipItems);

            // Has to run before any frame is read by position, including the initial frame taken
            // from the intent below.
            loadFrameItems();

            initViews();


            final HorizontalListView horizontalListView = (HorizontalListView) findViewById(R.id.gallery);

            helpButton = (ImageView) findViewById(R.id.help);
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Help dialog for the help_pip layout; the cast to AnimationDrawable requires
                    // that ImageView's background to be a frame animation, otherwise the click
                    // throws.
                    final Dialog dialog = new Dialog(PipActivity12.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.help_pip);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.webview);
                    ImageView imageView1 = (ImageView) dialog.findViewById(R.id.webview);

                    AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
                    AnimationDrawable frameAnimation1 = (AnimationDrawable) imageView1.getBackground();

                    frameAnimation.start();
                    frameAnimation1.start();



                    final ImageView btn_close = (ImageView) dialog.findViewById(R.id.close);
                    btn_close.setOnClickListener(view -> dialog.dismiss());

                    // The window is stretched to full screen with an 80% dim behind it and full
                    // brightness while it is open.
                    dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.dimAmount = 0.80f;
                    lp.screenBrightness = 1.0f;
                    dialog.getWindow().setAttributes(lp);

                    dialog.show();

                }
            });


            if (horizontalListView != null) {
                horizontalListView.setAdapter(thumbAdapter);
            }

            if (horizontalListView != null) {
                horizontalListView
                        .setOnItemClickListener(
                                new AdapterView
                                        .OnItemClickListener() {

                                    @Override
                                    public void
                                    onItemClick(AdapterView<?>
                                                        adapter,
                                                View v, int pos,
                                                long arg3)
                                    {

                                        // Refreshes the list; selectedThumb is updated right
                                        // after, so the next redraw highlights the tapped
                                        // position.
                                        thumbAdapter
                                                .notifyDataSetChanged();
                                        selectedThumb = pos;
                                        // Hides the circle on the previously tapped row view, if
                                        // there is one.
                                        if (selectedThumbView != null) {
                                            View circleid = selectedThumbView.findViewById(R.id.circleshadowid);
                                            circleid.setVisibility(View.INVISIBLE);
                                        }

                                        // getView is called with the tapped view as its
                                        // convertView, so it rebinds and returns that same view,
                                        // on which the circle is then shown.
                                        selectedThumbView = thumbAdapter.getView(pos, v, horizontalListView);

                                        View circleid = selectedThumbView.findViewById(R.id.circleshadowid);
                                        circleid.setVisibility(View.VISIBLE);

                                        PipItem selectedItem = (PipItem) pipItems.get(pos);
                                        Bitmap maskSource = null;
                                        maskBitmap = null;
// Built-in frames decode from resources; downloaded frames decode from their files, and their
// layout index comes from the number in the frame file name rather than from the list position.
if (selectedItem.isResource()) {
    maskBitmap = BitmapFactory.decodeResource(getResources(), selectedItem.getPipResource());
    maskSource = BitmapFactory.decodeResource(getResources(), selectedItem.getMaskResource());
} else {
    try {
        maskBitmap = BitmapFactory.decodeFile(selectedItem.getPipPath());
        maskSource = BitmapFactory.decodeFile(selectedItem.getMaskPath());
        String name = ((PipItem) pipItems.get(pos)).framePath;
        // For example, a path ending in Photo Editor/pip/.frame/17.png leaves 17.png after the
        // first split and 17 after the second, so layout 17 is used. A name that fails to parse
        // throws before pos is changed, so the list position is kept.
        String idStr = name.split(frameDirPath)[1].split(".png")[0];
        pos = Integer.parseInt(idStr);
        selectedIndex = pos;
    } catch (Exception e) {
        e.printStackTrace();
    }
}


                                        // extractAlpha keeps only the mask's alpha channel, and
                                        // pipImage clips the photo with that; a mask that fails to
                                        // decode leaves the previous mask in place.
                                        if (maskSource != null) {
                                            Bitmap alphaMask = maskSource.extractAlpha();
                                            pipImage.setMask(alphaMask);
                                        }


                                        // Draws the frame, places the shared photo in pipImage and
                                        // sizes its area; nothing happens if the frame picture
                                        // failed to decode.
                                        applyFrameMask(pos);

                                    }
                                });

            }

            // Bound after the thumbnail listener is installed but before any tap can run it, and
            // before the initial frame below uses pipImage and coverImage.
            pipContainer = (FrameLayout) findViewById(R.id.relview);
            pipImage = (PIPTouchImageView) findViewById(R.id.pip_mask);
            blurredImageView = (ImageView) findViewById(R.id.pip_blur);
            coverImage = (ImageView) findViewById(R.id.pip_cover);
            backButton = (LinearLayout) findViewById(R.id.back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            blurSeekBar = (SeekBar) findViewById(R.id.seekBar_blur);
            pipLayout = (RelativeLayout) findViewById(R.id.rel_pip);
            seekLayout = (RelativeLayout) findViewById(R.id.rel_seek);
            backLayout = (RelativeLayout) findViewById(R.id.back_rel);
            pipTab = (TextView) findViewById(R.id.linPip);
            backgroundsTab = (TextView) findViewById(R.id.backgrounds);
            pipTab.setTextColor(getResources().getColor(R.color.blueColorAccent));
            blurTab = (TextView) findViewById(R.id.linBlur);

            // Tapping the backdrop deselects texts and stickers, except while the text panel is
            // open so its controls keep their target.
            blurredImageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {


                                                        if (textMainLayout.getVisibility() != View.VISIBLE) {
                                                            clearBorders();
                                                        }
                                                    }
                                                }

            );


            // The initial frame is the list position passed as pos, defaulting to 0; a position
            // past the list end throws, and the outer catch skips the rest of onCreate.
            selectedThumb = getIntent().getIntExtra("pos", 0);
            PipItem item = (PipItem) pipItems.get(selectedThumb);
            Bitmap maskSource = null;
            maskBitmap = null;
            if (item.isResource()) {
                maskBitmap = BitmapFactory.decodeResource(getResources(), item.getPipResource());
                maskSource = BitmapFactory.decodeResource(getResources(), item.getMaskResource());
            } else {
                try {
                    maskBitmap = BitmapFactory.decodeFile(item.getPipPath());
                    maskSource = BitmapFactory.decodeFile(item.getMaskPath());
                    String name = ((PipItem) pipItems.get(selectedThumb)).framePath;
                    // For a downloaded frame selectedThumb becomes the number from the file name,
                    // the same parse as in the click handler, and that number is also what the
                    // thumbnail highlight compares against.
                    selectedThumb = Integer.parseInt(name.split(frameDirPath)[1].split(".png")[0]);
                    selectedIndex = selectedThumb;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (maskSource != null) {
                Bitmap alphaMask = maskSource.extractAlpha();
                pipImage.setMask(alphaMask);
            }

            applyFrameMask(selectedThumb);

            // Progress is stored on every move, but the blur is recomputed only when the thumb is
            // released, because blurBitmap processes the whole downscaled image on each call.
            blurSeekBar.setProgress(blurProgress);
            blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    blurProgress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (backgroundBitmap != null) {
                        blurredImageView.setImageBitmap(blurBitmap(backgroundBitmap, 0.3f, blurProgress));
                        if (blurSeekBar.getProgress() == 0) {
                            blurredImageView.setImageBitmap(backgroundBitmap);
                        }
                    }
                }
            });

            // blurProgress is 3 at this point, so blurBitmap returns a bitmap here rather than
            // null.
            if (sharedBitmap != null) {
                blurredImageView.setImageBitmap(blurBitmap(sharedBitmap, 0.3f, blurProgress));
            }

            // Decodes a small thumbnail for each built-in background and each saved background
            // file before onCreate returns.
            loadBackgroundItems();

            layoutVisibleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows the background strip with the slide-up; hiding is done by the
                    // slide-down listener below.
                    backgroundScroll.setVisibility(View.VISIBLE);
                    backgroundScroll.startAnimation(slideUpAnim);
                }
            });


            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only starts the animation; the strip is set to GONE when slideDownAnim ends.
                    backgroundScroll.startAnimation(slideDownAnim);

                }
            });

            // This listener is what actually hides backgroundScroll once the close animation
            // finishes.
            slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    backgroundScroll.setVisibility(View.GONE);


                }
            });
            // savingLoayout and the option buttons are bound here, after listeners above that
            // reference some of them; those listeners run only on user input, after onCreate has
            // finished.
            savingLoayout = (LinearLayout) findViewById(R.id.saving);
            frameLayout = (FrameLayout) findViewById(R.id.frame);
            pipDoneButton = (FloatingActionButton) findViewById(R.id.pip_done);
            bgDoneButton = (FloatingActionButton) findViewById(R.id.bg_done);
            bgsOptionLayout = (LinearLayout) findViewById(R.id.bgs);
            framesOptionLayout = (LinearLayout) findViewById(R.id.frames);
            textOptionLayout = (LinearLayout) findViewById(R.id.text);
            stickerOptionLayout = (LinearLayout) findViewById(R.id.stickers);

            // Closes the colour and background panel: the save bar comes back, the done button and
            // panel are hidden, and the strip slides up again.
            bgDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        savingLoayout.setVisibility(View.VISIBLE);
                        bgDoneButton.setVisibility(View.GONE);
                        colorPickLayout.setVisibility(View.GONE);
                        backgroundScroll.setVisibility(View.VISIBLE);
                        backgroundScroll.startAnimation(slideUpAnim);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            // Same closing steps for the frame panel.
            pipDoneButton.setOnClickListener((v) -> {
                try {
                    savingLoayout.setVisibility(View.VISIBLE);
                    pipDoneButton.setVisibility(View.GONE);
                    pipLayout.setVisibility(View.GONE);
                    backgroundScroll.setVisibility(View.VISIBLE);
                    backgroundScroll.startAnimation(slideUpAnim);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            // Opens the frame panel, hiding the save bar and background strip and sliding in the
            // done button that onBackPressed checks.
            framesOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        savingLoayout.setVisibility(View.GONE);
                        pipLayout.startAnimation(slideUpAnim);
                        pipLayout.setVisibility(View.VISIBLE);
                        pipDoneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));

                        pipDoneButton.setVisibility(View.VISIBLE);
                        backgroundScroll.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bgsOptionLayout.setOnClickListener(v -> openBackgroundPanel(v));

            textOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty string opens the dialog for a new text.
                        showTextInputDialog("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            stickerOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        final Intent intent;
                        // With a network, the downloadable sticker screen opens with request code
                        // 5 and returns a path; offline, the bundled sticker screen uses code 6
                        // and returns a position into gridPreviewIds.
                        if (CollageResources.isNetworkConnected(PipActivity12.this)) {
                            intent = new Intent(PipActivity12.this, Sticker_Selection.class);
                            startActivityForResult(intent, 5);

                        } else {
                            intent = new Intent(PipActivity12.this, StickerActivity.class);
                            startActivityForResult(intent, 6);

                        }
                        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            toolbarTitle = (TextView) findViewById(R.id.pip_toolbar_title);
            saveLabel = (TextView) findViewById(R.id.pipsave);
            pipLabel = (TextView) findViewById(R.id.pip_text);
            backgroundsLabel = (TextView) findViewById(R.id.backgroundspip);
            addTextLabel = (TextView) findViewById(R.id.add_text_pip);
            addStickersLabel = (TextView) findViewById(R.id.addstickerspip);
            normalLabel = (TextView) findViewById(R.id.normal_text);
            gradientsLabel = (TextView) findViewById(R.id.grade_txt);
            colorLabel = (TextView) findViewById(R.id.color_text);
            blurLabel = (TextView) findViewById(R.id.blur_text);
            resetBlurLabel = (TextView) findViewById(R.id.reset_text);

            // Labels come from MainActivity.localContext, so they follow the language that context
            // holds rather than this activity's own resources.
            applyLocalizedLabels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the system says a rationale should be shown, a custom dialog lets the user request again;
     * otherwise the app details settings screen is opened with a toast telling the user what to
     * allow.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionDialog = new Dialog(this);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.permission_continue_notnow);

            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(permissionDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            permissionDialog.getWindow().setAttributes(params);
            TextView textView = permissionDialog.findViewById(R.id.delete_text);
            // The message is replaced only while permissionAsked is 0, which onSave sets just
            // before calling this.
            if (permissionAsked == 0) {
                textView.setText("Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");
            }
            Button allow = permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button deny = permissionDialog.findViewById(R.id.gallery_negative_button_dialog);
            allow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requests READ_MEDIA_IMAGES together with the two storage permissions under
                    // the same code 10 used in onSave.
                    ActivityCompat.requestPermissions(PipActivity12.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            10);
                    permissionDialog.dismiss();
                }
            });
            deny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();
        } else {
            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of this
            // task's back stack and out of the recents list.
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            Toast.makeText(this, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends one BackgroundItem per jpg, jpeg or png file in the given folder under public
     * Pictures, with a bitmap from decodeScaledFile in the given mode; a missing or empty folder
     * adds nothing, and a file that throws is skipped.
     */
    public static void loadImagesFromFolder(PipActivity12 activity, ArrayList<BackgroundItem> imagesLoadingList, String planePath, int number) {
        File userFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + planePath);

        // The extension match is case-sensitive, so a file ending in .JPG is not listed.
        File[] files = userFolder.listFiles((dir, name) -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));

        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            try {
                BackgroundItem item = new BackgroundItem();
                // decodeScaledFile returns null for a mode other than 0 or 1 or on any decode
                // error, so an item can carry a null bitmap.
                item.setBitmap(decodeScaledFile(file, number));
                item.setPath(false, file.getAbsolutePath());
                imagesLoadingList.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the thumbnail adapter to redraw once pipItems has been filled.
     */
    private void initViews() {
        thumbAdapter.notifyDataSetChanged();
    }

    /**
     * Decodes a file downsampled by a power of two chosen from its bounds: mode 0 aims at a
     * thumbnail of about 100x150, mode 1 at about 512x800, and any other mode returns null.
     */
    public static Bitmap decodeScaledFile(File file, int number) {
        if (number == 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new FileInputStream(file), null, options);
                int scale = 1;
                // Doubles the sample size while halving again would still leave at least 100 wide
                // and 150 high. For 800x1200 it goes 1, 2, 4, 8, since 100x150 still passes and
                // 50x75 would not, so the file decodes at 100x150.
                while ((options.outWidth / scale) / 2 >= 100 && (options.outHeight / scale) / 2 >= 150) {
                    scale *= 2;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = scale;
                return BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
            } catch (OutOfMemoryError oE) {
                oE.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (number == 1) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new FileInputStream(file), null, options);
                int scale = 1;
                // Same doubling with 512x800 limits: 3000x4000 goes 1, 2, 4 and stops because 3000
                // / 4 / 2 = 375 is below 512, giving a 750x1000 bitmap.
                while ((options.outWidth / scale) / 2 >= 512 && (options.outHeight / scale) / 2 >= 800) {
                    scale *= 2;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = scale;
                return BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
            } catch (OutOfMemoryError oE) {
                oE.printStackTrace();

                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds one resource-backed PipItem per built-in frame from the three parallel arrays, then
     * appends downloaded frames from storage; a failure at one index is logged and that item left
     * out.
     */
    private void loadFrameItems() {
        for (int i = 0; i < thumbnailIds.length; i++) {
            try {
                PipItem item = new PipItem();
                item.setPipResource(true, pipResIds[i]);
                item.setMaskResource(maskIds[i]);
                item.setThumbResource(true, thumbnailIds[i]);
                pipItems.add(item);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Downloaded frames come after the built-ins, so their list positions start at
        // thumbnailIds.length.
        loadAssetsFromFolder(photoEditorPath);
    }

    /**
     * Builds backgroundItems in backgroundIds order with thumbnails decoded by
     * decodeSampledResource in mode 0, then appends the saved background files.
     */
    private void loadBackgroundItems() {
        for (int i = 0; i < backgroundIds.length; i++) {
            try {
                BackgroundItem item = new BackgroundItem();
                item.setResource(true, backgroundIds[i]);
                item.setBitmap(decodeSampledResource(backgroundIds[i], 0));
                backgroundItems.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadImagesFromFolder(this, backgroundItems, backgroundsPath, 0);
    }

    /**
     * Reset action: restores the photo captured in onCreate as the backdrop, redraws the blur,
     * records background position 0 and no gradient (-1), then refreshes both frame adapters. A
     * null photo leaves everything as it is.
     */
    private void applyBackgroundBitmap(Bitmap sharedBitmap, View v) {
        if (sharedBitmap != null) {
            backgroundBitmap = sharedBitmap;
            blurredImageView.setImageBitmap(blurBitmap(sharedBitmap, 0.3f, blurProgress));
            if (blurSeekBar.getProgress() == 0) {
                blurredImageView.setImageBitmap(backgroundBitmap);
            }
            // commit writes synchronously, so the stored positions are already on disk when the
            // adapters refresh.
            prefsEditor.putInt("gpos", -1).commit();
            prefsEditor.putInt("bpos", 0).commit();

            bgAdapter.notifyDataSetChanged();
            gradientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recolours only selected items: text views with their border showing take the colour as text
     * colour, also kept in textColor and textShadowColor, and sticker holders with their border
     * showing take it as tint, kept in frameColor.
     */
    private void applyTextColorToViews(int color) {
        int childCount = textStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = textStickerLayout.getChildAt(i);

            if (childView instanceof StickerTextView) {
                StickerTextView stickerTextView = (StickerTextView) childView;
                if (stickerTextView.getBorderVisibility()) {
                    stickerTextView.setTextColor(color);
                    textColor = color;
                    textShadowColor = color;
                }
            }

            if (childView instanceof ColorChangeHolder) {
                ColorChangeHolder colorChangeHolder = (ColorChangeHolder) childView;
                if (colorChangeHolder.getBorderVisbilty()) {
                    colorChangeHolder.setColor(color);
                    frameColor = color;
                }
            }
        }
    }

    /**
     * Adds a 140 dp square sticker holder to textStickerLayout with the given bitmap, colour and
     * opacity, after deselecting everything else, and leaves it selected.
     */
    private void addStickerToCanvas(String stickerName, String stickerPath, Bitmap bitmap, int stickerColor, int opacity) {
        clearBorders();

        StickerComponentInfo stickerInfo = new StickerComponentInfo();
        // X and Y are both half the display width minus 70 dp: on a 1080-pixel-wide display where
        // 70 dp is 210 px, both come to 540 − 210 = 330.
        stickerInfo.setPosX((this.displayMetrics.widthPixels / 2) - DimensionUtils.dpToPx(this, 70));
        stickerInfo.setPosY((this.displayMetrics.widthPixels / 2) - DimensionUtils.dpToPx(this, 70));
        stickerInfo.setWidth(DimensionUtils.dpToPx(this, 140));
        stickerInfo.setHeight(DimensionUtils.dpToPx(this, 140));
        stickerInfo.setRotation(0.0f);
        stickerInfo.setStickerName(stickerName);
        stickerInfo.setBitmap(bitmap);
        stickerInfo.setColorType("colored");
        stickerInfo.setType("STICKER");
        stickerInfo.setStickerColor(stickerColor);
        stickerInfo.setOpacity(opacity);
        stickerInfo.setStickerPath(stickerPath);
        stickerInfo.setPositionXY("0,0");

        ColorChangeHolder stickerHolder = new ColorChangeHolder(this);
        // The holder gets the stage size from onCreate and the current size of frameLayout;
        // frameLayout has to be laid out already or both of its sizes read as zero.
        stickerHolder.setMainLayoutSize(this.canvasWidth, this.canvasHeight);
        stickerHolder.setFrameSize(this.frameLayout.getWidth(), frameLayout.getHeight());

        stickerHolder.setComponentInfo(stickerInfo);
        // A generated id gives each holder a unique view id within the layout.
        stickerHolder.setId(View.generateViewId());

        this.textStickerLayout.addView(stickerHolder);

        // The border is shown last, so the new sticker starts out as the selected one and colour
        // changes apply to it.
        stickerHolder.setColorChangeListener(this);
        stickerHolder.setBorderVisibility(true);
    }

    /**
     * Deselects every text and sticker in textStickerLayout by hiding its border; colour, font and
     * shadow changes touch only bordered views, so afterwards they affect nothing. Does nothing
     * before the layout is bound.
     */
    public void clearBorders() {
        RelativeLayout relativeLayout = this.textStickerLayout;
        if (relativeLayout == null) return;

        int childCount = relativeLayout.getChildCount();
        int i = 0;
        while (i < childCount) {
            View v = textStickerLayout.getChildAt(i);

            if (v instanceof StickerTextView) {
                ((StickerTextView) v).setBorderVisibility(false);
            }

            if (v instanceof ColorChangeHolder) {
                ((ColorChangeHolder) v).setBorderVisibility(false);
            }

            i++;
        }
    }

    /**
     * Builds one reusable Toast with the custom photo_toast layout; showTextInputDialog changes
     * only toastText before showing it.
     */
    private void initToast() {
        View layout = getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = layout.findViewById(R.id.toasttext);
        textToast = new Toast(getApplicationContext());
        textToast.setView(layout);
    }

    /**
     * Binds the text panel and the sticker layer, loads the fade animations and fills the
     * horizontal font list, starting on font 0 with the sample text Abc.
     */
    private void initViewsAndAnimations() {
        hideTextFab = findViewById(R.id.hide_lay_TextMain);
        hideTextFab.setOnClickListener((View v) -> restoreTextMain(v));

        textStickerLayout = findViewById(R.id.txt_stkr_rel);
        textMainLayout = findViewById(R.id.lay_TextMain);

        fadeInAnim = CollageResources.loadSlideUpAnimation(this);
        fadeOutAnim = CollageResources.loadSlideDownAnimation(this);

        fontsRecycler = findViewById(R.id.fonts_recycler);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        fontsRecycler.setAdapter(new PipActivity12.FontAdapter(0, this, "Abc"));

        int[] colorPalette = new int[CollageResources.colorPalette.length];
        for (int i = 0; i < colorPalette.length; i++) {
            colorPalette[i] = Color.parseColor(CollageResources.colorPalette[i]);
        }
    }

    /**
     * Each label reads from MainActivity.localContext; if that throws, the catch leaves the
     * remaining labels with their layout text.
     */
    private void applyLocalizedLabels() {
        try {
            toolbarTitle.setText(MainActivity.localContext.getString(R.string.pipphoto));
            saveLabel.setText(MainActivity.localContext.getString(R.string.save));
            pipLabel.setText(MainActivity.localContext.getString(R.string.pip));
            backgroundsLabel.setText(MainActivity.localContext.getString(R.string.backgroundspip));
            addTextLabel.setText(MainActivity.localContext.getString(R.string.textphotoedit));
            addStickersLabel.setText(MainActivity.localContext.getString(R.string.stickerphotoedit));
            normalLabel.setText(MainActivity.localContext.getString(R.string.normal));
            gradientsLabel.setText(MainActivity.localContext.getString(R.string.gradients));
            colorLabel.setText(MainActivity.localContext.getString(R.string.text_color));
            blurLabel.setText(MainActivity.localContext.getString(R.string.blurphotoedit));
            resetBlurLabel.setText(MainActivity.localContext.getString(R.string.resetblur));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the colour and background panel with its done button; bgDoneButton and onBackPressed
     * close it again.
     */
    private void openBackgroundPanel(View v) {
        savingLoayout.setVisibility(View.GONE);
        colorPickLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1));
        colorPickLayout.setVisibility(View.VISIBLE);
        bgDoneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
        bgDoneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Needs maskBitmap from a frame pick: shows that frame picture, puts the shared photo in
     * pipImage and applies the frame's layout rectangle.
     */
    private void applyFrameMask(int frameIndex){
        if (maskBitmap != null) {
            coverImage.setImageBitmap(maskBitmap);
            pipImage.setPipBitmap(SharedImageHolder.sharedBitmap, true);
            applyFrameLayout(frameIndex);
        }
    }

    /**
     * Sets the backdrop for a background position: 0 restores the shared photo, 1 opens the photo
     * picker and returns before any redraw because loadPickedImage redraws later, and any other
     * position decodes the matching backgroundItems entry at full size.
     */
    private void selectBackground(int backgroundIndex) {
        selectedIndex = backgroundIndex;
        if (backgroundIndex == 0) {
            Bitmap shared = SharedImageHolder.sharedBitmap;
            if (shared == null) return;
            backgroundBitmap = shared;
            blurredImageView.setImageBitmap(blurBitmap(backgroundBitmap, 0.3f, blurProgress));
            if (blurSeekBar.getProgress() == 0) {
                blurredImageView.setImageBitmap(backgroundBitmap);
            }
        } else if (backgroundIndex == 1) {
            photoPicker.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            // Full-size decode from the drawable id or the saved file path; the thumbnail bitmap
            // stored on the item is not used here.
            BackgroundItem selectedItem = (BackgroundItem) backgroundItems.get(backgroundIndex);
            if (selectedItem.isResource()) {
                backgroundBitmap = BitmapFactory.decodeResource(
                        getResources(),
                        selectedItem.getResourceId()
                );
            } else {
                try {
                    backgroundBitmap = BitmapFactory.decodeFile(selectedItem.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the decode failed, backgroundBitmap is now null and the method stops, leaving the
            // previous backdrop on screen.
            if (backgroundBitmap == null) return;
            blurredImageView.setImageBitmap(blurBitmap(backgroundBitmap, 0.3f, blurProgress));
            if (blurSeekBar.getProgress() == 0) {
                blurredImageView.setImageBitmap(backgroundBitmap);
            }
        }
    }

    /**
     * Loads downloaded frame, mask and thumbnail images from the device folder and pairs them by index.
     */
    public void loadAssetsFromFolder(String assetBasePath) {
        ArrayList<PipItem> allPips = new ArrayList<>();
        ArrayList<PipItem> allMasks = new ArrayList<>();
        ArrayList<PipItem> allThumbs = new ArrayList<>();

        String pipDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + assetBasePath  + "/.frame";
        File pipFolder = new File(pipDir);

        File[] pipFiles = pipFolder.listFiles((dir, name) -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));

        if (pipFiles != null && pipFiles.length > 0) {
            // Each folder is sorted by path so the three lists line up by file name; the order is
            // by string, so 10.png sorts before 2.png, the same way in all three folders.
            Arrays.sort(pipFiles);
            for (File file : pipFiles) {
                try {
                    PipItem item = new PipItem();
                    item.setPipPath(false, file.getAbsolutePath());
                    allPips.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String maskDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + assetBasePath  + "/.mask";
        File maskFolder = new File(maskDir);

        File[] maskFiles = maskFolder.listFiles((dir, name) -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));

        if (maskFiles != null && maskFiles.length > 0) {
            Arrays.sort(maskFiles);
            for (File file : maskFiles) {
                try {
                    PipItem item = new PipItem();
                    item.setMaskPath(file.getAbsolutePath());
                    allMasks.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String thumbDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + assetBasePath  + "/.thumb";
        File thumbFolder = new File(thumbDir);

        File[] thumbFiles = thumbFolder.listFiles((dir, name) -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));

        if (thumbFiles != null && thumbFiles.length > 0) {
            Arrays.sort(thumbFiles);
            for (File file : thumbFiles) {
                try {
                    PipItem item = new PipItem();
                    item.setThumbPath(false, file.getAbsolutePath());
                    allThumbs.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only complete sets are kept: the count is the smallest of the three lists, so 5 frames,
        // 5 masks and 4 thumbnails give 4 items, paired by sorted position rather than by name.
        for(int i = 0; i < Math.min(allThumbs.size(), Math.min(allPips.size(), allMasks.size())); i++) {
            PipItem merged = new PipItem();
            merged.setPipPath(false, allPips.get(i).getPipPath());
            merged.setMaskPath(allMasks.get(i).getMaskPath());
            merged.setThumbPath(false, allThumbs.get(i).getThumbPath());
            pipItems.add(merged);
        }

    }


    /**
     * Positions and sizes pipImage for a frame layout index. Each frame's photo area is a
     * rectangle in a 612x612 reference image, scaled by displayWidth / 612 and applied as top-left
     * margins plus width and height. Indices without a rectangle (negative or above 24) return
     * before anything changes.
     */
    public void applyFrameLayout(int frameIndex) {

        PointF touchCenter = null;
        PointF originalImageSize = new PointF(612, 612);

        if (frameIndex == 0) {
            Rect rect = new Rect(320, 205, 595, 494);
            // With displayWidth 1224 the scale is 2.0, so rectangle 320,205 to 595,494 becomes
            // left 640, top 410, width 550 and height 578.
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 1) {
            Rect rect = new Rect(62, 248, 309, 559);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 2) {
            Rect rect = new Rect(50, 321, 294, 557);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 3) {
            Rect rect = new Rect(65, 179, 248, 459);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 4) {
            Rect rect = new Rect(273, 200, 509, 412);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 5) {
            Rect rect = new Rect(354, 240, 575, 415);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 6) {
            Rect rect = new Rect(270, 220, 525, 511);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 7) {
            Rect rect = new Rect(23, 203, 275, 400);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 8) {
            Rect rect = new Rect(57, 293, 330, 594);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 9) {
            Rect rect = new Rect(136, 332, 466, 584);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 10) {
            Rect rect = new Rect(374, 245, 556, 560);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 11) {
            Rect rect = new Rect(20, 24, 260, 394);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 12) {
            Rect rect = new Rect(405, 205, 556, 545);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 13) {
            Rect rect = new Rect(24, 189, 239, 444);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 14) {
            Rect rect = new Rect(354, 180, 575, 415);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 15) {
            Rect rect = new Rect(280, 25, 584, 545);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 16) {
            Rect rect = new Rect(49, 104, 255, 449);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 17) {
            Rect rect = new Rect(37, 299, 283, 559);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 18) {
            Rect rect = new Rect(222, 282, 533, 454);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 19) {
            Rect rect = new Rect(334, 280, 570, 619);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 20) {
            Rect rect = new Rect(16, 42, 277, 388);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 21) {
            Rect rect = new Rect(376, 376, 567, 557);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 22) {
            Rect rect = new Rect(414, 188, 595, 665);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 23) {
            Rect rect = new Rect(364, 145, 575, 450);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else if (frameIndex == 24) {
            Rect rect = new Rect(42, 266, 200, 664);
            float scale = displayWidth / originalImageSize.x;

            int scaledLeft = (int) (rect.left * scale);
            int scaledTop = (int) (rect.top * scale);

            int width = (int) ((rect.right - rect.left) * scale);
            int height = (int) ((rect.bottom - rect.top) * scale);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(scaledLeft, scaledTop, 0, 0);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            pipImage.setLayoutParams(params);
            touchCenter = new PointF(originalImageSize.x, originalImageSize.y);

        } else {
            return;
        }
        // Every handled index passes the 612x612 reference size as the point, and resetPosition
        // runs only after pipImage has its new bounds.
        pipImage.setBaseDimensions(touchCenter, 100, 100);
        pipImage.resetPosition();
    }


    /**
     * Adds a new banner view to add_bannerlayout with an anchored adaptive size for the screen
     * width in dp, then loads it.
     */
    public void loadBannerAd() {
        FrameLayout adContainer = findViewById(R.id.add_bannerlayout);
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(adView);

        AdRequest request = new AdRequest.Builder().build();

        // Adaptive banner size from the screen width in dp
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPx = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels to dp, truncated: 1080 px at density 2.625 gives 411 dp.
        int adWidthDp = (int) (widthPx / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthDp);

        adView.setAdSize(adSize);

        adView.loadAd(request);
    }

    /**
     * Opens the text entry dialog pre-filled with existingText. OK with non-blank text deselects
     * everything, resets the text style to defaults, fills textInfo and either updates the last
     * text view or adds a new one, then opens the text panel if it is hidden; blank text shows a
     * toast and keeps the dialog open.
     */
    public void showTextInputDialog(String existingText) {

        final Dialog dialog = new Dialog(PipActivity12.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().getAttributes().dimAmount = 0.0f;
        // Not cancelable, so it closes only through Cancel or a successful OK.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.newtext_custom_dialog_text);
        textEditor = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        TextView btnCancel = dialog.findViewById(R.id.btnCancelDialog);
        TextView btnAdd = dialog.findViewById(R.id.btnAddTextSDialog);
        btnCancel.setText(MainActivity.localContext.getString(R.string.cancel));
        btnAdd.setText(MainActivity.localContext.getString(R.string.ok));
        textEditor.setHint(MainActivity.localContext.getString(R.string.enter_name));
        textEditor.setText(existingText);

        btnCancel.setOnClickListener(v -> {
            hideKeyboard();
            dialog.dismiss();
        });

        btnAdd.setOnClickListener(v -> {
            try {
                // trim makes whitespace-only input count as empty.
                if (textEditor.getText().toString().trim().length() > 0) {
                    clearBorders();
                    hideKeyboard();
                    dialog.dismiss();

                    // Each new text starts from the same defaults: white fill, black stroke and
                    // background, font fn1.ttf, size 100, line spacing 4, stroke width 0 and no
                    // shadow offset.
                    textStrokeColor = Color.BLACK;
                    textBgColor = Color.BLACK;
                    fontFileName = "fn1.ttf";
                    textColor = Color.WHITE;
                    textSize = 100;
                    textLineSpacing = 4;
                    textStrokeWidth = "0";
                    textShadowOffset = 0;

                    // Line breaks become spaces, so a multi-line entry is stored as a single row
                    // of text.
                    String message = textEditor.getText().toString().replace("\n", " ");
                    // The box is 200 dp by 100 dp, offset by 100 dp on both axes from the layout
                    // centre: for a 1080x1500 layout where 100 dp is 300 px, posX is 540 − 300 =
                    // 240 and posY is 750 − 300 = 450.
                    textInfo.setPosX((textStickerLayout.getWidth() / 2) - DimensionUtils.dpToPx(this, 100));
                    textInfo.setPosY((textStickerLayout.getHeight() / 2) - DimensionUtils.dpToPx(this, 100));
                    textInfo.setWidth(DimensionUtils.dpToPx(this, 200));
                    textInfo.setHeight(DimensionUtils.dpToPx(this, 100));
                    textInfo.setText(message);
                    textInfo.setFontName(fontFileName);
                    textInfo.setTextColor(textColor);
                    textInfo.setTextSize(textSize);
                    textInfo.setBgColor(textBgColor);
                    textInfo.setLineSpacing(textLineSpacing);
                    textInfo.setStrokeColor(textStrokeColor);
                    textInfo.setStrokeWidth(textStrokeWidth);
                    textInfo.setShadowOffset(textShadowOffset);
                    textInfo.setRotation(textRotation);
                    textInfo.setPositionXY("");

                    // Edit path: the last child of textStickerLayout has to be the StickerTextView
                    // being edited; any other type there fails the cast and is logged by the catch
                    // below.
                    if (editingExistingText) {
                        StickerTextView existingTextView =
                                (StickerTextView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
                        existingTextView.setTextInfo(textInfo, false);
                        ((StickerTextView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1))
                                .setBorderVisibility(true);
                        editingExistingText = false;
                    } else {
                        // The view is added to the layout before setTextInfo and the listener, and
                        // its border is shown last so it becomes the selected text.
                        currentTextView = new StickerTextView(PipActivity12.this);
                        textStickerLayout.addView(currentTextView);
                        currentTextView.setTextInfo(textInfo, false);
                        currentTextView.setId(View.generateViewId());
                        currentTextView.setTextStickerListener(PipActivity12.this);
                        currentTextView.setBorderVisibility(true);
                    }

                    // The first text opens the text panel in place of the save bar and background
                    // strip; the hide button slides in 500 ms later, after the panel's slide-up
                    // has started.
                    if (textMainLayout.getVisibility() == View.GONE) {
                        savingLoayout.setVisibility(View.GONE);
                        backgroundScroll.setVisibility(View.GONE);
                        textMainLayout.startAnimation(slideUpAnim);
                        textMainLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideTextFab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                                hideTextFab.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                    }

                } else {
                    // Blank input reuses the shared custom toast, centred vertically.
                    textToast.setDuration(Toast.LENGTH_SHORT);
                    textToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toastText.setText(
                            getResources().getString(R.string.please_enter_text)
                    );
                    textToast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.show();
    }


    /**
     * Recycles any of the four bitmap fields that is set and not yet recycled, clears them and
     * suggests a garbage collection; exceptions are swallowed so they cannot skip super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {

            Bitmap loc2 = loadedBitmap;
            if (loc2 != null && !loc2.isRecycled()) {
                loadedBitmap.recycle();
            }
            loadedBitmap = null;

            Bitmap cc1 = cachedBitmap3;
            if (cc1 != null && !cc1.isRecycled()) {
                cachedBitmap3.recycle();
            }
            cachedBitmap3 = null;

            Bitmap cc2 = cachedBitmap1;
            if (cc2 != null && !cc2.isRecycled()) {
                cachedBitmap1.recycle();
            }
            cachedBitmap1 = null;

            Bitmap savedBit = savedBitmap;
            if (savedBit != null && !savedBit.isRecycled()) {
                savedBitmap.recycle();
            }
            savedBitmap = null;
            System.gc();
        } catch (final Exception ignored) {}
        super.onDestroy();
    }

    /**
     * Tab switch to the frame panel: the chosen tab takes the accent colour and the others go back
     * to white; onBackgrounds and onBlur do the same for their panels.
     */
    public void onPip(View view) {
        pipLayout.startAnimation(slideUpAnim);
        pipLayout.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.INVISIBLE);
        backLayout.setVisibility(View.INVISIBLE);
        pipTab.setTextColor(getResources().getColor(R.color.blueColorAccent));
        blurTab.setTextColor(getResources().getColor(R.color.white));
        backgroundsTab.setTextColor(getResources().getColor(R.color.white));
    }

    public void onBackgrounds(View view) {
        pipLayout.setVisibility(View.GONE);
        backLayout.startAnimation(slideUpAnim);
        backLayout.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.GONE);
        pipTab.setTextColor(getResources().getColor(R.color.white));
        blurTab.setTextColor(getResources().getColor(R.color.white));
        backgroundsTab.setTextColor(getResources().getColor(R.color.blueColorAccent));
    }

    public void onBlur(View view) {
        pipLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        seekLayout.setVisibility(View.VISIBLE);
        pipTab.setTextColor(getResources().getColor(R.color.white));
        blurTab.setTextColor(getResources().getColor(R.color.blueColorAccent));
        backgroundsTab.setTextColor(getResources().getColor(R.color.white));
        blurSeekBar.startAnimation(slideUpAnim);
        blurSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Back closes the innermost open panel first: the frame panel if its done button is visible,
     * else the background panel if its done button is visible, else the text panel; only with none
     * open does the default handling finish the activity.
     */
    @Override
    public void onBackPressed() {
        View panel;
        if (pipDoneButton.getVisibility() == View.VISIBLE) {
            savingLoayout.setVisibility(View.VISIBLE);
            pipDoneButton.setVisibility(View.GONE);
            panel = pipLayout;
        } else {
            if (bgDoneButton.getVisibility() != View.VISIBLE) {
                if (textMainLayout.getVisibility() == View.VISIBLE) {
                    clearBorders();
                    backgroundScroll.setVisibility(View.VISIBLE);
                    textMainLayout.setVisibility(View.GONE);
                    savingLoayout.setVisibility(View.VISIBLE);
                    return;
                }
                super.onBackPressed();
                return;
            }
            savingLoayout.setVisibility(View.VISIBLE);
            bgDoneButton.setVisibility(View.GONE);
            panel = colorPickLayout;
        }
        panel.setVisibility(View.GONE);
        backgroundScroll.setVisibility(View.VISIBLE);
        backgroundScroll.startAnimation(slideUpAnim);
    }

    /**
     * Rotation and scale gestures from text stickers need no action here.
     */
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
     * Any touch down on a text sticker deselects every text and sticker.
     */
    @Override
    public void onTouchDown(View view) {
        clearBorders();
    }

    @Override
    public void onTouchMove(View view) {

    }

    /**
     * Only ColorChangeHolder views get their border shown again on release; other views stay
     * deselected by this callback.
     */
    @Override
    public void onTouchUp(View view) {
        if (view instanceof ColorChangeHolder) {
            ColorChangeHolder f = ((ColorChangeHolder) view);
            f.setBorderVisibility(true);
        }
    }

    /**
     * BaseAdapter over pipItems for the frame strip; each row decodes its thumbnail from a
     * resource or a file whenever it is bound, and marks the selected position and downloaded
     * items.
     */
    public class ThumbnailAdapter extends BaseAdapter {
        ArrayList items;
        Context context;

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public PipItem getItem(int pos) {
            return (PipItem) this.items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return (long) pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            ThumbnailHolder holder;
            // View-holder reuse: a row is inflated only when no convertView is given, and its
            // holder is kept in the view tag.
            if (view == null) {
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.image_adapter_pip, parent, false);
                holder = new ThumbnailHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
                holder.cornerLabel = (TextView) view.findViewById(R.id.corner);
                view.setTag(holder);
            } else {
                holder = (ThumbnailHolder) view.getTag();
            }

            // No caching: the thumbnail is decoded on every getView call, and a failed file decode
            // keeps whatever image the reused row already showed.
            Bitmap bitmap = null;
            if (((PipItem) this.items.get(pos)).isResource()) {
                bitmap = BitmapFactory.decodeResource(PipActivity12.this.getResources(), ((PipItem) this.items.get(pos)).getThumbResource());
                holder.cornerLabel.setVisibility(View.INVISIBLE);

            } else {
                try {
                    bitmap = BitmapFactory.decodeFile(((PipItem) this.items.get(pos)).getThumbPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                holder.imageView.setImageBitmap(bitmap);
            }
            // The highlight circle follows selectedThumb, the position of the chosen frame.
            if (pos == PipActivity12.this.selectedThumb) {
                view.findViewById(R.id.circleshadowid).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.circleshadowid).setVisibility(View.INVISIBLE);
            }

            // The corner label shows only for downloaded items; both cases are set explicitly
            // because rows are reused.
            if (!((PipItem) this.items.get(pos)).isResource()) {
                holder.cornerLabel.setVisibility(View.VISIBLE);
            }
            if (((PipItem) this.items.get(pos)).isResource()) {
                holder.cornerLabel.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        public ThumbnailAdapter(Context context, ArrayList items) {
            this.items = items;
            this.context = context;
        }

        class ThumbnailHolder {
            ImageView imageView;
            TextView cornerLabel;
        }
    }

    /**
     * Horizontal list of the bundled fonts, each previewed in its own typeface; tapping one
     * applies it to the selected text views and moves the highlight.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
        Context context;
        /**
         * Position of the highlighted font; it starts at the value passed in and follows taps.
         */
        int fontIndex;
        private final LayoutInflater inflater;
        String sampleText;
        final Animation scaleAnim;

        class FontHolder extends RecyclerView.ViewHolder {
            private final TextView fontPreview;

            FontHolder(View view) {
                super(view);
                this.fontPreview = (TextView) view.findViewById(R.id.effect_text);
            }
        }
        public FontAdapter(int fontIndex, Context context, String sample) {
            this.fontIndex = fontIndex;
            this.inflater = LayoutInflater.from(context);
            this.sampleText = sample;
            this.context = context;
            this.scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
            return new FontHolder(inflater.inflate(R.layout.new_font_layout, null));
        }

        @Override
        public void onBindViewHolder(FontHolder viewHolder, int position) {
            // The typeface is created from assets on every bind, from fonts/ plus the file name at
            // the same position in CollageResources.fontFiles.
            viewHolder.fontPreview.setTypeface(Typeface.createFromAsset(PipActivity12.this.getAssets(), "fonts/" + CollageResources.fontFiles[position]));
            viewHolder.fontPreview.setText(this.sampleText);
            viewHolder.fontPreview.setContentDescription("select font " + position);
            // The click handler captures this bind's position; notifyDataSetChanged then rebinds
            // every row so the highlight moves to the tapped font.
            viewHolder.fontPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(scaleAnim);
                    fontIndex = position;
                    applyFontAndRefresh(CollageResources.fontFiles[position]);
                    notifyDataSetChanged();
                }
            });

            if (fontIndex == position) {
                viewHolder.fontPreview.setBackgroundResource(R.drawable.custombg_text);
            } else {
                viewHolder.fontPreview.setBackgroundResource(R.drawable.custombg_text2);
            }
            viewHolder.fontPreview.setTextColor(Color.WHITE);
            viewHolder.fontPreview.setTextSize(25.0f);
        }

        /**
         * Stores the font in the static fontFileName and sets it on each text view whose border is
         * showing; with nothing selected only the stored name changes.
         */
        final void applyFontAndRefresh(String fontFile) {
            PipActivity12.fontFileName = fontFile;
            int childCount = PipActivity12.this.textStickerLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = PipActivity12.this.textStickerLayout.getChildAt(i);
                if (childAt instanceof StickerTextView) {
                    StickerTextView sv = (StickerTextView) childAt;
                    if (sv.getBorderVisibility()) {
                        sv.setTextFont(PipActivity12.fontFileName);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the number of bundled font files, matching the index used in
            // onBindViewHolder.
            return CollageResources.fontFiles.length;
        }
    }

    // BackgroundThumbAdapter.ThumbClickListener implementation
    @Override
    public void onBackgroundThumbClick(int position, ImageView thumbView) {
        // The thumbnail position goes straight to selectBackground without changing the stored
        // positions or the blur options.
        selectBackground(position);
    }

    /**
     * Picked from the image background list: shows the blur options, applies the background
     * through selectBackground, records bpos and sets gpos to -1 so only one selection is stored,
     * then refreshes both lists.
     */
    @Override
    public void onBackgroundSelected(int position, ImageView imageView) {
        blurOptionLayout.setVisibility(View.VISIBLE);
        selectBackground(position);
        prefsEditor.putInt("bpos",position).commit();
        prefsEditor.putInt("gpos",-1).commit();
        bgAdapter.notifyDataSetChanged();
        gradientAdapter.notifyDataSetChanged();


    }

    /**
     * A gradient replaces the blurred backdrop with the gradient drawable itself, so the blur
     * options are hidden; gpos is recorded and bpos set to -1.
     */
    @Override
    public void onGradientSelected(int position, ImageView imageView) {
        blurOptionLayout.setVisibility(View.GONE);
        blurredImageView.setImageBitmap(null);
        blurredImageView.setImageResource(CollageResources.gradeFilterIds[position]);
        prefsEditor.putInt("gpos",position).commit();
        prefsEditor.putInt("bpos",-1).commit();
        bgAdapter.notifyDataSetChanged();
        gradientAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHideTextPanel() {
        // Does nothing unless the text panel is showing; the hide button slides out together with
        // the panel.
        if (textMainLayout.getVisibility() == View.VISIBLE) {
            savingLoayout.setVisibility(View.VISIBLE);
            hideTextFab.startAnimation(slideRightOutAnim);
            hideTextFab.setVisibility(View.GONE);
            Animation textSlideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            textMainLayout.startAnimation(textSlideDownAnim);
            // The text panel uses its own slide-down animation, so the listener set in onCreate on
            // slideDownAnim is kept. Sliding down hides the text panel at the start.
            textSlideDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    textMainLayout.setVisibility(View.GONE);
                    backgroundScroll.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }

    public void onPanelHidden() {

    }

    // Stack blur over a downscaled copy of the input
    public Bitmap blurBitmap(Bitmap input, float originalSizeRatio, int radius) {
        // Works on a copy scaled by originalSizeRatio, so the result is smaller than the input: a
        // 1000x800 input at 0.3 becomes 300x240 and the ImageView stretches it back. Blurring at
        // the reduced size also makes a given radius look stronger than it would at full size.
        int scaledWidth = Math.round(input.getWidth() * originalSizeRatio);
        int scaledHeight = Math.round(input.getHeight() * originalSizeRatio);
        Bitmap smallBitmap = Bitmap.createScaledBitmap(input, scaledWidth, scaledHeight, false);
        Bitmap blurredBitmap = smallBitmap.copy(smallBitmap.getConfig(), true);
        // A radius below 1 returns null after the scaling work is done; each caller checks for
        // progress 0 and shows the unblurred bitmap instead.
        if (radius < 1) return null;

        int width = blurredBitmap.getWidth();
        int height = blurredBitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        blurredBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int maxX = width - 1;
        int maxY = height - 1;
        // windowSize pixels contribute to each output: radius on each side plus the centre.
        int windowSize = radius + radius + 1;

        int[] r = new int[pixelCount];
        int[] g = new int[pixelCount];
        int[] b = new int[pixelCount];
        int[] lookup = new int[Math.max(width, height)];

        // divSum is (radius + 1) squared, the sum of the triangular weights. With radius 3 the
        // weights are 1, 2, 3, 4, 3, 2, 1, summing to 16, and dv maps every possible weighted sum,
        // up to 255 × 16, to its average, so each pixel needs a table lookup instead of a
        // division.
        int divSum = (windowSize + 1) >> 1;
        divSum *= divSum;
        int[] dv = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            dv[i] = (i / divSum);
        }

        // Ring buffer of windowSize RGB triples holding the pixels currently in the window;
        // stackPointer marks the centre.
        int[][] stack = new int[windowSize][3];

        int rbs = radius + 1;
        int yi = 0;
        int yp = 0;
        int value;

        // Horizontal pass: each row is blurred into the r, g and b arrays, dropping alpha, which
        // the vertical pass takes back from the original pixels.
        for (int y = 0; y < height; y++) {
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Primes the window for x = 0; offsets left of the row start clamp to its first pixel,
            // so the left edge repeats. The centre and left half go into the out sums, the right
            // half into the in sums.
            for (int j = -radius; j <= radius; j++) {
                value = pixels[yi + Math.min(maxX, Math.max(j, 0))];
                int[] temp = stack[j + radius];
                temp[0] = (value & 0xff0000) >> 16;
                temp[1] = (value & 0x00ff00) >> 8;
                temp[2] = (value & 0x0000ff);

                int rbsr = rbs - Math.abs(j);
                rSum += temp[0] * rbsr;
                gSum += temp[1] * rbsr;
                bSum += temp[2] * rbsr;
                if (j > 0) {
                    rInSum += temp[0];
                    gInSum += temp[1];
                    bInSum += temp[2];
                } else {
                    rOutSum += temp[0];
                    gOutSum += temp[1];
                    bOutSum += temp[2];
                }
            }

            int stackPointer = radius;

            for (int x = 0; x < width; x++) {
                // Writes the current average, then slides the window one pixel right by updating
                // the running sums instead of re-adding all windowSize pixels.
                r[yi] = dv[rSum];
                g[yi] = dv[gSum];
                b[yi] = dv[bSum];

                // Subtracting outSum lowers the weight of every pixel at or left of the centre by
                // one step; the oldest pixel then leaves the out sum and its stack slot is reused
                // for the incoming pixel.
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                int[] temp = stack[((stackPointer - radius) + windowSize) % windowSize];
                rOutSum -= temp[0];
                gOutSum -= temp[1];
                bOutSum -= temp[2];

                if (y == 0) {
                    // The incoming pixel's x, clamped to the last column, is computed once on the
                    // first row and reused for every later row.
                    lookup[x] = Math.min(x + radius + 1, maxX);
                }
                value = pixels[yp + lookup[x]];
                temp[0] = (value & 0xff0000) >> 16;
                temp[1] = (value & 0x00ff00) >> 8;
                temp[2] = (value & 0x0000ff);

                rInSum += temp[0];
                gInSum += temp[1];
                bInSum += temp[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                // Advancing the pointer moves the new centre pixel from the in sum into the out
                // sum, keeping the two halves right for the next step.
                stackPointer = (stackPointer + 1) % windowSize;
                temp = stack[stackPointer % windowSize];

                rOutSum += temp[0];
                gOutSum += temp[1];
                bOutSum += temp[2];

                rInSum -= temp[0];
                gInSum -= temp[1];
                bInSum -= temp[2];
                yi++;
            }
            yp += width;
        }

        // Vertical pass over the row-blurred channels, one column at a time, with the same sliding
        // sums; output goes back into pixels.
        for (int x = 0; x < width; x++) {
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            // yp2 starts above the image, and Math.max clamps those offsets to row 0, so the top
            // edge repeats.
            int yp2 = -radius * width;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp2) + x;

                int[] temp = stack[i + radius];

                temp[0] = r[yi];
                temp[1] = g[yi];
                temp[2] = b[yi];

                int rbsr = rbs - Math.abs(i);

                rSum += r[yi] * rbsr;
                gSum += g[yi] * rbsr;
                bSum += b[yi] * rbsr;

                if (i > 0) {
                    rInSum += temp[0];
                    gInSum += temp[1];
                    bInSum += temp[2];
                } else {
                    rOutSum += temp[0];
                    gOutSum += temp[1];
                    bOutSum += temp[2];
                }

                // yp2 stops advancing once i reaches maxY, which keeps the priming reads inside
                // the image when it has very few rows.
                if (i < maxY) {
                    yp2 += width;
                }
            }
            yi = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // The source pixel's alpha is kept; only red, green and blue are replaced by the
                // averages.
                pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                int[] temp = stack[((stackPointer - radius) + windowSize) % windowSize];

                rOutSum -= temp[0];
                gOutSum -= temp[1];
                bOutSum -= temp[2];

                if (x == 0) {
                    // Stores the row offset of the incoming pixel, clamped to the last row, once
                    // during the first column.
                    lookup[y] = Math.min(y + rbs, maxY) * width;
                }
                value = lookup[y] + x;

                temp[0] = r[value];
                temp[1] = g[value];
                temp[2] = b[value];

                rInSum += temp[0];
                gInSum += temp[1];
                bInSum += temp[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                stackPointer = (stackPointer + 1) % windowSize;
                temp = stack[stackPointer];

                rOutSum += temp[0];
                gOutSum += temp[1];
                bOutSum += temp[2];

                rInSum -= temp[0];
                gInSum -= temp[1];
                bInSum -= temp[2];
                yi += width;
            }
        }
        // Results go into the mutable copy made at the start; the input bitmap is left untouched.
        blurredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurredBitmap;
    }

    /**
     * Two-pass resource decode: bounds first, then a decode with the sample size computeSampleSize
     * picks for the given mode.
     */
    private Bitmap decodeSampledResource(int resourceId, int sampleSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, bounds);

        int scale = computeSampleSize(bounds.outWidth, bounds.outHeight, sampleSize);

        bounds.inJustDecodeBounds = false;
        bounds.inSampleSize = scale;
        return BitmapFactory.decodeResource(getResources(), resourceId, bounds);
    }

    /**
     * Computes a sample size based on width, height and sampling mode.
     */
    private int computeSampleSize(int srcWidth, int srcHeight, int sampleMode) {
        // Adds 1 per halving, so the result is the number of halvings plus one. Mode 0 example:
        // 400x600 halves to 200x300 and then 100x150, where both limits are met, giving 3; the
        // decoder rounds sample sizes down to a power of two, so it decodes with 2, at 200x300.
        int scale = 1;
        if (sampleMode == 0) {
            while (srcWidth > 100 || srcHeight > 150) {

                srcWidth /= 2;
                srcHeight /= 2;
                scale++;

            }
            return scale;
        }
        // Any non-zero mode uses 512x800 limits: 1024x1600 halves once to 512x800 and returns 2.
        while (srcWidth > 512 || srcHeight > 800) {

            srcWidth /= 2;
            srcHeight /= 2;
            scale++;

        }
        return scale;
    }

    /**
     * Routes results by request code: 4 is a gallery image picked through an Intent, 5 a
     * downloaded sticker path, 6 a bundled sticker position; each branch acts only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 4:
                // Reads the file path from the MediaStore DATA column, then follows the same
                // decode, rotate and blur steps as loadPickedImage.
                if (requestCode == 4 && resultCode == RESULT_OK && null != intent) {
                    Uri selectedImage = intent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getApplicationContext().getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);

                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picturePath, options);

                    // Same target as the picker path: 400 px on 320x480 screens, 1000 px
                    // otherwise.
                    options.inSampleSize = computeScale(options,
                            screenWidth == 320 && screenHeight == 480 ? 400 : 1000);
                    options.inJustDecodeBounds = false;

                    selectedBitmap = BitmapFactory.decodeFile(picturePath, options);

                    // Handle image orientation
                    try {


                        ExifInterface ei = new ExifInterface(picturePath);
                        int orientation =
                                ei.getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        Matrix matrix = new Matrix();
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                matrix.postRotate(90);
                                selectedBitmap =
                                        Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                matrix.postRotate(180);
                                selectedBitmap =
                                        Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                matrix.postRotate(270);
                                selectedBitmap =
                                        Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                                break;

                            default:
                                selectedBitmap =
                                        Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                                break;
                        }
                    } catch (Throwable exp) {
                        exp.printStackTrace();
                    }

                    if (selectedBitmap != null) {


                        backgroundBitmap = selectedBitmap;

                        blurredImageView.setImageBitmap(blurBitmap(backgroundBitmap, 0.3f, blurProgress));
                        if (blurSeekBar.getProgress() == 0) {
                            blurredImageView.setImageBitmap(backgroundBitmap);
                        }

                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {

                    // Glide loads the returned path asynchronously and delivers a Drawable, which
                    // is added as a sticker with colour 255 and opacity 0 as given.
                    String imagePath = intent.getStringExtra("path");

                    Glide.with(this).load(imagePath)
                            .placeholder(R.drawable.placeholder)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable bitmap, Transition<? super Drawable> transition) {
                                    applyDrawable(bitmap, transition);
                                }

                                @Override
                                public void onLoadCleared(Drawable drawable) {
                                }

                                public void applyDrawable(Drawable r, Transition<? super Drawable> transition) {

                                    // The cast expects Glide to deliver a BitmapDrawable; its
                                    // bitmap becomes a new selected sticker.
                                    Bitmap bitmap = ((BitmapDrawable) r).getBitmap();
                                    addStickerToCanvas("", "", bitmap, 255, 0);
                                }

                            });
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    // The position defaults to 0 when missing and indexes
                    // CollageResources.gridPreviewIds to decode the bundled sticker.
                    int stickerIndex = intent.getIntExtra("pos", 0);

                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            CollageResources.gridPreviewIds[stickerIndex]);


                    addStickerToCanvas("", "", bitmap, 255, 0);
                }
                break;

        }
    }

    /**
     * Sample size is the longest side divided by maxSize, rounded: 4000x3000 with 1000 gives 4,
     * 1600x1200 gives 2 because 1.6 rounds up, and anything under half of maxSize rounds to 0,
     * which the decoder treats like 1.
     */
    private int computeScale(BitmapFactory.Options options, int maxSize) {
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        float maxPixels = originalWidth >= originalHeight ? originalWidth : originalHeight;
        return Math.round(maxPixels / maxSize);
    }

}
