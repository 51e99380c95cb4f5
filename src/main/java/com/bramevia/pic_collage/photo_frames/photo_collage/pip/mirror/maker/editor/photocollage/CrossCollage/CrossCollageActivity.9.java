package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.kprogresshud.ProgressHud;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.Normal_Collage.classic.CustomTextFragment;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import collage.BaseCollageFragment;
import collage.CollageSettings;
import gesture.CollageFragment;
import app.collage.gesture.FragmentCallback;
import res.CollageResources;
import app.frames.FrameAdapter;
import stickers.ColorChangeHolder;
import stickers.StickerTextView;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    public static CollageEngine puzzleView = null;
    public static Bitmap sharedBitmap = null;
    private float canvasWidth;
    public ProgressHud progressHud;
    MyApplication app = MyApplication.getInstance();
    DisplayMetrics displayMetrics;
    public ConstraintLayout canvasLayout;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout canvasLayout2;
    private CollageFragment collageController;
    private TextView titleText;
    private ImageView flipImageB;
    public TextView label;
    public  AutoFitEditText editText;
    private LinearLayout backgroundPanel;
    private FrameAdapter backgroundGalleryAdapter;
    private FrameAdapter backgroundPickerTwo;
    private SeekBar firstSeekBar;
    private SeekBar blurSeekBar;
    private SharedPreferences.Editor prefsEditor;

    LinearLayout bottomBar;

    private int[] fontNames = CollageResources.gridDIds;
    private int[] frameIds = CollageResources.grid1Ids;
    private Integer collageType3;
    private CollageSettings.FrameCount frameCount;
    private  int selectedIndex = 0;

    private BaseCollageFragment currentFragment;
    private String collageType = "cross";


    /**
     * Picks the frame id set for collageType3, adds a new CustomTextFragment tagged "2f1", and
     * then removes the fragment that was current before. collageType3 is unboxed by the switch, so
     * it must be set before this call; a null value throws. Values outside 1 to 9 keep the
     * previous frameIds.
     */
    void loadNormalCollage() {
        FragmentManager fragmentManager = getFragmentManager();
        Bundle extras = getIntent().getExtras();
        CustomTextFragment collageFragmentTwo = new CustomTextFragment();
        switch (this.collageType3) {
            case 1:
                this.frameIds = CollageResources.grid1Ids;
                break;
            case 2:
                this.frameIds = CollageResources.frame22Ids;
                break;
            case 3:
                this.frameIds = CollageResources.frame33Ids;
                break;
            case 4:
                this.frameIds = CollageResources.frame44Ids;
                break;
            case 5:
                this.frameIds = CollageResources.frame55Ids;
                break;
            case 6:
                this.frameIds = CollageResources.frame66Ids;
                break;
            case 7:
                this.frameIds = CollageResources.frame77Ids;
                break;
            case 8:
                this.frameIds = CollageResources.frame88Ids;
                break;
            case 9:
                this.frameIds = CollageResources.frame99Ids;
                break;
            default:
                break;
        }


            collageFragmentTwo.setArguments(extras);
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            try {
                beginTransaction.add(R.id.fragment_layout, collageFragmentTwo, "2f1");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Committing in finally means the transaction is still committed when add throws.
                beginTransaction.commit();
            }
            Fragment collageFragment2 = this.currentFragment;
            if (collageFragment2 != null) {
                String tag = collageFragment2.getTag();
                // The reference is cleared before removal, so currentFragment never points at a
                // fragment that has been removed. It is set to the new fragment at the end.
                this.currentFragment = null;
                FragmentTransaction beginTransaction2 = fragmentManager.beginTransaction();
                try {
                    Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tag);
                    if (findFragmentByTag != null) {
                        beginTransaction2.remove(findFragmentByTag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    beginTransaction2.commit();
                    fragmentManager.popBackStack();
                }
            }
            collageFragmentTwo.collageType = this.collageType3;
            this.currentFragment = collageFragmentTwo;
            System.gc();
        }

    public void showTextDialog(String text) {

        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, or the window throws.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(1024, 256);
        dialog.getWindow().getAttributes().dimAmount = 0.0f;
        // The dialog can be closed only through its two buttons.
        dialog.setCancelable(false);
        // A ColorDrawable with color 0 makes the window background fully transparent, so only the
        // dialog layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(17);
        dialog.setContentView(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.layout.newtext_custom_dialog_text);
        editText = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.auto_fit_edit_text);
        TextView btnCancel = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.btnCancelDialog);
        TextView btnOK = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.btnAddTextSDialog);
        btnCancel.setText(MainActivity.appContext.getString(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.string.cancel));
        btnOK.setText(MainActivity.appContext.getString(R.string.ok));
        editText.setHint(MainActivity.appContext.getString(R.string.enter_name));
        editText.setText(text);
        btnCancel.setOnClickListener(view -> closeDialogAndReset(dialog, view));
        btnOK.setOnClickListener(view -> addTextSticker(dialog, view));
        dialog.show();
    }

    /**
     * Selects the icon set for the current frameCount. A null frameCount throws on the switch, and
     * unmatched values keep the previous set.
     */
    void updateFrameLayouts() {
        getFragmentManager();
        getIntent().getExtras();
        switch (this.frameCount) {

            case SINGLEFRAMES:
                this.fontNames = CollageResources.gridSquareIds;
                break;
            case TWOFRAMES:
                this.fontNames = CollageResources.gridDIds;
                break;
            case THREEFRAMES:
                this.fontNames = CollageResources.grid33Ids;
                break;
            case FOURFRAMES:
                this.fontNames = CollageResources.grid44Ids;
                break;
            case FIVEFRAMES:
                this.fontNames = CollageResources.maskIconIds;
                break;
            case SIXFRAMES:
                this.fontNames = CollageResources.grid66Ids;
                break;
            case SEVENFRAMES:
                this.fontNames = CollageResources.grid77Ids;
                break;
            case EIGHTFRAMES:
                this.fontNames = CollageResources.grid88Ids;
                break;
            case NINEFRAMES:
                this.fontNames = CollageResources.grid99Ids;
                break;
            default:

                break;
        }



    }

    public void loadBannerAd() {
        FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);
        h5.k_2 adView = new h5.i_2(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        h5.g_2 adRequest = new h5.g_2.a_2().g();

        final DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // Converts the screen width from pixels to dp for the ad size. For example, 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Ad size for the screen width in dp
        h5.h_2 adSize = h5.h_2.a(this, adWidth);
        adView.setAdSize(adSize);


        adView.b(adRequest);
    }
    // Applies layout asynchronously
    public void applyLayoutAsync(final int photoCount, final int frameIndex) {

        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                progressHud.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    Thread.sleep(700L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> applyLayoutOnUi(photoCount, frameIndex));
                puzzleView.post(this::finishLayoutOnUi);
                return null;
            }

            private void applyLayoutOnUi(int photoCount, int frameIndex) {
                applyLayout(photoCount, frameIndex);
            }

            private void finishLayoutOnUi() {
                finishLayout();
            }

            @Override
            protected void onPostExecute(String result) {
                // collageType is changed only after the background step ends, so "cross" takes
                // effect once the progress indicator is dismissed.
                progressHud.dismiss();
                collageType = "cross";
            }
        }.execute();
    }

    // Switches modes asynchronously
    public void applyModeAsync(final String frameCount) {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                progressHud.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    Thread.sleep(700L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (frameCount.equals("normal")) {
                    showCollageFragment(true);
                } else {
                    showFragment(true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                progressHud.dismiss();

                // The mode name passed in becomes collageType. The value "normal" selects the
                // collage fragment, and any other value selects showFragment.
                collageType = frameCount;
            }
        }.execute();
    }

    // Hides all borders in StickerTextView and ColorChangeHolder
    public void hideAllBorders() {
        if (canvasLayout2 != null) {
            for (int i = 0; i < canvasLayout2.getChildCount(); i++) {
                View stickerView = canvasLayout2.getChildAt(i);

                // Handle StickerTextView
                if (stickerView instanceof StickerTextView) {
                    ((StickerTextView) stickerView).setBorderVisibility(false);
                }

                if (stickerView instanceof ColorChangeHolder) {
                    ((ColorChangeHolder) stickerView).setBorderVisibility(false);
                }
            }
        }
    }

    // Captures bitmap from a given view
    public Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = null;
        if (view != null) {
            try {
                viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(viewBitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return viewBitmap;
    }

    public void resetBackground() {
        // Restores the first gradient on every surface that shows a background. It also replaces
        // the overlay with a 10x10 ARGB_8888 bitmap, which starts fully transparent.
        this.backgroundPanel.setVisibility(View.GONE);
        puzzleView.setBackgroundResource(CollageResources.gradeFilterIds[0]);

        //replace the overlay with a blank bitmap
        CollageSettings.overlayBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        CollageSettings.screenWidth = 2;
        CollageSettings.frameHeight = CollageResources.gradeFilterIds[0];
        if (BaseCollageFragment.overlayLayout != null) {
            BaseCollageFragment.overlayLayout.setBackgroundResource(CollageSettings.frameHeight);
        }


        CollageSettings.screenHeight = 2;
        CollageSettings.frameWidth = CollageResources.gradeFilterIds[0];
        if (this.collageController != null) {
            this.collageController.container.setBackgroundResource(CollageResources.gradeFilterIds[0]);
            this.collageController.container.invalidate();
        }


        // The stored positions reset the gradient choice to 0 and the background choice to -1. The
        // adapters are reset afterwards so their selection matches the stored state.
        this.prefsEditor.putInt("gpos", 0).commit();
        this.prefsEditor.putInt("bpos", -1).commit();
        backgroundGalleryAdapter.reset();
        backgroundPickerTwo.reset();
    }

    /**
     * Helper Function to Resize Canvas
     */
    public void resizeCanvas(int widthSize, int heightSize) {
        int parentHeight;
        int parentWidth;
        int displayScreenMin = displayMetrics.widthPixels;
        // Both arguments are the width, so only the screen width affects the size.
        int minValue = Math.min(displayScreenMin, displayScreenMin);
        int minVal = minValue * 8;
        parentWidth = minVal / 9;
        parentHeight = parentWidth;

        //calculate canvas width and height
        if (widthSize != 0 && heightSize != 0) {
            if (widthSize > heightSize) {
                int scaledVal1 = heightSize * parentWidth;
                int scaledVal2 = widthSize;
                parentHeight = scaledVal1 / scaledVal2;
            } else {
                int scaled = widthSize * parentWidth;
                int divided = scaled / heightSize;
                parentHeight = parentWidth;
                parentWidth = divided;
            }
        }

        //set canvas params and invalidate canvas
        layoutParams = new RelativeLayout.LayoutParams(parentWidth, parentHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, 50, 0, 0);
        canvasLayout.setLayoutParams(layoutParams);
        canvasLayout.invalidate();

        //refresh collage view
        if (puzzleView != null) {
            // The collage refresh is posted so that it runs after the new layout params have been
            // applied.
            new Handler().post(CrossCollageActivity::refreshPuzzleSettings);
        }
        //refresh fragment in shape mode
        if (collageType.equals("shape")) {
            showFragment(true);
        }
    }

    /**
     * Blurs a scaled copy of the bitmap with a stack blur and returns it; the input bitmap is left
     * unchanged. Each output channel is a weighted average over 2*radius+1 neighbours,
     * horizontally and then vertically, with edge pixels repeated past the borders. Alpha is
     * carried over from the scaled copy.
     */
    public Bitmap blurBitmap(Bitmap bitmap, float scaleFactor, int radius) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(bitmap.getWidth() * scaleFactor),
                Math.round(bitmap.getHeight() * scaleFactor),
                false
        );

        Bitmap blurredBitmap = resizedBitmap.copy(resizedBitmap.getConfig(), true);

        // Any radius below 1 yields null even though the scaled copy has already been made, so
        // callers must handle a null result.
        if (radius < 1) {
            return null;
        }

        int width = blurredBitmap.getWidth();
        int height = blurredBitmap.getHeight();
        int pixelCount = width * height;

        int[] pixels = new int[pixelCount];
        blurredBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int maxX = width - 1;
        int maxY = height - 1;
        int diameter = radius + radius + 1;

        int[] blurredRed = new int[pixelCount];
        int[] blurredGreen = new int[pixelCount];
        int[] blurredBlue = new int[pixelCount];

        int[] xMin = new int[Math.max(width, height)];
        // For radius 2 the window weights are 1,2,3,2,1, which sum to 9, and (2+2+2)>>1 = 3 gives
        // divisor 3*3 = 9. In general the weights sum to (radius+1)^2, so the divisor equals the
        // total weight.
        int divisorIndex = (radius + radius + 2) >> 1;
        int divisor = divisorIndex * divisorIndex;
        int dividerSize = 256 * divisor;
        // A lookup table replaces one division per channel and pixel. Its size 256*divisor covers
        // the largest weighted sum, 255*divisor, so the index stays in range. For radius 2 the
        // table has 2304 entries.
        int[] divider = new int[dividerSize];

        for (int i = 0; i < dividerSize; i++) {
            divider[i] = i / divisor;
        }

        // This is a ring buffer holding the diameter RGB triples in the current window.
        // stackPointer marks the centre, and (stackPointer - radius + diameter) % diameter is the
        // oldest entry.
        int[][] stackArray = new int[diameter][3];
        int stackPointer;
        int stackStart;
        int[] currentStack;
        int sumRed, sumGreen, sumBlue, sumInRed, sumInGreen, sumInBlue, sumOutRed, sumOutGreen, sumOutBlue;

        int radiusPlus1 = radius + 1;
        int yi = 0;
        int yw = 0;

        // Horizontal blur pass
        for (int y = 0; y < height; y++) {
            sumRed = sumGreen = sumBlue = 0;
            sumInRed = sumInGreen = sumInBlue = 0;
            sumOutRed = sumOutGreen = sumOutBlue = 0;

            // Primes the window for each row with pixel 0 repeated on the left of the row. Samples
            // with i <= 0 count toward the outgoing sum and those with i > 0 toward the incoming
            // sum.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[yi + Math.min(maxX, Math.max(i, 0))];
                currentStack = stackArray[radius + i];
                currentStack[0] = (pixel & 0xFF0000) >> 16;
                currentStack[1] = (pixel & 0xFF00) >> 8;
                currentStack[2] = pixel & 0xFF;

                int rate = radiusPlus1 - Math.abs(i);
                sumRed += currentStack[0] * rate;
                sumGreen += currentStack[1] * rate;
                sumBlue += currentStack[2] * rate;

                if (i > 0) {
                    sumInRed += currentStack[0];
                    sumInGreen += currentStack[1];
                    sumInBlue += currentStack[2];
                } else {
                    sumOutRed += currentStack[0];
                    sumOutGreen += currentStack[1];
                    sumOutBlue += currentStack[2];
                }
            }

            stackPointer = radius;

            for (int x = 0; x < width; x++) {
                // Each step shifts the window one pixel. The outgoing half is subtracted, the
                // oldest sample is replaced by the next pixel to the right (clamped to maxX), and
                // one sample moves from the incoming sum to the outgoing sum. This keeps the sums
                // exact without re-adding the whole window.
                blurredRed[yi] = divider[sumRed];
                blurredGreen[yi] = divider[sumGreen];
                blurredBlue[yi] = divider[sumBlue];

                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;

                stackStart = stackPointer - radius + diameter;
                currentStack = stackArray[stackStart % diameter];

                sumOutRed -= currentStack[0];
                sumOutGreen -= currentStack[1];
                sumOutBlue -= currentStack[2];

                // The clamped right-hand offsets are the same for every row, so they are computed
                // on row 0 and reused.
                if (y == 0) xMin[x] = Math.min(x + radius + 1, maxX);

                int pixel = pixels[yw + xMin[x]];
                currentStack[0] = (pixel & 0xFF0000) >> 16;
                currentStack[1] = (pixel & 0xFF00) >> 8;
                currentStack[2] = pixel & 0xFF;

                sumInRed += currentStack[0];
                sumInGreen += currentStack[1];
                sumInBlue += currentStack[2];

                sumRed += sumInRed;
                sumGreen += sumInGreen;
                sumBlue += sumInBlue;

                stackPointer = (stackPointer + 1) % diameter;
                currentStack = stackArray[stackPointer % diameter];

                sumOutRed += currentStack[0];
                sumOutGreen += currentStack[1];
                sumOutBlue += currentStack[2];

                sumInRed -= currentStack[0];
                sumInGreen -= currentStack[1];
                sumInBlue -= currentStack[2];

                yi++;
            }
            yw += width;
        }

        // Vertical blur pass
        for (int x = 0; x < width; x++) {
            sumRed = sumGreen = sumBlue = 0;
            sumInRed = sumInGreen = sumInBlue = 0;
            sumOutRed = sumOutGreen = sumOutBlue = 0;

            // Starting radius rows above the top means Math.max(0, yp) repeats row 0 for the
            // samples above the image.
            int yp = -radius * width;

            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                currentStack = stackArray[i + radius];

                currentStack[0] = blurredRed[yi];
                currentStack[1] = blurredGreen[yi];
                currentStack[2] = blurredBlue[yi];

                int rate = radiusPlus1 - Math.abs(i);

                sumRed += blurredRed[yi] * rate;
                sumGreen += blurredGreen[yi] * rate;
                sumBlue += blurredBlue[yi] * rate;

                if (i > 0) {
                    sumInRed += currentStack[0];
                    sumInGreen += currentStack[1];
                    sumInBlue += currentStack[2];
                } else {
                    sumOutRed += currentStack[0];
                    sumOutGreen += currentStack[1];
                    sumOutBlue += currentStack[2];
                }

                // Stops advancing once the last row is reached, so a tall window on a short image
                // keeps sampling row maxY rather than reading past the end.
                if (i < maxY) {
                    yp += width;
                }
            }

            yi = x;
            stackPointer = radius;

            for (int y = 0; y < height; y++) {
                // Keeps the original alpha byte and writes back only the blurred RGB.
                pixels[yi] = (pixels[yi] & 0xFF000000) | (divider[sumRed] << 16) | (divider[sumGreen] << 8) | divider[sumBlue];

                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;

                stackStart = stackPointer - radius + diameter;
                currentStack = stackArray[stackStart % diameter];

                sumOutRed -= currentStack[0];
                sumOutGreen -= currentStack[1];
                sumOutBlue -= currentStack[2];

                // Reuses xMin as a cache of row offsets for the column pass. It is filled on
                // column 0, and its length of max(width, height) fits either use.
                if (x == 0) xMin[y] = Math.min(y + radiusPlus1, maxY) * width;

                int pixel = x + xMin[y];
                currentStack[0] = blurredRed[pixel];
                currentStack[1] = blurredGreen[pixel];
                currentStack[2] = blurredBlue[pixel];

                sumInRed += currentStack[0];
                sumInGreen += currentStack[1];
                sumInBlue += currentStack[2];

                sumRed += sumInRed;
                sumGreen += sumInGreen;
                sumBlue += sumInBlue;

                stackPointer = (stackPointer + 1) % diameter;
                currentStack = stackArray[stackPointer];

                sumOutRed += currentStack[0];
                sumOutGreen += currentStack[1];
                sumOutBlue += currentStack[2];

                sumInRed -= currentStack[0];
                sumInGreen -= currentStack[1];
                sumInBlue -= currentStack[2];

                yi += width;
            }
        }

        blurredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurredBitmap;
    }


}
