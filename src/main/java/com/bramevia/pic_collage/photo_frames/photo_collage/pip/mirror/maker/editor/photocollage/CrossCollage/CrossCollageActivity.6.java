package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adstate.AdState;
import app.frames.FrameAdapter;
import app.collage.gesture.CollageFragment;
import app.collage.gesture.FragmentCallback;
import app.collage.res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import ads.AdError;
import ads.AdListener;
import ads.AdLoadError;
import ads.AdRequest;
import java.util.ArrayList;

import puzzle.CollageLayoutData;
import puzzle.CollageLayoutFactory;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    private SharedPreferences preferences;
    private RelativeLayout filterPanel, bottomLayout;
    static public CollageEngine collageView;
    private TextView titleText;
    private RelativeLayout canvasLayout2;
    private CollageFragment collageController;
    public RecyclerView recyclerView;
    private AppBarLayout appBar;
    FloatingActionButton fab;
    FloatingActionButton addButton;
    TextView closeButton, zoomLabel, zoomingLabel;

    public int pieceSize;

    private Dialog hintDialog;
    public ConstraintLayout canvasLayout;

    TextView borderWidthLabel, cornerRadiusLabel, colorLabel;
    TextView gradeLabel, normalLabel, backgroundLabel, layoutLabel, marginLabel, ratioLabel;
    TextView radiusLabel, widthLabel, addLabel, stickerLabel;
    TextView collageLabel, effectLabel, resetLabel, saveLabel, blurLabel, fontNameLabel;
    int dialogMode = 0;
    private float canvasWidth, canvasHeight;
    int shadowColor = Color.BLACK, shadowRadius = 4, shadowOffset = 0;
    int outlineColor = Color.BLACK;
    private String category = "collage";
    DisplayMetrics displayMetrics;
    public TextView toastText;
    public Toast toast;
    public float scale = 1;

    RelativeLayout fontPanelRoot;
    Animation inAnimation, outAnimation;
    private RelativeLayout.LayoutParams layoutParams;

    private CollageLayoutData collageLayoutData;
    private RelativeLayout fontLayout;
    private ImageView transitionImage, flipImageB;
    private Animation fadeAnimation;

    LinearLayout bottomBar;
    MyApplication app = MyApplication.getInstance();

    /**
     * Each sticker starts at 140 dp square and unrotated. Its centre is taken from the stored
     * canvas size, and its bounds from the canvas layout's current size, so the layout must
     * already be measured.
     */
    private void addSticker(String uriString, String tag, Bitmap bitmap, int type, int color) {
        // Other stickers' borders are hidden first, so only the new sticker shows a selection
        // border.
        hideAllBorders();
        ColorChangeHolder imageView = null;
        StickerComponentInfo componentInfo = new StickerComponentInfo();
        componentInfo.setX(0.0f);
        componentInfo.setY(0.0f);
        componentInfo.setWidth(DimensionUtils.dpToPx(this, 140));
        componentInfo.setHeight(DimensionUtils.dpToPx(this, 140));
        componentInfo.setRotation(0.0f);
        componentInfo.setPath(uriString);
        componentInfo.setBitmap(bitmap);
        componentInfo.setStyle("colored");
        componentInfo.setCategory("STICKER");
        componentInfo.setType(type);
        componentInfo.setColor(color);
        componentInfo.setTag(tag);
        componentInfo.setPosition("0,0");

        imageView = new ColorChangeHolder(this);
        imageView.setCenter(canvasWidth, canvasHeight);

        imageView.setSize(canvasLayout.getWidth() , canvasLayout.getHeight() );
        imageView.setComponentInfo(componentInfo);
        // A generated id keeps each added sticker view distinct inside the shared text and sticker
        // layer.
        imageView.setId(View.generateViewId());
        canvasLayout2.addView(imageView);
        imageView.setColorChangeListener(this);
        imageView.setBorderVisibility(true);
    }

    private void setupFontList() {
        addButton = findViewById(R.id.hide_lay_TextMain);
        addButton.setOnClickListener(this);
        canvasLayout2 = findViewById(R.id.txt_stkr_rel);
        bottomLayout = findViewById(R.id.lay_TextMain);


        inAnimation = CollageResources.loadSlideUpAnimation(this);
        outAnimation = CollageResources.loadSlideDownAnimation(this);
        bottomLayout = findViewById(R.id.lay_TextMain);

        recyclerView = findViewById(R.id.fonts_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(0, this, "Abc");
        recyclerView.setAdapter(fontAdapter);
        // The palette strings are parsed here. Color.parseColor throws IllegalArgumentException on
        // any entry that is not a valid colour string.
        int[] color = new int[CollageResources.colorPalette.length];

        for (int i = 0; i < color.length; i++) {
            color[i] = Color.parseColor(CollageResources.colorPalette[i]);
        }

    }

    /**
     * The request is stored in a static field on the splash screen, and the result replaces the
     * single shared interstitial. A failed load sets it to null, so callers must null-check before
     * showing.
     */
    private void loadInterstitial() {
        SplashScreenActivity.adRequest = new AdRequest.AdRequestBuilder().build();
        InterstitialAd.load(this, getString(R.string.intertitial_splash_id), SplashScreenActivity.adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object interstitialAd) {
                this.setInterstitialAd((InterstitialAd) interstitialAd);
            }

            public void setInterstitialAd(InterstitialAd interstitialAd){
                SplashScreenActivity.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                SplashScreenActivity.interstitialAd = null;
            }
        });
    }



    private void setupToast() {
        // The toast view is inflated once and reused. Callers change toastText and show the same
        // Toast instance.
        View view = getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = (TextView) view.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(view);
    }

    /**
     * The collage is filled from the gallery's static selection. A null or empty selection leaves
     * every cell empty.
     */
    private void fillCollageImages() {
        ArrayList data = CollageGalleryActivity.selectedBitmaps;
        if (data == null) return;

        int imageCount = data.size();
        if (imageCount > 0) {
            // With 5 cells and 2 images, indexes 0 to 4 map to images 0,1,0,1,0. The modulo keeps
            // the index inside the list.
            if (collageLayoutData.getAreaCount() > imageCount) {
                // Repeat the picked images when the layout has more cells than images
                for (int index = 0; index < collageLayoutData.getAreaCount(); index++) {
                    collageView.addPiece((Bitmap) CollageGalleryActivity.selectedBitmaps.get(index % imageCount));
                }
            } else {
                // When there are at least as many images as cells, the whole list is handed over
                // and the engine decides how the extras are placed.
                collageView.addPieces(CollageGalleryActivity.selectedBitmaps);
            }
        }
    }

    private void applyTranslatedLabels() {
        // Labels use the shared localized resources. Any exception stops the remaining labels from
        // being set, so those later in the list keep their layout text.
        try{

            closeButton.setText(MainActivity.localizedResources.getString(R.string.double_tap_to_edit_image));
            saveLabel.setText(MainActivity.localizedResources.getString(R.string.save));
            collageLabel.setText(MainActivity.localizedResources.getString(R.string.collage));
            effectLabel.setText(MainActivity.localizedResources.getString(R.string.framesphotoedit));
            backgroundLabel.setText(MainActivity.localizedResources.getString(R.string.backgroundspip));
            addLabel.setText(MainActivity.localizedResources.getString(R.string.textphotoedit));
            stickerLabel.setText(MainActivity.localizedResources.getString(R.string.stickerphotoedit));
            blurLabel.setText(MainActivity.localizedResources.getString(R.string.blurphotoedit));
            resetLabel.setText(MainActivity.localizedResources.getString(R.string.resetblur));
            normalLabel.setText(MainActivity.localizedResources.getString(R.string.normal));
            gradeLabel.setText(MainActivity.localizedResources.getString(R.string.gradients));
            colorLabel.setText(MainActivity.localizedResources.getString(R.string.color_text));
            marginLabel.setText(MainActivity.localizedResources.getString(R.string.margin));
            ratioLabel.setText(MainActivity.localizedResources.getString(R.string.ratio));
            layoutLabel.setText(MainActivity.localizedResources.getString(R.string.layout));


            radiusLabel.setText(MainActivity.localizedResources.getString(R.string.radiouscollage));
            widthLabel.setText(MainActivity.localizedResources.getString(R.string.widthcollage));
            cornerRadiusLabel.setText(MainActivity.localizedResources.getString(R.string.radiouscollage));
            borderWidthLabel.setText(MainActivity.localizedResources.getString(R.string.widthcollage));

            zoomLabel.setText(MainActivity.localizedResources.getString(R.string.zoomingcollage));
            zoomingLabel.setText(MainActivity.localizedResources.getString(R.string.zoomingcollage));
        }catch (Exception e){e.printStackTrace(); }

    }

    private void openPhotoShare() {

        Intent photoShareIntent = new Intent(getApplicationContext(), PhotoShare2.class);
        // The "from" extra tells the share screen which editor opened it; here it is always
        // "collage".
        photoShareIntent.putExtra("from", category);
        startActivity(photoShareIntent);
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);


    }



    /**
     * The background task only sleeps for 600 ms and returns null. The fade therefore starts on
     * the main thread about 0.6 s later, and the editing panels appear only when the fade ends.
     */
    private void revealCollage() {
        new AsyncTask() {
            protected Object doInBackground(Object[] objArr) {
                return waitInBackground((String[]) objArr);
            }

            protected void onPostExecute(Object obj) {
                onWaitFinished((String) obj);
            }

            protected void onPreExecute() {
            }

            protected String waitInBackground(String... strArr) {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onWaitFinished(String str) {
                transitionImage.startAnimation(fadeAnimation);
                // The listener is attached after startAnimation. This works because the end
                // callback fires later, on a subsequent frame.
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(CrossCollageActivity.this, R.anim.fade_in);
                        filterPanel.startAnimation(loadAnimation);
                        filterPanel.setVisibility(View.VISIBLE);
                        fab.setVisibility(View.VISIBLE);
                        // The value 4 is View.INVISIBLE. The bar keeps its layout space while
                        // hidden, unlike the GONE views below.
                        bottomBar.setVisibility(4);
                        fontPanelRoot.setVisibility(View.GONE);
                        appBar.setVisibility(View.GONE);
                        fontNameLabel.setVisibility(View.GONE);
                    }
                    public void onAnimationStart(Animation animation) {
                    }
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

        }.execute(new String[0]);
    }



    /**
     * The in-app dialog appears only when the system says a rationale should be shown for either
     * storage permission. Otherwise the user is sent to this app's system settings page, where
     * permissions can still be granted after a permanent denial.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            hintDialog = new Dialog(this);
            // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
            hintDialog.requestWindowFeature(1);
            hintDialog.setContentView(R.layout.permission_continue_notnow);
            hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            hintDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(hintDialog.getWindow().getAttributes());
            // A width of -1 is MATCH_PARENT, so the dialog spans the full window width.
            layoutParams.width = -1;
            hintDialog.getWindow().setAttributes(layoutParams);

            TextView textView = (TextView) hintDialog.findViewById(R.id.delete_text);
            if (dialogMode == 0)
                textView.setText("Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");

            Button button = (Button) hintDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button button2 = (Button) hintDialog.findViewById(R.id.gallery_negative_button_dialog);

            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                        // Request code 10 identifies this request in the permission result
                        // callback. READ_MEDIA_IMAGES applies on newer platform levels, and the
                        // storage pair applies on older ones.
                        ActivityCompat.requestPermissions(
                                CrossCollageActivity.this,
                                new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                10
                        );

                    // Dismiss the dialog after requesting permissions
                    hintDialog.dismiss();
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            });
            hintDialog.show();
            return;
        }
        //It Will go to setting activity
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" scheme makes the settings screen open this app's details page and not a
        // list of apps.
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        Toast.makeText(this, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
    }
    private void handleAdAndNavigate() {
        if (app != null && app.canShowAds()) {
            InterstitialAd interstitialAd = SplashScreenActivity.interstitialAd;
            if (interstitialAd != null) {
                // Every path through this listener that ends the ad counts it, restarts the shared
                // timer, preloads the next ad and then opens the share screen. The share screen
                // therefore opens exactly once, after the ad is gone.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        // Code to be invoked when the ad failed to show.
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitial(); // Load next ad
                        openPhotoShare();

                    }

                    @Override
                    public void onAdDismissed() {
                        AdState.showing = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitial(); // Load next ad
                        openPhotoShare();
                    }

                    @Override
                    public void onAdShown() {
                        // The shown ad cannot be shown again, so the shared reference is cleared
                        // as soon as it appears. A later call then finds null and loads a fresh
                        // one.
                        SplashScreenActivity.interstitialAd = null;

                    }
                });

            }


            // The ad is shown in two cases: before the shared timer has finished, only if no ad
            // has been shown yet, and after it has finished, only once at least one has been
            // shown. An ad that has been shown but whose timer is still running, or a finished
            // timer with a count of zero, skips straight to sharing.
            if ((!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0) ||
                    SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0) {
                // With no cached ad, a load is started for a later call, and this call falls
                // through to open the share screen at once.
                if (SplashScreenActivity.interstitialAd != null) {
                    SplashScreenActivity.interstitialAd.show(this);
                    // This flag is set after show() and cleared in onAdDismissed, so other screens
                    // can tell an interstitial is on top.
                    AdState.showing = true;
                    // The share screen opens once the ad is closed
                    return;
                } else {
                    loadInterstitial();

                }
            }

        }

        // This is reached when ads are off, when the app instance is missing, or when the timer
        // rule above does not allow an ad.
        openPhotoShare();


    }

    /**
     * A new layout is built from the orientation, the current piece count and the line width. The
     * visual settings are then reapplied, with the line size fixed at 4 no matter what lineWidth
     * was.
     */
    private void applyPuzzleLayout(int lineWidth, int orientation) {
        CollageLayoutData collageLayoutData=CollageLayoutFactory.create( orientation, pieceSize, lineWidth);
        collageView.setPuzzleLayout(collageLayoutData);
        collageView.setTouchEnable(true);
        collageView.setNeedDrawLine(false);
        collageView.setNeedDrawOuterLine(false);
        collageView.setLineSize(4);
        collageView.setLineColor(Color.BLACK);
        collageView.setSelectedLineColor(Color.BLACK);
        collageView.setHandleBarColor(Color.BLACK);
        collageView.setAnimateDuration(300);
        if (collageView != null) {
            // The reapply is posted to run after the current message, once the engine has taken
            // the new layout.
            new Handler().post(() -> reapplyPuzzleSettings());
        }
    }

    /**
     * The hint appears while the "erase_btn" preference is true, which it is by default on first
     * run. The OK handler receives the checkbox so it can store the user's choice.
     */
    private void showEraseHintDialog() {
        if (preferences.getBoolean("erase_btn", true)) {
            hintDialog = new Dialog(this);
            hintDialog.getWindow().requestFeature(1);
            hintDialog.setContentView(R.layout.custom_gif_dialog_1);
            hintDialog.setCancelable(true);
            hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            WebView webView = (WebView) hintDialog.findViewById(R.id.dialog_gif);
            ((TextView) hintDialog.findViewById(R.id.dont_show_text)).setText(MainActivity.localizedResources.getString(R.string.don_t_show_again));
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // The animation view is given 62% of the screen height, for example 1240 px on a 2000
            // px tall display.
            layoutParams.height = (int) (((double) displayMetrics.heightPixels) * 0.62d);
            CheckBox checkBox = (CheckBox) hintDialog.findViewById(R.id.dont_show_checkbox);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            // The asset base URL lets the relative image name resolve to a file in the app's
            // assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n<body bgcolor=\"white\">\n    <table width=\"100%\" height=\"100%\">\n        <tr>\n            <td align=\"center\" valign=\"center\">\n                <img src=\"adjust.gif\">\n            </td>\n        </tr>\n    </table>\n</body>", "text/html", "utf-8", "");
            hintDialog.findViewById(R.id.ok_dialog).setOnClickListener(view -> saveEraseHintPreference(checkBox, view));
            hintDialog.show();
        }
    }
}
