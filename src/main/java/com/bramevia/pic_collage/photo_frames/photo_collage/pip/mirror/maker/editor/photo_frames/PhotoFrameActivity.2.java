package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdLoader;
import background.BackgroundItem;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerTextView;

import h5.g_2;
import h5.h_2;
import h5.i_2;
import h5.k_2;
import h5.m_2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener{

    public static View.OnDragListener dragListenerPhoto,dragListenerSticker;
    public static AdLoader dialog;
    public static String fontName = "fn1.ttf";
    private Integer[] fontIcons;
    public FloatingActionButton actionButton;
    ImageAdapter adapter;
    float scaleFactor;

    public Animation showAnimation,hideAnimation,fabHideAnim;

    public AutoFitEditText textEditor;

    public Toast toast;
    public TextView toastText;

    CollageHelper colorPicker;
    String currentFolder;
    int backgroundColor,frameCount,offsetX,backgroundColor2;
    int frameIndexTwo;
    int lastTouchX;
    int borderColor;
    int defaultIndex;
    private ArrayList galleryItems;
    int touchMode = 0;
    private StickerTextView newTextSticker;
    LinearLayout bottomBar;
    public static LinearLayout bottomLayout;
    private int pendingIndex;
    private RelativeLayout childContainer, editPanel;
    private String folderPath = null;
    private boolean image3Cleared;
    private boolean editingExisting;
    RelativeLayout backgroundScroll;
    /**
     * The dialog appears until the user ticks the checkbox and presses OK. Pressing OK without the
     * tick keeps the flag true, so the dialog shows again next time.
     */
    private void showWelcomeDialog() {
        SharedPreferences prefs = getSharedPreferences("MyPreference", MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        final boolean shouldShowDialog = prefs.getBoolean("show_dialogphtfrm", true);

        if (shouldShowDialog) {
            final Dialog dialogGif;
            dialogGif = new Dialog(PhotoFrameActivity.this);
            dialogGif.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialogGif.setContentView(R.layout.custom_dialog_gif);
            // The dialog is not cancelable, so OK is the only way to close it and save the choice.
            dialogGif.setCancelable(false);
            dialogGif.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WebView webView = dialogGif.findViewById(R.id.message);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            // The asset base URL lets the relative image name resolve to a file under the app's
            // assets folder.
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
            checkBox.setText(MainActivity.localizedResources.getString(R.string.don_t_show_again));
            Button button = dialogGif.findViewById(R.id.ok);
            button.setText(MainActivity.localizedResources.getString(R.string.ok));
            ((Button) dialogGif.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Returns from the text edit panel to the background picker and bottom bar, deselecting every
     * sticker first.
     */
    private void showMainPanel( View view) {
        deselectAllStickers();
        this.backgroundScroll.setVisibility(View.VISIBLE);
        this.editPanel.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }
    /**
     * The result is stored in SplashScreenActivity's static fields, so other screens share this
     * ad. A load failure clears any ad that was held before.
     */
    private void loadInterstitialAd()
    {
        SplashScreenActivity.adRequest = new g_2.a_2().g();
        u5.a_2.b(this, getString(R.string.intertitial_splash_id), SplashScreenActivity.adRequest, new u5.b_2() {
            @Override
            public void a(m_2 loadAdError) {
                SplashScreenActivity.interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                setInterstitial((u5.a_2) obj);
            }

            public void setInterstitial(u5.a_2 interstitial) {
                SplashScreenActivity.interstitialAd = interstitial;
            }
        });
    }
    private void computeMidpoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 4.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 4.0f);
    }

    /**
     * Two passes are used. The first reads only the image bounds without allocating pixels, and
     * the second decodes at the sample size chosen from those bounds, which keeps large frame
     * resources from using up memory.
     */
    private Bitmap decodeSampledBitmap(int resourceId, int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);
        int calculateSampleSize = calculateSampleSize(options.outWidth, options.outHeight, i);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize;
        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }

    private void openShareActivity() {
        Intent intent = new Intent(getApplicationContext(), PhotoShare2.class);
        intent.putExtra("from", "collage");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * atan2 gives the angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees. A
     * caller comparing two readings has to deal with the jump at ±180. Both pointers must be down.
     */
    private float angleBetween(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    public static void loadPicturesFromFolder(ArrayList arrayList, String str, int i) {
        // The folder string is appended directly to the public Pictures path, so it must start
        // with a path separator. listFiles returns null when the folder is missing or unreadable,
        // and that case adds nothing.
        File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + str).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                // The extension check is case-sensitive, so names such as "IMG.JPG" are not
                // listed.
                return str.endsWith(".jpg") || str.endsWith(".jpeg") || str.endsWith(".png");
            }
        });
        if (listFiles != null && listFiles.length != 0) {
            for (File file : listFiles) {
                // A file that fails to decode is skipped, and the remaining files are still added.
                try {
                    BackgroundItem baseBackgroundItem = new BackgroundItem();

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

    /**
     * Built-in frame resources are added first and pictures from folderPath after them, so adapter
     * positions for the resources come before any saved images.
     */
    private void loadAllFrames() {
        for (Integer intValue : this.fontIcons) {
            int intValue2 = intValue.intValue();
            try {
                BackgroundItem baseBackgroundItem = new BackgroundItem();
                baseBackgroundItem.setResource(true, intValue2);
                baseBackgroundItem.setBitmap(decodeSampledBitmap(intValue2, 0));
                this.galleryItems.add(baseBackgroundItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadPicturesFromFolder(this.galleryItems, this.folderPath, 0);
    }

    /**
     * This is the distance between the first two pointers. For example, offsets of 3 and 4 px give
     * 5 px. The event must have at least two pointers, or getX(1) throws.
     */
    private float spacingBetween(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Only children with a visible border, that is the selected ones, get the colour. If several
     * are selected, the last one visited decides the stored defaultIndex, borderColor and
     * backgroundColor.
     */
    private void applyColorToBorderedViews(int color) {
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

    /**
     * The same dialog serves for a new sticker and for editing an existing one; the given text
     * pre-fills the field.
     */
    public void showTextInputDialog(String text) {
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
        textEditor.setHint(MainActivity.localizedResources.getString(R.string.enter_name));
        cross_text.setText(MainActivity.localizedResources.getString(R.string.cancel));
        done_text.setText(MainActivity.localizedResources.getString(R.string.ok));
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
                                             // Blank or whitespace-only input shows a toast and
                                             // keeps the dialog open.
                                             if (textEditor.getText().toString().trim().length() > 0) {


                                                 // Deselect first so that the new or edited sticker,
                                                 // selected below, is the only one with a visible
                                                 // border. That way applyColorToBorderedViews
                                                 // recolours just this sticker.
                                                 deselectAllStickers();
                                                 hideKeyboard();
                                                 dialog.dismiss();

                                                 // -16777216 is 0xFF000000, opaque black. It is used
                                                 // as both background and shadow colour for new text.
                                                 backgroundColor2 = -16777216;
                                                 lastTouchX = -16777216;
                                                 fontName = "fn1.ttf";
                                                 // -1 is 0xFFFFFFFF, opaque white, used as the
                                                 // default text colour.
                                                 defaultIndex = -1;
                                                 frameIndexTwo = 100;
                                                 frameCount = 4;
                                                 currentFolder = "0";
                                                 offsetX = 0;
                                                 String name = textEditor.getText().toString();
                                                 // Newlines are turned into spaces so the sticker
                                                 // text stays on one line.
                                                 name=name.replace("\n", " ");
                                                 // The box is 200x100 dp centred in the container.
                                                 // For example, a 1080 px wide container at density 3
                                                 // gives 540 - 300 = 240 px for X. The container must
                                                 // already be laid out, or its width is 0 and the box
                                                 // starts off-screen.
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
                                                 // editingExisting is cleared only after an edit is
                                                 // applied, so a cancelled edit leaves it set and the
                                                 // next OK still rewrites the last child instead of
                                                 // adding a new sticker.
                                                 if (editingExisting) {
                                                     ((StickerTextView) childContainer.getChildAt(childContainer.getChildCount() - 1)).setTextInfo(colorPicker, false);
                                                     ((StickerTextView) childContainer.getChildAt(childContainer.getChildCount() - 1)).setBorderVisibility(true);
                                                     editingExisting = false;
                                                 } else {
                                                     newTextSticker = new StickerTextView(PhotoFrameActivity.this);
                                                     childContainer.addView(newTextSticker);
                                                     newTextSticker.setTextInfo(colorPicker, false);
                                                     newTextSticker.setId(View.generateViewId());
                                                     newTextSticker.setTextStickerListener(PhotoFrameActivity.this);
                                                     newTextSticker.setBorderVisibility(true);
                                                 }

                                                 if (editPanel.getVisibility() == View.GONE) {
                                                     backgroundScroll.setVisibility(View.GONE);
                                                     editPanel.startAnimation(showAnimation);
                                                     bottomBar.setVisibility(View.GONE);
                                                     editPanel.setVisibility(View.VISIBLE);
                                                     // The floating button slides in 500 ms later, after
                                                     // the panel's show animation has had time to run.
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

    /**
     * The view must be laid out. A zero width or height makes createBitmap throw; that is caught
     * and null is returned. A null view also returns null.
     */
    public Bitmap captureView(View view) {

        Bitmap b = null;
        if (view != null) {
            try {
                b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);

                // draw renders the view and its children into the bitmap at their current state,
                // including any visible selection borders.
                view.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return b;
    }


    @Override
    public void onTextPanelOpened() {

    }


    @Override
    public void onTextPanelClosed() {
        // Nothing happens unless the edit panel is currently showing, so repeated close calls are
        // harmless.
        if (editPanel.getVisibility() == View.VISIBLE) {
            actionButton.startAnimation(fabHideAnim);
            actionButton.setVisibility(View.GONE);
            editPanel.startAnimation(hideAnimation);
            bottomBar.setVisibility(View.VISIBLE);
            // The listener is attached after startAnimation, but it still gets onAnimationStart
            // because the animation starts on the next frame. The panel is hidden at the start
            // rather than the end, so the hide animation plays while the view is already GONE.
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

    /**
     * textEditor is assigned only in showTextInputDialog, so this must not be called before that
     * dialog has been opened.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
    }

    public void loadBannerAd() {
        // Create a new ad view.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.add_bannerlayout);

        // The ad view is added to the container before the size is set and the request is made.
        k_2 adView = new i_2(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(adView);

        g_2 adRequest = new g_2.a_2().g();

        // Size the banner to the full screen width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // The adaptive banner needs the width in dp. For example, 1080 px at density 2.75 gives
        // about 392 dp, truncated by the int cast.
        float adWidth = (widthPixels / density);
        adView.setAdSize(h_2.a(this, (int) adWidth));

        adView.b(adRequest);

    }


    public void deselectAllStickers() {
        // childContainer may still be null before the layout is bound; in that case there is
        // nothing to deselect.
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

}
