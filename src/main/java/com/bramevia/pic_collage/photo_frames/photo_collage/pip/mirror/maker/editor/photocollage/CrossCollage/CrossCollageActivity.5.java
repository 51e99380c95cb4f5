package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import collage.editor.CollageResources;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import com.google.android.material.appbar.AppBarLayout;
import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerTextView;

/**
 * Editor screen for the cross-style collage. It owns the canvas of text stickers and colour
 * holders, the option panels and the aspect-ratio picker, and answers the adapter, sticker, seek
 * bar and colour callbacks it implements.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener,
        FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener,
        StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    /**
     * Static, so refreshPuzzleSettings and reapplyPuzzleSettings can reach it without an instance.
     * It outlives this activity and must be assigned before any of those helpers or
     * onPuzzleViewClicked runs.
     */
    public static CollageEngine collageView;
    private SeekBar firstSeekBar;
    ImageView frameImage;
    private SeekBar secondSeekBar;
    private SeekBar thirdSeekBar;
    private ThumbnailAdapter firstAdapter;
    private ThumbnailAdapter secondAdapter;
    private FrameAdapter frameGalleryAdapter;
    private FrameAdapter backgroundGalleryAdapter;
    private LinearLayout patternPanel;
    private LinearLayout optionsLayout2;
    private int currentPosition;
    private LinearLayout marginsLayout;
    LinearLayout backgroundPanel;
    private LinearLayout normalMarginsLayout;
    TextView hintTextView;
    public Toast toast;
    private LinearLayout borderPanel;
    CardView editImageCard;
    public TextView toastText;
    private LinearLayout collageItemsTab;
    private AppBarLayout appBar;
    ImageView previewImage;
    ImageView thumbImage;
    private ImageView bgSelectionImage1;
    private ImageView bgSelectionImage2;
    private ImageView bgSelectionImage3;
    public boolean fontPanelVisible;
    private ImageView flipImageA;
    private ImageView bgSelectionImage4;
    public AutoFitEditText editText;
    private ImageView flipImageB;
    private ImageView bgSelectionImage6;
    public Animation slideAnimation;
    private ImageView bgSelectionImage5;
    RelativeLayout fontPanelRoot;
    private ImageView bgSelectionImage7;
    private ImageView bgSelectionImage8;
    private RelativeLayout canvasLayout2;
    private ImageView bgSelectionImage9;
    private RelativeLayout bottomLayout;
    private ImageView bgSelectionImage10;
    private ImageView bgSelectionImage11;
    private TextView titleText;
    private ImageView bgSelectionImage12;
    TextView fontNameLabel;
    private ImageView bgSelectionImage13;
    private ImageView bgSelectionImage14;
    private Animation fadeAnimation;
    private StickerTextView activeSticker;
    LinearLayout bottomBar;
    private SharedPreferences.Editor prefsEditor;
    private Dialog hintDialog;
    ImageView backgroundImage;
    ImageView bokehButton;
    FloatingActionButton addButton;
    ImageView alignIconCenter;
    ImageView alignIconRight;
    public String fontFileName = "fn1.ttf";
    int textColor = Color.parseColor("#ffffff");
    int textSize = 100;
    /**
     * Holds a colour value despite its name. applyColorToStickers stores the chosen colour here
     * and addTextSticker passes it to setTextColor. addTextSticker resets it to -1, which as an
     * ARGB int is opaque white.
     */
    int selectedPosition = -1;
    int backgroundColor = Color.parseColor("#ffffff");
    /**
     * -16777216 is 0xFF000000, opaque black, the same value Color.BLACK gives in addTextSticker.
     */
    int shadowColor = -16777216;
    int shadowRadius = 4;
    int shadowOffset = 0;
    int outlineColor = -16777216;
    String textAlignment = "0";
    float letterSpacing = 0.0F;
    /**
     * Shared style holder for every new text sticker. It starts null and is dereferenced in
     * addTextSticker without a check, so it must be assigned before that method runs.
     */
    CollageHelper currentFrame = null;
    /**
     * When true, addTextSticker restyles the last child of canvasLayout2 instead of adding a new
     * sticker. That child must then be a StickerTextView or the cast throws.
     */
    private boolean isFirstLoad = false;
    public float scale = 1F;
    /**
     * Picks which margin panel showNormalPanel opens: "normal", "shape", or any other value for
     * the cross layout.
     */
    private String collageType = "cross";
    private int blurProgress = 0;
    /**
     * Set by the aspect-ratio pickers. Landscape and 4:3-like ratios store "allcollage"; square
     * and portrait ratios store "collage".
     */
    private String category = "collage";

    /**
     * Applies one colour to whichever canvas children show their selection border. A
     * StickerTextView takes it as text colour and a ColorChangeHolder as its fill. If none is
     * selected, nothing changes, including the fields.
     */
    private void applyColorToStickers(int color) {
        for (int index = 0; index < canvasLayout2.getChildCount(); index++) {
            View childView = canvasLayout2.getChildAt(index);
            if (childView instanceof StickerTextView) {
                StickerTextView sticker = (StickerTextView) childView;
                if (sticker.getBorderVisibility()) {
                    sticker.setTextColor(color);
                    // Records the colour so later stickers built in addTextSticker start from it,
                    // until addTextSticker resets it.
                    selectedPosition = color;
                    backgroundColor = color;
                }
            }
            if (childView instanceof ColorChangeHolder) {
                ColorChangeHolder colorView = (ColorChangeHolder) childView;
                if (colorView.getBorderVisbilty()) {
                    colorView.setColor(color);
                    textColor = color;
                }
            }
        }
    }

    private void closeDialogAndReset(Dialog dialog, View v) {
        hideKeyboard();
        dialog.dismiss();
    }

    /**
     * Turns the dialog text into a sticker. Blank or whitespace-only input keeps the dialog open
     * and shows a toast instead. On success the style fields return to their defaults before being
     * copied into currentFrame.
     */
    private void addTextSticker(Dialog dialog, View v) {
        // Runs before the empty-text check, so the app bar stays hidden even when the toast is
        // shown.
        appBar.setVisibility(View.GONE);
        if (editText.getText().toString().trim().length() > 0) {
            // Clears the other selection borders first, so only the new sticker is left selected
            // and colour or shadow changes reach only it.
            hideAllBorders();
            hideKeyboard();
            dialog.dismiss();

            // Reset the text style to its defaults for the new sticker
            outlineColor = Color.BLACK;
            shadowColor = Color.BLACK;
            fontFileName = "fn1.ttf";
            selectedPosition = -1;
            textSize = 100;
            shadowRadius = 4;
            textAlignment = "0";
            shadowOffset = 0;

            // Newlines become spaces, so a sticker always holds a single line of text.
            String text = editText.getText().toString().replace("\n", " ");

            currentFrame.setPosX(0);
            currentFrame.setPosY(0);
            // Gives a fixed 150x60 dp starting box at the canvas origin. The pixel size depends on
            // screen density, for example 150 dp at density 2.0 is 300 px.
            currentFrame.setWidth(DimensionUtils.dpToPx(this, 150));
            currentFrame.setHeight(DimensionUtils.dpToPx(this, 60));
            currentFrame.setText(text);
            currentFrame.setFontName(fontFileName);
            currentFrame.setTextColor(selectedPosition);
            currentFrame.setTextSize(textSize);
            currentFrame.setShadowColor(shadowColor);
            currentFrame.setShadowRadius(shadowRadius);
            currentFrame.setOutlineColor(outlineColor);
            currentFrame.setTextAlignment(textAlignment);
            currentFrame.setShadowOffset(shadowOffset);
            currentFrame.setLetterSpacing(letterSpacing);
            // Clears any extra info left in the shared currentFrame by an earlier sticker.
            currentFrame.setExtraInfo("");

            if (isFirstLoad) {

                ((StickerTextView) canvasLayout2.getChildAt(canvasLayout2.getChildCount() - 1)).setTextInfo(currentFrame, false);
                ((StickerTextView) canvasLayout2.getChildAt(canvasLayout2.getChildCount() - 1)).setBorderVisibility(true);
                isFirstLoad = false;
            } else {
                activeSticker = new StickerTextView(this);
                // Added before setTextInfo so the sticker is already attached to canvasLayout2
                // when its content is set.
                canvasLayout2.addView(activeSticker);
                activeSticker.setTextInfo(currentFrame, false);
                // A generated id keeps each sticker's id unique among the canvas children.
                activeSticker.setId(View.generateViewId());
                activeSticker.setTextStickerListener(this);
                activeSticker.setBorderVisibility(true);
            }

            // The style panel opens only when it is hidden. If it is already showing, it stays as
            // it is and no second delayed FontPanelRunnable is posted.
            if (bottomLayout.getVisibility() == View.GONE) {
                bottomLayout.startAnimation(slideAnimation);
                bottomLayout.setVisibility(View.VISIBLE);
                fontPanelRoot.setVisibility(View.GONE);
                fontNameLabel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.INVISIBLE);
                titleText.setText(getResources().getString(R.string.choose_fonts));
                // The font panel work is deferred 500 ms, so it runs after the slide-in animation
                // has had time to play.
                new Handler().postDelayed(new FontPanelRunnable(this), 500L);
            }

        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toastText.setText(getResources().getString(R.string.please_enter_text));
            toast.show();
        }
    }

    /**
     * A checked box stores erase_btn=false. commit() writes synchronously, so the setting is saved
     * before the dialog closes. Unchecked, the stored value is left untouched.
     */
    private void saveEraseHintPreference(CheckBox checkBox, View v) {
        if (checkBox.isChecked()) {
            prefsEditor.putBoolean("erase_btn", false);
            prefsEditor.commit();
        }
        hintDialog.dismiss();
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    /**
     * Closes the style panel and slides the font panel back in. The touch is always consumed, even
     * when the panel is already hidden.
     */
    private boolean onFontPanelTouch(View v, MotionEvent event) {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            hideAllBorders();
            addButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_right_out1));
            addButton.setVisibility(View.GONE);
            bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down1));
            bottomBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up1);
            fontPanelRoot.startAnimation(slideUp);
            // The listener is attached after startAnimation. It is in place before the animation
            // ends, because the animation is still running at that point.
            slideUp.setAnimationListener(new SlideUpAnimationListener(this));
        }
        return true;
    }

    private void onPanelItemSelected(PanelItem item, int position) {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            hideAllBorders();
            bottomLayout.setVisibility(View.GONE);
            fontPanelRoot.setVisibility(View.VISIBLE);
            fontPanelVisible = true;
            fontNameLabel.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }


    private void onCloseButtonClicked(View v) {
        onBackPressed();
    }

    private void onApplyClicked(View v) {
        applyChanges();
    }

    private void onFlipAClicked(View v) {
        flipImageA.startAnimation(fadeAnimation);
        // fadeAnimation is one instance shared by both flip images and the puzzle view, and each
        // click replaces its listener. Starting two of them close together leaves only the last
        // listener attached.
        fadeAnimation.setAnimationListener(new FlipImageAAnimationListener(this));
    }

    private void onFlipBClicked(View v) {
        frameImage.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new FrameImageAnimationListener(this));
    }

    private void onPuzzleViewClicked(View v){
        appBar.setVisibility(View.GONE);
        System.out.println("puzzleView1 " + collageView.getWidth() + " " + collageView.getHeight());
        flipImageB.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new FlipImageBAnimationListener(this));
        // Flags CollageResources to refresh the collage when this view is next used.
        CollageResources.pendingRefresh = true;
    }

    /**
     * Opens the margin panel that matches collageType.
     */
    private void showNormalPanel(View v) {
        if(collageType.equals("normal")){
            normalMarginsLayout.setVisibility(View.VISIBLE);
            borderPanel.setVisibility(View.GONE);
            marginsLayout.setVisibility(View.GONE);

        }else if(collageType.equals("shape")) {
            borderPanel.setVisibility(View.VISIBLE);
            normalMarginsLayout.setVisibility(View.GONE);
            marginsLayout.setVisibility(View.GONE);
        }else {
            borderPanel.setVisibility(View.GONE);
            normalMarginsLayout.setVisibility(View.GONE);
            marginsLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the branch, so marginsLayout is always visible, even in the "normal" and
        // "shape" cases where the branch hides it.
        marginsLayout.setVisibility(View.VISIBLE);
        collageItemsTab.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        bokehButton.setVisibility(View.GONE);
        alignIconCenter.setVisibility(View.GONE);
        alignIconRight.setVisibility(View.GONE);
        optionsLayout2.setVisibility(View.GONE);
    }

    private void showFilterPanel(View v) {
        marginsLayout.setVisibility(View.GONE);
        normalMarginsLayout.setVisibility(View.GONE);
        borderPanel.setVisibility(View.GONE);
        collageItemsTab.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.GONE);
        bokehButton.setVisibility(View.VISIBLE);
        alignIconCenter.setVisibility(View.GONE);
        alignIconRight.setVisibility(View.GONE);
        optionsLayout2.setVisibility(View.GONE);
    }

    /**
     * Each selectLayout method resizes the canvas to the given width:height ratio and shows only
     * its own tick image. The mapping is not in numeric order: 1:1→1, 2:3→2, 3:4→3, 3:5→4, 6:4→5,
     * 4:5→6, 4:3→7, 9:16→8, 5:6→9, 5:7→10, 16:9→11, 8:5→12, 1:2→13, 2:1→14.
     */
    private void selectLayoutSixByFour(View v) {
        resizeCanvas(6, 4);
        category = "allcollage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.VISIBLE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutFourByThree(View v) {
        resizeCanvas(4, 3);
        category = "allcollage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.VISIBLE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutNineBySixteen(View v) {
        resizeCanvas(9, 16);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.VISIBLE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutFiveBySix(View v) {
        resizeCanvas(5, 6);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.VISIBLE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutFiveBySeven(View v) {
        resizeCanvas(5, 7);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.VISIBLE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutSixteenByNine(View v) {
        resizeCanvas(16,9);
        category = "allcollage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.VISIBLE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutEightByFive(View v) {
        resizeCanvas(8,5);
        category = "allcollage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.VISIBLE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutOneByTwo(View v) {
        resizeCanvas(1,2);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.VISIBLE);
        bgSelectionImage14.setVisibility(View.GONE);
    }
    private void selectLayoutTwoByOne(View v) {
        resizeCanvas(2,1);
        category = "allcollage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.VISIBLE);
    }

    /**
     * Checking sets the shadow progress of the selected sticker(s) to 5 and unchecking sets it to
     * 0. Unselected stickers keep their shadow.
     */
    private void onTextShadowToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int index = 0; index < canvasLayout2.getChildCount(); index++) {
                View childView = canvasLayout2.getChildAt(index);
                if (childView instanceof StickerTextView) {
                    StickerTextView sticker = (StickerTextView) childView;
                    if (sticker.getBorderVisibility()) {
                        sticker.setTextShadowProg(5);
                    }
                }
            }
        } else {
            for (int index = 0; index < canvasLayout2.getChildCount(); index++) {
                View childView = canvasLayout2.getChildAt(index);
                if (childView instanceof StickerTextView) {
                    StickerTextView sticker = (StickerTextView) childView;
                    if (sticker.getBorderVisibility()) {
                        sticker.setTextShadowProg(0);
                    }
                }
            }
        }
    }

    private void showStickerPanel(View v) {
        optionsLayout2.setVisibility(View.VISIBLE);
        marginsLayout.setVisibility(View.GONE);
        normalMarginsLayout.setVisibility(View.GONE);
        borderPanel.setVisibility(View.GONE);
        collageItemsTab.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        bokehButton.setVisibility(View.GONE);
        alignIconCenter.setVisibility(View.VISIBLE);
        alignIconRight.setVisibility(View.GONE);
    }

    /**
     * Despite its name, this only runs resetBackground.
     */
    private void onSaveClicked(View v) {
        resetBackground();
    }

    private void hideHintCard(View v){
        editImageCard.setVisibility(View.GONE);
    }
    private void showAlignPanel(View v) {
        marginsLayout.setVisibility(View.GONE);
        normalMarginsLayout.setVisibility(View.GONE);
        borderPanel.setVisibility(View.GONE);
        collageItemsTab.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        bokehButton.setVisibility(View.GONE);
        alignIconCenter.setVisibility(View.GONE);
        alignIconRight.setVisibility(View.VISIBLE);
        optionsLayout2.setVisibility(View.GONE);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
    private void selectLayoutOneByOne(View v) {
        resizeCanvas(1,1);
        category = "collage";
        bgSelectionImage1.setVisibility(View.VISIBLE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutTwoByThree(View v) {
        resizeCanvas(2,3);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.VISIBLE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutThreeByFour(View v) {
        resizeCanvas(3,4);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.VISIBLE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutThreeByFive(View v) {
        resizeCanvas(3,5);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.VISIBLE);
        bgSelectionImage6.setVisibility(View.GONE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    private void selectLayoutFourByFive(View v) {
        resizeCanvas(4,5);
        category = "collage";
        bgSelectionImage1.setVisibility(View.GONE);
        bgSelectionImage2.setVisibility(View.GONE);
        bgSelectionImage3.setVisibility(View.GONE);
        bgSelectionImage4.setVisibility(View.GONE);
        bgSelectionImage6.setVisibility(View.VISIBLE);
        bgSelectionImage5.setVisibility(View.GONE);
        bgSelectionImage7.setVisibility(View.GONE);
        bgSelectionImage8.setVisibility(View.GONE);
        bgSelectionImage9.setVisibility(View.GONE);
        bgSelectionImage10.setVisibility(View.GONE);
        bgSelectionImage11.setVisibility(View.GONE);
        bgSelectionImage12.setVisibility(View.GONE);
        bgSelectionImage13.setVisibility(View.GONE);
        bgSelectionImage14.setVisibility(View.GONE);
    }

    // Re-applies the current corner radius and padding so the collage view redraws its pieces
    private static void refreshPuzzleSettings() {
        collageView.setPieceRadian(collageView.getPieceRadian());
        collageView.setPiecePadding(collageView.getPiecePadding());
    }

    private static void reapplyPuzzleSettings() {
        collageView.setPieceRadian(collageView.getPieceRadian());
        collageView.setPiecePadding(collageView.getPiecePadding());
    }
}
