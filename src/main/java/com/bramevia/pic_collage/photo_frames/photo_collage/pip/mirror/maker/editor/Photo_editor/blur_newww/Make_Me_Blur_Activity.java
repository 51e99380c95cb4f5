/*
 * Runs the blur editor: the image held in Main_class.currentBitmap is shown as two stacked layers
 * inside frameLayout, a blurred bitmap in lowImageView at the bottom and a BrushView on top. Each
 * tool click first plays a scale animation and does its work when that animation ends. Blur,
 * Eraser and Size capture frameLayout's drawing cache as a snapshot of the current composite,
 * replace the BrushView with a new one holding that snapshot, and change the bottom layer as the
 * tool needs. The static bitmaps and BrushSettings values are shared by these handlers. Save
 * writes the final snapshot back to Main_class and finishes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.blur_newww;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import ads.AdLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import q2.BrushSettings;
import q2.BrushView;

import w8.BlurProcessor;

import x8.BlurOptions;

import app.collage.res.CollageResources;

public class Make_Me_Blur_Activity extends Activity {
    TextView resetText;
    TextView eraserText;
    TextView blurText;
    TextView sizeText;
    TextView zoomText;
    TextView titleText;
    TextView applyText;
    private SeekBar sizeSeekBar;
    ImageViewTouch touchImageView;
    View sliderView;
    ImageView resetButton;
    ImageView sizeButton;
    Zoomable_View zoomableView;
    /**
     * Latest snapshot of frameLayout, taken from its drawing cache by the Blur, Eraser, Size and
     * Save handlers; the first three then replace it with the result of copyThroughTempFile before
     * giving it to the new BrushView.
     */
    Bitmap workBitmap;
    /**
     * Mutable ARGB_8888 copy of Main_class.currentBitmap, resized by scaleToWidth so its longer
     * side is 700 px; the first blur and every Reset start from it.
     */
    Bitmap originalBitmap;
    /**
     * Static, so it is shared by every instance of this activity. applyBlur and Reset store the
     * blur of originalBitmap here and show it in lowImageView.
     */
    static Bitmap blurredBitmap;
    /**
     * Height of lowImageView, read by the Blur handler before it rebuilds frameLayout's children;
     * used with savedWidth to size the scaled blurredBitmap.
     */
    int savedHeight;
    /**
     * Bottom layer of frameLayout; it holds the blurred image, or the sharp copy while the Eraser
     * tool is active.
     */
    ImageView lowImageView;
    FrameLayout frameLayout;
    ImageView blurButton, zoomButton;
    LinearLayout okButton;
    DisplayMetrics displayMetrics;
    ImageView grayButton;
    FrameLayout frameView;
    private AdLoader adLoader;
    int savedWidth;
    /**
     * Static per-pixel copy of originalBitmap made by copyBitmap; brushView shows it at start and
     * after Reset, and lowImageView shows it under the Eraser tool.
     */
    static Bitmap copiedBitmap;
    boolean dirty = false;
    /**
     * Every blur pass hands this BlurProcessor a new BlurOptions, sets radius 4.0 on it, then
     * calls process on the source bitmap.
     */
    BlurProcessor prefsManager;
    MyApplication myApplication = MyApplication.getInstance();


    public List items = new ArrayList();
    /**
     * Top layer of frameLayout. Every tool except Zoom removes it and adds a new instance, so it
     * never carries strokes from before the last snapshot.
     */
    BrushView brushView;

    /**
     * Labels are read through MainActivity.localContext, not this activity, so the text follows that
     * context's resources.
     */
    private void setLabels() {
        resetText.setText(MainActivity.localContext.getString(R.string.resetblur));
        eraserText.setText(MainActivity.localContext.getString(R.string.splasherase));
        blurText.setText(MainActivity.localContext.getString(R.string.blurphotoedit));
        sizeText.setText(MainActivity.localContext.getString(R.string.splashsize));
        zoomText.setText(MainActivity.localContext.getString(R.string.zoomblur));
        titleText.setText(MainActivity.localContext.getString(R.string.blurphotoedit));
        applyText.setText(MainActivity.localContext.getString(R.string.apply));


    }

    // Recreates the bitmap through a memory-mapped temp file so the original can be recycled first.
    public static Bitmap copyThroughTempFile(Bitmap original) {
        // If any step throws an IOException, the caught exception is only printed. If the original
        // has not been recycled yet, a separate copy of it is returned instead.
        Bitmap imagefinalBitmap = original;
        try {
            File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "temp.tmp");
            RandomAccessFile file = new RandomAccessFile(outputFile, "rw");

            int width = original.getWidth();
            int height = original.getHeight();
            Bitmap.Config type = original.getConfig();

            FileChannel channel = file.getChannel();

            // create a memory mapping of the file
            Buffer buf = channel.map(FileChannel.MapMode.READ_WRITE, 0, original.getRowBytes() * height);

            original.copyPixelsToBuffer(buf); // copy pixels into mapped memory
            original.recycle();
            System.gc();

            imagefinalBitmap = Bitmap.createBitmap(width, height, type);
            buf.position(0); // reposition the buffer back to the beginning of file

            imagefinalBitmap.copyPixelsFromBuffer(buf); // copy pixels back to second image

            // tidy up - close and delete the file
            channel.close();
            file.close();
            outputFile.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (imagefinalBitmap == original && !original.isRecycled()) {
            imagefinalBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        }
        return imagefinalBitmap;
    }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dslr_view_blur);
        // The banner container is shown only when the network is connected, myApplication exists
        // and canShowAds() returns true; in every other case it is GONE.
        RelativeLayout ad_lay = findViewById(R.id.ad_lay);
      int banner_shows =
              (CollageResources.isNetworkConnected(this) &&
                      myApplication != null && myApplication.canShowAds()) ? View.VISIBLE : View.GONE;
      ad_lay.setVisibility(banner_shows);
      // View.VISIBLE is 0, so this check loads the banner only in the case where the container was
      // just made visible.
      if (banner_shows == 0) {
          loadBanner();

      }

        // Created here but only added to frameLayout in applyBlur, once copiedBitmap exists to
        // fill it.
        this.brushView = new BrushView(this);
        brushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      this.touchImageView = findViewById(R.id.touchview);
      prefsManager = new BlurProcessor(getApplicationContext());

      this.frameLayout = findViewById(R.id.frame);
      // Working on a copy means Main_class.currentBitmap stays unchanged until the Save handler
      // replaces it.
      originalBitmap = Main_class.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
      displayMetrics = new DisplayMetrics();
        // BrushSettings.brushSize is static and is reset to 20 each time the activity is created;
        // the seek bar and each new BrushView read it later.
        BrushSettings.brushSize = 20;
      // For a 1400x1050 source the ratio is about 1.333, so the working bitmap becomes 700x525.
      this.originalBitmap = scaleToWidth(originalBitmap, 700);
      this.lowImageView = findViewById(R.id.imglow);
      this.frameView = findViewById(R.id.frame);
      this.blurButton = findViewById(R.id.blur);
      this.resetButton = findViewById(R.id.reset_button);
        resetText = findViewById(R.id.text_reset);
        eraserText = findViewById(R.id.text_eraser);
        blurText = findViewById(R.id.text_blur);
        sizeText = findViewById(R.id.text_size);
        zoomText = findViewById(R.id.text_zoom);
        titleText = findViewById(R.id.texttitleblur);
        applyText = findViewById(R.id.blureditapply);
        setLabels();
      this.grayButton = findViewById(R.id.gray);
        // Blur is the tool highlighted on entry, which matches the blurred layer that applyBlur
        // puts in place.
        blurButton.setImageResource(R.drawable.avc_blur_presed);
        blurText.setTextColor(getResources().getColor(R.color.text_color));
      this.sizeButton = findViewById(R.id.size);
      this.okButton = findViewById(R.id.okbtn);
      this.sizeSeekBar = findViewById(R.id.slider_view_seek_bar);
      this.zoomableView = findViewById(R.id.zoomble);
      this.zoomButton = findViewById(R.id.zoom);
      this.sliderView = findViewById(R.id.sliderview);
      // The sharp scaled image stays visible until applyBlur first clears this view and then sets
      // the blurred result.
      this.lowImageView.setImageBitmap(originalBitmap);
      this.adLoader = new AdLoader(this);
      // The loader stays up through the blur and the per-pixel copy; copyBitmap dismisses it.
      this.adLoader.show();
      // The Handler is created on the main thread, so applyBlur runs there too; the 100 ms delay
      // lets onCreate return and the loader appear before that work starts.
      new Handler().postDelayed(() -> Make_Me_Blur_Activity.this.applyBlur(), 100L);
        zoomButton.setOnClickListener(new ZoomClickListener());
        okButton.setOnClickListener(new SaveClickListener());
        sizeButton.setOnClickListener(new SizeClickListener());
        blurButton.setOnClickListener(new BlurClickListener());
        grayButton.setOnClickListener(new EraserClickListener());
        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Make_Me_Blur_Activity.this);
                // Feature id 1 is Window.FEATURE_NO_TITLE, which has to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.help_blur);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
                dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.border_custom));
                // This call replaces the border drawable set on the previous line, so the dialog
                // window ends up transparent.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WebView wv = (WebView) dialog.findViewById(R.id.webview);

                final WebSettings webSettings = wv.getSettings();
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                // With the asset base URL, the relative blur.gif in this inline HTML is loaded
                // from the app's assets folder.
                wv.loadDataWithBaseURL("file:///android_asset/", "<html>\n" +
                        "<body bgcolor=\"#00000000\">\n" +
                        "    <table width=\"100%\" height=\"100%\">\n" +
                        "        <tr>\n" +
                        "            <td align=\"center\" valign=\"center\">\n" +
                        "                <img src=\"blur.gif\">\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "</body>", "text/html", "utf-8", "");


                dialog.setCancelable(true);
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The help dialog fills the screen, dims what is behind it to 0.8 and sets full
                // brightness while it is open.
                dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.dimAmount = .8f;
                lp.screenBrightness=1.0f;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.show();
            }
        });
        // Reset drops every edit: it blurs originalBitmap again and puts a new BrushView on top
        // showing the sharp copiedBitmap, which is the same layering that applyBlur sets up.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
                resetButton.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            sliderView.setVisibility(View.INVISIBLE);
                            zoomText.setTextColor(getResources().getColor(R.color.Black));
                            blurText.setTextColor(getResources().getColor(R.color.text_color));
                            eraserText.setTextColor(getResources().getColor(R.color.Black));
                            resetText.setTextColor(getResources().getColor(R.color.Black));
                            sizeText.setTextColor(getResources().getColor(R.color.Black));
                            sizeButton.setImageResource(R.drawable.avc_size_unpresed);
                            grayButton.setImageResource(R.drawable.avc_eraser_unpresed);
                            resetButton.setImageResource(R.drawable.avc_reset_unpresed);
                            blurButton.setImageResource(R.drawable.avc_blur_presed);
                            zoomButton.setImageResource(R.drawable.zoom_unpresed1);

                            // BlurOptions is handed to the processor first and its radius is set
                            // after, the same order used in every blur pass in this class.
                            BlurOptions options = new BlurOptions();
                            prefsManager.setFilter(options);
                            options.setRadius(4.0F);
                                Make_Me_Blur_Activity.this.blurredBitmap = prefsManager.process(Make_Me_Blur_Activity.this.originalBitmap);
                            // The old BrushView and its strokes are removed, and the new view is
                            // added last so it draws above lowImageView.
                            frameLayout.removeView(brushView);
                            brushView = new BrushView(Make_Me_Blur_Activity.this);
                            frameLayout.addView(brushView);
                            brushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                brushView.setImageBitmap(Make_Me_Blur_Activity.this.copiedBitmap);
                                Make_Me_Blur_Activity.this.lowImageView.setImageBitmap(blurredBitmap);
                            // The new view gets the size last set with the seek bar, or 20 if the
                            // bar was never used.
                            brushView.setBrushSize(BrushSettings.brushSize);
                        } catch (Exception e) {
                            // Any failure in the reset steps is only printed, so the layers can be
                            // left partly updated.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
  }
    /**
     * Exits the same way as onBackPressed; the View parameter lets a view's click handler call it.
     */
    public void Blur_back(View View) {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Every tool listener follows this pattern: it starts the scale animation on the clicked view
     * and makes its changes in onAnimationEnd, so nothing happens until the animation finishes.
     */
    class ZoomClickListener implements View.OnClickListener {
        ZoomClickListener() {
        }

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // Each click flips zoomMode, and zoomableView is given the same value so
                        // the two views never disagree; Zoom is the only tool that keeps the
                        // current BrushView.
                        Make_Me_Blur_Activity.this.brushView.zoomMode = !Make_Me_Blur_Activity.this.brushView.zoomMode;
                        Make_Me_Blur_Activity.this.zoomableView.zoomMode = Make_Me_Blur_Activity.this.brushView.zoomMode;
                        // Every tool resets the highlights the same way: its own label gets
                        // text_color and its "presed" icon, and all the others get Black and their
                        // unpresed icons.
                        sliderView.setVisibility(View.INVISIBLE);
                        blurText.setTextColor(getResources().getColor(R.color.Black));
                        zoomText.setTextColor(getResources().getColor(R.color.text_color));
                        eraserText.setTextColor(getResources().getColor(R.color.Black));
                        resetText.setTextColor(getResources().getColor(R.color.Black));
                        sizeText.setTextColor(getResources().getColor(R.color.Black));
                        sizeButton.setImageResource(R.drawable.avc_size_unpresed);
                        grayButton.setImageResource(R.drawable.avc_eraser_unpresed);
                        resetButton.setImageResource(R.drawable.avc_reset_unpresed);
                        blurButton.setImageResource(R.drawable.avc_blur_unpresed);
                        zoomButton.setImageResource(R.drawable.zoom_presed);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // Turning the cache off and back on discards any cache built earlier, so
                        // buildDrawingCache records the views as they look now.
                        Make_Me_Blur_Activity.this.lowImageView.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.lowImageView.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.lowImageView.buildDrawingCache();
                        Make_Me_Blur_Activity.this.touchImageView.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.touchImageView.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.touchImageView.buildDrawingCache();
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.frameLayout.buildDrawingCache();
                        // Only frameLayout's cache is read. It contains both layers, so the saved
                        // image is the blurred bottom layer with the brush layer drawn over it.
                        Make_Me_Blur_Activity.this.workBitmap = Make_Me_Blur_Activity.this.frameLayout.getDrawingCache();
                        // An empty ByteArrayOutputStream gives a zero-length array, so
                        // pendingBytes ends up empty rather than null.
                        BrushSettings.pendingBytes = new ByteArrayOutputStream().toByteArray();
                        // The drawing cache bitmap belongs to frameLayout and is rebuilt or
                        // destroyed along with it, so Main_class keeps its own mutable ARGB_8888
                        // copy.
                        Main_class.currentBitmap = Make_Me_Blur_Activity.this.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Make_Me_Blur_Activity.this.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // The main screen's image view shows the edited bitmap before this
                        // activity finishes. If any step above throws, the exception is only
                        // printed and the activity stays open.
                        Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    /**
     * Size takes a snapshot first, so strokes made so far are kept in the new BrushView's bitmap
     * before the slider opens.
     */
    class SizeClickListener implements View.OnClickListener {

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        zoomText.setTextColor(getResources().getColor(R.color.Black));
                        sizeText.setTextColor(getResources().getColor(R.color.text_color));
                        eraserText.setTextColor(getResources().getColor(R.color.Black));
                        resetText.setTextColor(getResources().getColor(R.color.Black));
                        blurText.setTextColor(getResources().getColor(R.color.Black));
                        sliderView.setVisibility(View.VISIBLE);
                        sizeButton.setImageResource(R.drawable.avc_size_presed);
                        grayButton.setImageResource(R.drawable.avc_eraser_unpresed);
                        resetButton.setImageResource(R.drawable.avc_reset_unpresed);
                        blurButton.setImageResource(R.drawable.avc_blur_unpresed);
                        zoomButton.setImageResource(R.drawable.zoom_unpresed1);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.frameLayout.buildDrawingCache();
                        // Same off/on cache rebuild as in Save, so the snapshot includes the
                        // latest brush strokes.
                        Make_Me_Blur_Activity.this.workBitmap = Make_Me_Blur_Activity.this.frameLayout.getDrawingCache();
                        frameLayout.removeView(brushView);
                        brushView = new BrushView(Make_Me_Blur_Activity.this);
                        frameLayout.addView(brushView);
                        // The drawing cache bitmap is sent through copyThroughTempFile, so the
                        // bitmap given to the new BrushView is a separate copy. If the temp file
                        // step fails, a plain copy of the cache bitmap is used.
                        workBitmap = copyThroughTempFile(workBitmap);
                        brushView.setImageBitmap(workBitmap);
                        sliderView.setVisibility(View.VISIBLE);
                        // The bar starts at the current shared size. Setting the listener again
                        // replaces the previous one, so repeated Size clicks do not stack
                        // listeners.
                        sizeSeekBar.setProgress(BrushSettings.brushSize);
                        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

        /**
         * While the bar is dragged, the brush size and BrushView's static radius and colour follow
         * it and the view is redrawn; releasing the bar clears them and hides the slider.
         */
        class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
            SizeSeekBarListener() {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Make_Me_Blur_Activity.this.brushView.setBrushSize(sizeSeekBar.getProgress());
                // Storing the size in BrushSettings lets later tools give it to each new BrushView
                // they create.
                BrushSettings.brushSize = sizeSeekBar.getProgress();
                BrushView.brushRadius = progress;
                BrushView.brushColor = R.color.colorAccent;
                brushView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Radius 0 with a transparent colour is the state these static fields are returned
                // to when the drag ends.
                BrushView.brushRadius = 0;
                BrushView.brushColor = android.R.color.transparent;
                brushView.invalidate();
                sliderView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Blur blurs the current composite, including earlier edits, and puts that result in the
     * bottom layer. A new BrushView holding the sharp snapshot goes on top.
     */
    class BlurClickListener implements View.OnClickListener {
        BlurClickListener() {
        }

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        sliderView.setVisibility(View.INVISIBLE);
                        zoomText.setTextColor(getResources().getColor(R.color.Black));
                        blurText.setTextColor(getResources().getColor(R.color.text_color));
                        eraserText.setTextColor(getResources().getColor(R.color.Black));
                        resetText.setTextColor(getResources().getColor(R.color.Black));
                        sizeText.setTextColor(getResources().getColor(R.color.Black));
                        sizeButton.setImageResource(R.drawable.avc_size_unpresed);
                        grayButton.setImageResource(R.drawable.avc_eraser_unpresed);
                        resetButton.setImageResource(R.drawable.avc_reset_unpresed);
                        blurButton.setImageResource(R.drawable.avc_blur_presed);
                        zoomButton.setImageResource(R.drawable.zoom_unpresed1);
                        // Read before the children are removed and re-added, while lowImageView
                        // still has its laid-out size.
                        Make_Me_Blur_Activity.this.savedHeight = Make_Me_Blur_Activity.this.lowImageView.getHeight();
                        Make_Me_Blur_Activity.this.savedWidth = Make_Me_Blur_Activity.this.lowImageView.getWidth();
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.frameLayout.buildDrawingCache();
                        Make_Me_Blur_Activity.this.workBitmap = Make_Me_Blur_Activity.this.frameLayout.getDrawingCache();
                        BlurOptions options = new BlurOptions();
                        prefsManager.setFilter(options);
                        options.setRadius(4.0F);
                        // The source is the snapshot, so a second Blur click blurs an image that
                        // already contains the earlier blur.
                        Bitmap blurredBitmapNew = prefsManager.process(workBitmap);
                        frameLayout.removeView(brushView);
                        // Clearing all children and adding lowImageView before the new BrushView
                        // fixes the draw order, with the brush layer on top.
                        frameLayout.removeAllViews();
                        frameLayout.addView(lowImageView);
                        brushView = new BrushView(Make_Me_Blur_Activity.this);
                        frameLayout.addView(brushView);
                        // The static blurredBitmap is replaced by a copy scaled to lowImageView's
                        // size. createScaledBitmap throws if either saved size is 0, and the catch
                        // below then skips the remaining steps.
                        Make_Me_Blur_Activity.this.blurredBitmap = Bitmap.createScaledBitmap(blurredBitmap, Make_Me_Blur_Activity.this.savedWidth, Make_Me_Blur_Activity.this.savedHeight, false);
                        // The bottom layer shows the new blur of the snapshot, not the static
                        // blurredBitmap resized on the line above.
                        Make_Me_Blur_Activity.this.lowImageView.setImageBitmap(blurredBitmapNew);
                        workBitmap = copyThroughTempFile(workBitmap);
                        brushView.setImageBitmap(workBitmap);
                        brushView.setBrushSize(BrushSettings.brushSize);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }
    /**
     * The Eraser tool puts the sharp copiedBitmap in the bottom layer and the current composite
     * snapshot in a new BrushView above it.
     */
    class EraserClickListener implements View.OnClickListener {
        EraserClickListener() {
        }

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(Make_Me_Blur_Activity.this, R.anim.scale);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        sliderView.setVisibility(View.INVISIBLE);
                        zoomText.setTextColor(getResources().getColor(R.color.Black));
                        eraserText.setTextColor(getResources().getColor(R.color.text_color));
                        blurText.setTextColor(getResources().getColor(R.color.Black));
                        resetText.setTextColor(getResources().getColor(R.color.Black));
                        sizeText.setTextColor(getResources().getColor(R.color.Black));
                        sizeButton.setImageResource(R.drawable.avc_size_unpresed);
                        grayButton.setImageResource(R.drawable.avc_eraser_presed);
                        resetButton.setImageResource(R.drawable.avc_reset_unpresed);
                        blurButton.setImageResource(R.drawable.avc_blur_unpresed);
                        zoomButton.setImageResource(R.drawable.zoom_unpresed1);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(false);
                        Make_Me_Blur_Activity.this.frameLayout.setDrawingCacheEnabled(true);
                        Make_Me_Blur_Activity.this.frameLayout.buildDrawingCache();
                        Make_Me_Blur_Activity.this.workBitmap = Make_Me_Blur_Activity.this.frameLayout.getDrawingCache();
                        frameLayout.removeView(brushView);
                        brushView = new BrushView(Make_Me_Blur_Activity.this);
                        frameLayout.addView(brushView);
                        // After this, the bottom layer is the unblurred copy of originalBitmap,
                        // not a blurred image.
                        Make_Me_Blur_Activity.this.lowImageView.setImageBitmap(Make_Me_Blur_Activity.this.copiedBitmap);
                        workBitmap = copyThroughTempFile(workBitmap);
                        brushView.setImageBitmap(workBitmap);
                        brushView.setBrushSize(BrushSettings.brushSize);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

   /**
    * Activity.onBackPressed already finishes the activity; nothing is written back to Main_class
    * on this path.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      finish();
   }
    /**
     * First-time setup: blur originalBitmap for the bottom layer, copy it pixel by pixel for the
     * top layer, then add brushView so it draws above lowImageView.
     */
    private void applyBlur() {
    lowImageView.setImageBitmap(null);
        BlurOptions options = new BlurOptions();
        prefsManager.setFilter(options);
        options.setRadius(4.0F);
        blurredBitmap = prefsManager.process(originalBitmap);
        // The return value is ignored; copyBitmap stores its result in the static copiedBitmap,
        // which is read below. It also dismisses the loader and may show the intro dialog.
        copyBitmap(originalBitmap, adLoader);

    lowImageView.setImageBitmap(blurredBitmap);
        frameLayout.addView(brushView);
        brushView.setImageBitmap(copiedBitmap);

    }
    /**
     * Copies source pixel by pixel into a new bitmap of the same size and config. For a 700x525
     * image that is 367,500 pixels, each with four getPixel calls and one setPixel call, all on
     * the main thread. The result is stored in copiedBitmap and returned. The adLoader parameter
     * is only dismissed.
     */
    public Bitmap copyBitmap(Bitmap source, AdLoader adLoader) {
        Bitmap mut = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        int intX = source.getWidth();
        int intY = source.getHeight();
        for (int i = 0; i < intX; i++) {
            for (int j = 0; j < intY; j++) {
                int A = Color.alpha(source.getPixel(i, j));
                int R = Color.red(source.getPixel(i, j));
                int G = Color.green(source.getPixel(i, j));
                int B = Color.blue(source.getPixel(i, j));
                mut.setPixel(i, j, Color.argb(A, R, G, B));
            }
        }
        copiedBitmap = mut;
        // The loader shown in onCreate is dismissed here, after the heavy copy, and then the intro
        // dialog may open.
        adLoader.dismiss();
        showBlurDialog();

        return  copiedBitmap;
    }
    /**
     * Shows the animated intro dialog unless the "show_dialogblur" preference has been set to
     * false. The preference defaults to true, so the dialog appears on first use.
     */
    private void showBlurDialog() {
        SharedPreferences preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        final boolean b = preferences.getBoolean("show_dialogblur", true);
        if(b) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog_gif);

            // The dialog cannot be cancelled, so only the OK button closes it and saves the
            // checkbox choice.
            dialog.setCancelable(false);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            WebView wv = (WebView) dialog.findViewById(R.id.message);

            final WebSettings webSettings = wv.getSettings();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            wv.loadDataWithBaseURL("file:///android_asset/", "<html>\n" +
                    "<body bgcolor=\"white\">\n" +
                    "    <table width=\"100%\" height=\"100%\">\n" +
                    "        <tr>\n" +
                    "            <td align=\"center\" valign=\"center\">\n" +
                    "                <img src=\"blur.gif\">\n" +
                    "            </td>\n" +
                    "        </tr>\n" +
                    "    </table>\n" +
                    "</body>", "text/html", "utf-8", "");
            final CheckBox check = (CheckBox) dialog.findViewById(R.id.check);
            check.setText(MainActivity.localContext.getString(R.string.don_t_show_again));
            Button ok = (Button) dialog.findViewById(R.id.ok);
            ok.setText(MainActivity.localContext.getString(R.string.ok));


            dialog.findViewById(R.id.ok).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            SharedPreferences.Editor edit;
                            // The checkbox state is written on every OK press, so leaving it
                            // unchecked turns the dialog back on for later visits.
                            if (check.isChecked()) {
                                edit= preferences.edit();
                                edit.putBoolean("show_dialogblur", false);
                                edit.commit();

                            }else{
                                edit=preferences.edit();
                                edit.putBoolean("show_dialogblur", true);
                                edit.commit();

                            }
                            dialog.dismiss();

                        }
                    });
            dialog.show();
        }
        preferences.edit().commit();
    }
    /**
     * Scales source so its longer side equals viewer_size and keeps the aspect ratio. Landscape
     * 1400x1050 (ratio 1.333) gives 700x525. Portrait 1000x2000 (ratio 0.5) gives 350x700. Square
     * images take the else branch and become 700x700. Smaller sources are scaled up in the same
     * way.
     */
    public Bitmap scaleToWidth(Bitmap source, int viewer_size) {
        int dim_scale;

        Bitmap imbitmap = source;
        float ratio = (float) imbitmap.getWidth() / (float) imbitmap.getHeight();
        if (ratio > 1.0f) {
            // Landscape case: the width stays viewer_size and dim_scale becomes the height.
            dim_scale = (int) (((float) viewer_size) / ratio);
        } else {
            // Portrait or square case: viewer_size is reused as the width, so the height has to be
            // taken from it before it is overwritten.
            dim_scale = viewer_size;
            viewer_size = (int) (((float) viewer_size) * ratio);
        }
        return Bitmap.createScaledBitmap(source, viewer_size, dim_scale, true);

    }
    /**
     * Adds an AdView to add_bannerlayout and requests an anchored adaptive banner as wide as the
     * screen in dp.
     */
    public void loadBanner() {
        ViewGroup adContainer = (FrameLayout) findViewById(R.id.add_bannerlayout);
        BaseAdView bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is pixels divided by density; a 1080 px screen at density 2.625 gives 411
        // dp.
        int adWidth = (int) (widthPixels / density);
        bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        bannerAdView.loadAd(adRequest);
    }

}
