/*
 * Lets the user edit a grayscale copy of the shared current image laid over its colour original,
 * then writes the combined result back to the shared image. onCreate inflates the layout and may
 * load a banner ad. It then wires the views in initViews and posts LoadBitmapTask, which copies
 * Main_class.currentBitmap, scales it to the editing area and stacks a colour ImageView under a
 * ColorSplashView showing the grayscale version. Tool buttons change the view's mode and touch
 * handling once a short scale animation ends, and the two seek bars feed it a brush radius and an
 * offset. Undo and redo run through a worker thread that posts the edit back to the UI thread
 * while a progress dialog shows. Saving flattens both layers into resultBitmap and
 * Main_class.currentBitmap, updates Main_class.mainImage and finishes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.color_splash;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdView;

import image.utils.ImageUtils;
import image.utils.ZoomRotateTouchListener;

/**
 * Serves as its own click listener for the save, tool, undo and redo buttons, and onClick ignores
 * all of them until setupEditor has created editorView.
 */
public class EraserActivity extends Activity implements View.OnClickListener {
    TextView addImageLabel;
    TextView applyLabel;
    TextView eraseLabel;
    TextView restoreLabel;
    TextView zoomLabel;
    TextView sizeLabel;
    TextView offsetLabel;
    TextView radiusLabel;

    Animation slideUpAnimation;

    Animation slideDownAnimation;

    private RelativeLayout headerLayout;
    private LinearLayout footerLayout;
    private RelativeLayout mainLayout;
    /**
     * Holds the offset seek bar. Only the size tool makes it visible; erase, restore, zoom, undo
     * and redo all hide it again.
     */
    private LinearLayout offsetLayout;
    private ImageButton undoButton;
    private ImageButton redoButton;
    private SeekBar offsetSeekBar;
    private SeekBar radiusSeekBar;
    private final View[] toolButtonLayouts = new View[3];
    /**
     * originalView shows the colour sourceBitmap and editorView is added after it, so the editor
     * draws on top. setupEditor recreates both on each call.
     */
    private ImageView originalView;
    private ColorSplashView editorView;
    /**
     * Stays null until LoadBitmapTask finds a current bitmap; composeResultBitmap reads its size
     * and config, so it must not run before setupEditor.
     */
    private Bitmap sourceBitmap = null;
    /**
     * Static, so the last saved composite stays reachable from other classes after this activity
     * finishes; the save branch of onClick assigns it.
     */
    public static Bitmap resultBitmap;
    /**
     * Resolved when the instance is constructed; onCreate checks it for null before asking whether
     * ads may be shown.
     */
    MyApplication app = MyApplication.getInstance();


    /**
     * All labels share one try block, so an exception on any line stops the labels after it as
     * well, and those keep the texts from the layout.
     */
    private void setLabelTexts() {
        try {

            addImageLabel.setText(MainActivity.localContext.getString(R.string.splashphotoedit));
            applyLabel.setText(MainActivity.localContext.getString(R.string.apply));


            eraseLabel.setText(MainActivity.localContext.getString(R.string.splasherase));
            restoreLabel.setText(MainActivity.localContext.getString(R.string.splashoriginal));
            zoomLabel.setText(MainActivity.localContext.getString(R.string.splashzoom));
            sizeLabel.setText(MainActivity.localContext.getString(R.string.splashsize));
            offsetLabel.setText(MainActivity.localContext.getString(R.string.splashphotoeditoffcet));
            radiusLabel.setText(MainActivity.localContext.getString(R.string.splashphotoeditradious));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     private void showSplashDialog() {

        // The key defaults to true, so the dialog appears until the user has once closed it with
        // the checkbox ticked.
        final SharedPreferences savegif = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        boolean splashshow = savegif.getBoolean("show_dialogsplash", true);
        if (splashshow) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog_gif);
            // Not cancelable, so back presses and outside taps do nothing; the OK button is the
            // only way out, and it is also where the checkbox choice is stored.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WebView view = (WebView) dialog.findViewById(R.id.message);
            view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            String data = "<html>\n" +
                    "<body bgcolor=\"white\">\n" +
                    "    <table width=\"100%\" height=\"100%\">\n" +
                    "        <tr>\n" +
                    "            <td align=\"center\" valign=\"center\">\n" +
                    "                <img src=\"splash.gif\">\n" +
                    "            </td>\n" +
                    "        </tr>\n" +
                    "    </table>\n" +
                    "</body>";
            // Using the asset folder as base URL lets the relative image source in the HTML
            // resolve to a file packaged in the app's assets.
            view.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8","");
            final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check);

            checkBox.setText(MainActivity.localContext.getString(R.string.don_t_show_again));
            ((Button) dialog.findViewById(R.id.ok)).setText(MainActivity.localContext.getString(R.string.ok));


            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // A ticked box stores false, which makes the check above skip the dialog on
                    // later calls; an unticked box writes true again, keeping it enabled.
                    if (checkBox.isChecked()) {

                        savegif.edit().putBoolean("show_dialogsplash", false).commit();
                    } else {
                        savegif.edit().putBoolean("show_dialogsplash", true).commit();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        savegif.edit().commit();
    }


    /**
     * Posted on mainLayout from onCreate. If Main_class.currentBitmap is null nothing happens,
     * editorView stays null and every button handled by onClick stays inert.
     */
    class LoadBitmapTask implements Runnable {
        public void run() {
            Bitmap bitmap = Main_class.currentBitmap;
            if (bitmap != null) {
                setupEditor(bitmap);
            }
        }
    }

    /**
     * Copies the incoming bitmap into a mutable ARGB_8888 bitmap so edits never touch the shared
     * one, then scales it to mainLayout's current size, which is why this only runs after the
     * layout has been measured.
     */
    private void setupEditor(Bitmap bitmap) {
        editorView = new ColorSplashView(this);
        originalView = new ImageView(this);
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        sourceBitmap = ImageUtils.scaleBitmapToFit(sourceBitmap, mainLayout.getWidth(), mainLayout.getHeight());

        // The editor gets a grayscale version and the plain view gets the colour one; the addView
        // order below keeps the grayscale layer above the colour layer.
        editorView.setImageBitmap(ImageUtils.toGrayscale(sourceBitmap));
        originalView.setImageBitmap(sourceBitmap);
        // The seek bar listeners are already attached and editorView is assigned, so these calls,
        // when they change the progress, push start values into the new view: offset 500 - 300 =
        // 200 and radius 18 + 10 = 28.
        offsetSeekBar.setProgress(500);
        radiusSeekBar.setProgress(18);
        RelativeLayout mainRelParent = (RelativeLayout) findViewById(R.id.main_rel_parent);
        // Clearing old children and resetting the scale undoes any earlier editor views and any
        // zoom scaling left on the layout.
        mainLayout.removeAllViews();
        mainLayout.setScaleX(1f);
        mainLayout.setScaleY(1f);
        mainLayout.addView(originalView);
        mainLayout.addView(editorView);
        editorView.invalidate();
        originalView.setVisibility(View.VISIBLE);
        // Both callbacks go through setToolButtonState, so the button updates land on the UI
        // thread; the drawable stays the same and only the enabled flag changes.
        editorView.setUndoRedoListener(new ColorSplashView.UndoRedoListener() {
            @Override public void setUndoEnabled(boolean enabled) {
                setToolButtonState(undoButton, R.drawable.ic_baseline_undo_24, enabled);
            }

            @Override public void setRedoEnabled(boolean enabled) {
                setToolButtonState(redoButton, R.drawable.ic_baseline_redo_24, enabled);
            }
        });
    }

    /**
     * Must run before LoadBitmapTask, because setupEditor uses mainLayout and both seek bars
     * looked up here. A single try covers everything, so one missing view leaves every later
     * listener unwired.
     */
    private void initViews() {
        try {

            mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
            headerLayout = (RelativeLayout) findViewById(R.id.header);
            offsetLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);

            footerLayout = (LinearLayout) findViewById(R.id.footer);
            undoButton = (ImageButton) findViewById(R.id.undo_btn);
            redoButton = (ImageButton) findViewById(R.id.redo_btn);
            undoButton.setOnClickListener(this);
            redoButton.setOnClickListener(this);

            slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            addImageLabel = (TextView) findViewById(R.id.add_image_btn);
            applyLabel = (TextView) findViewById(R.id.splasheditpicapply);


            eraseLabel = (TextView) findViewById(R.id.txt_erase);
            restoreLabel = (TextView) findViewById(R.id.txt_restore);
            sizeLabel = (TextView) findViewById(R.id.txt_size);
            zoomLabel = (TextView) findViewById(R.id.txt_zoom);
            offsetLabel = (TextView) findViewById(R.id.txt_offset);
            radiusLabel = (TextView) findViewById(R.id.txt_radius);


            findViewById(R.id.save_image_btn).setOnClickListener(this);
            findViewById(R.id.erase_btn).setOnClickListener(this);
            findViewById(R.id.size_btn).setOnClickListener(this);
            findViewById(R.id.restore_btn).setOnClickListener(this);
            findViewById(R.id.zoom_btn).setOnClickListener(this);
            // Filled here but not read anywhere else in this class.
            toolButtonLayouts[0] = findViewById(R.id.erase_btn_lay);
            toolButtonLayouts[1] = findViewById(R.id.restore_btn_lay);
            toolButtonLayouts[2] = findViewById(R.id.zoom_btn_lay);
            offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
            offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
            radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
            radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());
            // Starts with the erase tool highlighted, matching the visuals of the erase branch in
            // onClick; editorView does not exist yet, so no mode is set here.
            eraseLabel.setTextColor(getResources().getColor(R.color.text_color));
            findViewById(R.id.erase_btn).setBackgroundResource(R.drawable.avc_eraser_presed);
            // Runs during setup, so the splash dialog can appear before the image has loaded.
            showSplashDialog();
            findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    final Dialog dialog = new Dialog(EraserActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.help_blem);

                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;


                    // Two background drawables are set in a row; the transparent ColorDrawable set
                    // afterwards is the one the window keeps.
                    dialog.getWindow().setBackgroundDrawable(
                            EraserActivity.this.getDrawable(R.drawable.border_custom));
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.setCancelable(true);
                    WebView webView = (WebView) dialog.findViewById(R.id.webview);
                    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    String data = "<html>\n" +
                            "<body bgcolor=\"#00000000\">\n" +
                            "    <table width=\"100%\" height=\"100%\">\n" +
                            "        <tr>\n" +
                            "            <td align=\"center\" valign=\"center\">\n" +
                            "                <img src=\"splash.gif\">\n" +
                            "            </td>\n" +
                            "        </tr>\n" +
                            "    </table>\n" +
                            "</body>";
                    webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8","");

                    ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            dialog.dismiss();


                        }
                    });
                    // The dialog window fills the screen and its contents are centred.
                    dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setGravity(Gravity.CENTER);


                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // dimAmount darkens what lies behind to 0.8 and screenBrightness 1f raises the
                    // screen to full brightness while shown; FLAG_DIM_BEHIND is what makes the dim
                    // amount take effect.
                    lp.dimAmount = 0.8f;
                    lp.screenBrightness = 1f;
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

                    dialog.show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a blank bitmap with sourceBitmap's size and config, draws the colour original, then
     * draws the editor's final bitmap over it at the origin without scaling. For an 800x600 source
     * the result is 800x600, and any transparent pixels in the editor bitmap let the colour
     * original show through.
     */
    public Bitmap composeResultBitmap() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(editorView.getFinalBitmap(), 0, 0, null);
        return result;
    }

    /**
     * A network that is still connecting also counts as available.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // if no network is available networkInfo will be null,
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Load a banner ad.
     */
    public void loadBannerAd() {

        // The AdView joins its container first; the size is set and the request sent afterwards.
        FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);
        BaseAdView bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(bannerAdView);


        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The banner width is wanted in dp: for example 1080 px at density 2.75 gives 392.7,
        // truncated to 392, and that width feeds the anchored adaptive size for the current
        // orientation.
        int adWidth = (int) (adWidthPixels / density);

        bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        bannerAdView.loadAd(adRequest);

    }

    /**
     * Callable from any thread: runOnUiThread runs the update at once when already on the UI
     * thread and posts it otherwise.
     */
    public void setToolButtonState(ImageView view, int backgroundRes, boolean enabled) {
        runOnUiThread(new ButtonStateUpdater(view, backgroundRes, enabled));
    }

    /**
     * Captures the target view, drawable and flag so the update can run later on the UI thread
     * with those exact values.
     */
    class ButtonStateUpdater implements Runnable {
        private final ImageView view;
        private final int backgroundRes;
        private final boolean enabled;

        ButtonStateUpdater(ImageView view, int backgroundRes, boolean enabled) {
            this.view = view;
            this.backgroundRes = backgroundRes;
            this.enabled = enabled;
        }

        @Override public void run() {
            view.setBackgroundResource(backgroundRes);
            view.setEnabled(enabled);
        }
    }

    /**
     * Started on a new thread by the undo branch of onClick. It posts editorView.undo() to the UI
     * thread because views must be changed there, then sleeps 500 ms so the progress dialog stays
     * up roughly that long. The catch falls through, so the dialog is dismissed even if the sleep
     * is interrupted.
     */
    class UndoTask implements Runnable {
        private final ProgressDialog dialog;

        UndoTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override public void run() {
            try {
                runOnUiThread(new UndoApplyRunnable());
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }

        class UndoApplyRunnable implements Runnable {
            @Override public void run() {
                editorView.undo();
            }
        }
    }


    /**
     * Calls onBackPressed, which here only defers to the superclass, so the activity closes
     * without writing anything back to Main_class.
     */
    public void Splash_back(View view) {

       onBackPressed();
    }

    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Every branch starts the same scale animation on the tapped view and defers its work to
     * onAnimationEnd, so the action happens only after the animation finishes; the switch returns
     * right after starting it.
     */
    public void onClick(View view) {

        if (editorView != null) {
            switch (view.getId()) {
                case R.id.save_image_btn:

                    Animation in = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(in);
                    in.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // The composite is stored in the static field, and a separate mutable
                            // copy becomes Main_class.currentBitmap, so the main screen owns its
                            // own bitmap before Main_class.mainImage displays it.
                            Bitmap bitmap1 = EraserActivity.resultBitmap = EraserActivity.this.composeResultBitmap();
                            Main_class.currentBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
                            EraserActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);


                            // The default shared preferences get pref_previously_started set to
                            // true, written only if it is not already true.
                            SharedPreferences previouslyStarted = PreferenceManager.getDefaultSharedPreferences(EraserActivity.this.getBaseContext());
                            if (!previouslyStarted.getBoolean("pref_previously_started", false)) {
                                SharedPreferences.Editor edit = previouslyStarted.edit();
                                edit.putBoolean("pref_previously_started", true);
                                edit.commit();
                            }
                            EraserActivity.this.finish();
                        }

                    });
                    return;

                case R.id.size_btn:

                    Animation good = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(good);
                    good.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                            // The size and erase branches both re-enable editor touch, remove any
                            // zoom listener from the layout and select mode 1. Size differs only
                            // in highlighting itself and showing the offset seek bar.
                            editorView.setTouchEnabled(true);
                            mainLayout.setOnTouchListener(null);
                            editorView.setMODE(1);
                            editorView.invalidate();

                            sizeLabel.setTextColor(getResources().getColor(R.color.text_color));
                            eraseLabel.setTextColor(getResources().getColor(R.color.Black));
                            zoomLabel.setTextColor(getResources().getColor(R.color.Black));
                            restoreLabel.setTextColor(getResources().getColor(R.color.Black));

                            findViewById(R.id.erase_btn).setBackgroundResource(R.drawable.avc_eraser_unpresed);
                            findViewById(R.id.restore_btn).setBackgroundResource(R.drawable.avc_original_unpresed);
                            findViewById(R.id.zoom_btn).setBackgroundResource(R.drawable.zoom_unpresed1);
                            findViewById(R.id.size_btn).setBackgroundResource(R.drawable.avc_size_presed);
                            offsetLayout.setVisibility(View.VISIBLE);


                        }
                    });
                    return;

                case R.id.erase_btn:

                    Animation trouble = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(trouble);
                    trouble.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                            zoomLabel.setTextColor(getResources().getColor(R.color.Black));
                            sizeLabel.setTextColor(getResources().getColor(R.color.Black));
                            restoreLabel.setTextColor(getResources().getColor(R.color.Black));
                            eraseLabel.setTextColor(getResources().getColor(R.color.text_color));

                            findViewById(R.id.erase_btn).setBackgroundResource(R.drawable.avc_eraser_presed);
                            findViewById(R.id.restore_btn).setBackgroundResource(R.drawable.avc_original_unpresed);
                            findViewById(R.id.zoom_btn).setBackgroundResource(R.drawable.zoom_unpresed1);
                            findViewById(R.id.size_btn).setBackgroundResource(R.drawable.avc_size_unpresed);
                            // Erase hides the offset controls; the offset already given to
                            // editorView stays in effect.
                            offsetLayout.setVisibility(View.INVISIBLE);
                            editorView.setTouchEnabled(true);
                            mainLayout.setOnTouchListener(null);
                            editorView.setMODE(1);
                            editorView.invalidate();

                        }
                    });
                    return;

                case R.id.restore_btn:

                    Animation lovely = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(lovely);
                    lovely.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                            restoreLabel.setTextColor(getResources().getColor(R.color.text_color));
                            zoomLabel.setTextColor(getResources().getColor(R.color.Black));
                            sizeLabel.setTextColor(getResources().getColor(R.color.Black));
                            eraseLabel.setTextColor(getResources().getColor(R.color.Black));

                            findViewById(R.id.erase_btn).setBackgroundResource(R.drawable.avc_eraser_unpresed);
                            findViewById(R.id.restore_btn).setBackgroundResource(R.drawable.avc_original_presed);
                            findViewById(R.id.zoom_btn).setBackgroundResource(R.drawable.zoom_unpresed1);
                            findViewById(R.id.size_btn).setBackgroundResource(R.drawable.avc_size_unpresed);
                            offsetLayout.setVisibility(View.INVISIBLE);
                            editorView.setTouchEnabled(true);
                            mainLayout.setOnTouchListener(null);
                            // Restore takes the same touch and listener steps as erase but selects
                            // mode 4.
                            editorView.setMODE(4);
                            editorView.invalidate();

                        }
                    });
                    return;
                case R.id.undo_btn:

                    Animation after = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(after);
                    after.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // The indeterminate, non-cancelable dialog blocks input until UndoTask
                            // dismisses it from its worker thread after about 500 ms.
                            ProgressDialog dialog = ProgressDialog.show(EraserActivity.this, "", "undoing...", true);
                            dialog.setCancelable(false);
                            new Thread(new UndoTask(dialog)).start();
                            offsetLayout.setVisibility(View.INVISIBLE);
                        }

                    });
                    return;
                case R.id.redo_btn:

                    Animation ok = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(ok);
                    ok.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // Mirrors undo, but RedoTask calls editorView.redo() instead.
                            ProgressDialog dialog = ProgressDialog.show(EraserActivity.this, "", "redoing...", true);
                            dialog.setCancelable(false);
                            new Thread(new RedoTask(dialog)).start();
                            offsetLayout.setVisibility(View.INVISIBLE);
                        }

                    });
                    return;

                case R.id.zoom_btn:

                    Animation last = AnimationUtils.loadAnimation(this, R.anim.scale);
                    view.startAnimation(last);
                    last.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                            zoomLabel.setTextColor(getResources().getColor(R.color.text_color));
                            eraseLabel.setTextColor(getResources().getColor(R.color.Black));
                            sizeLabel.setTextColor(getResources().getColor(R.color.Black));
                            restoreLabel.setTextColor(getResources().getColor(R.color.Black));

                            findViewById(R.id.erase_btn).setBackgroundResource(R.drawable.avc_eraser_unpresed);
                            findViewById(R.id.restore_btn).setBackgroundResource(R.drawable.avc_original_unpresed);
                            findViewById(R.id.zoom_btn).setBackgroundResource(R.drawable.zoom_presed);
                            findViewById(R.id.size_btn).setBackgroundResource(R.drawable.avc_size_unpresed);
                            offsetLayout.setVisibility(View.INVISIBLE);
                            // Switching only happens while editor touch is on, that is, while any
                            // other tool is active. It hands gestures to a ZoomRotateTouchListener
                            // on mainLayout and selects mode 0. Repeated taps on zoom only restyle
                            // the buttons, and any other tool removes the listener again by
                            // setting it to null.
                            if (editorView.isTouchEnabled()) {
                                editorView.setTouchEnabled(false);
                                mainLayout.setOnTouchListener(new ZoomRotateTouchListener(getApplicationContext()));
                                editorView.setMODE(0);
                                editorView.invalidate();
                            }

                        }
                    });
                    return;
                // Views not listed above, and every tap while editorView is null, are ignored.
                default:
                    return;
            }
        }
    }

    /**
     * Order matters here: the layout must exist before views are looked up, and initViews must run
     * before the posted LoadBitmapTask. Any exception is printed and the activity stays open in
     * whatever state it reached.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_eraser);
            RelativeLayout abview = (RelativeLayout) findViewById(R.id.ad_lay);
            // A banner is requested only with a network, a non-null application and
            // app.canShowAds(); otherwise the ad area is set to GONE and takes no space.
            if (isNetworkAvailable() && app != null && app.canShowAds()) {
                loadBannerAd();
                abview.setVisibility(View.VISIBLE);
            } else {
                abview.setVisibility(View.GONE);
            }
            initViews();
            // Posting through the view delays setupEditor until the view's queue runs, by which
            // time mainLayout normally has its measured width and height for scaling.
            mainLayout.post(new LoadBitmapTask());

            // Label texts come from MainActivity.localContext rather than from this activity. If
            // that context is null, the failure is caught and the labels keep their layout texts.
            setLabelTexts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as UndoTask: posts editorView.redo() to the UI thread, sleeps 500 ms, then
     * dismisses the dialog whether or not the sleep was interrupted.
     */
    class RedoTask implements Runnable {
        private final ProgressDialog dialog;

        RedoTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override public void run() {
            try {
                runOnUiThread(new RedoApplyRunnable());
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }

        class RedoApplyRunnable implements Runnable {
            @Override public void run() {
                editorView.redo();
            }
        }
    }

    /**
     * Maps progress to radius with a floor of 10: progress 0 gives 10 and the initial 18 gives 28.
     */
    class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Before setupEditor runs, editorView is null; the resulting exception is caught, so
            // drags made before the image loads are dropped.
            try {
                editorView.setRadius(progress + 10);
                editorView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shifts progress down by 300, so progress 0 gives -300, 300 gives 0 and the initial 500 gives
     * 200.
     */
    class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Same catch as the radius listener: changes made while editorView is still null are
            // printed and discarded.
            try {
                editorView.setOffset(progress - 300);
                editorView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
