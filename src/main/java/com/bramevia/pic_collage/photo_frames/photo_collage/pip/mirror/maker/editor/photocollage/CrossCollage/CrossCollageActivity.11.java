package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.kprogresshud.ProgressHud;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import collage.CollagePreview;
import collage.CollageSettings;
import fragments.CollageFragment;
import app.collage.gesture.FragmentCallback;
import app.frames.FrameAdapter;
import layouts.CollageLayoutData;
import layouts.CollageLayoutFactory;
import ads.LocaleUtils;
import pager.CollagePagerAdapter;
import resources.CollageResources;
import utils.CollageHelper;
import utils.ColorPickerView;
import utils.DimensionUtils;
import utils.StickerTextView;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorPickerView.ColorChangeListener {
    private FrameAdapter backgroundPickerTwo;

    private LinearLayout optionsLayout2;
    private LinearLayout marginLayout;
    private LinearLayout normalMarginsLayout;
    private LinearLayout borderPanel;
    private LinearLayout marginsLayout;
    ImageView alignIconLeft;
    ImageView alignIconCenter;
    ImageView alignIconRight;
    ImageView alignIconJustify;
    private LinearLayout layoutTab;
    private LinearLayout optionsLayout8;
    private LinearLayout borderTab;
    private LinearLayout collageItemsTab;
    /**
     * This static field is shared across all instances and survives the activity being recreated.
     */
    public static int clickPosition = 0;
    /**
     * This static bitmap outlives the activity unless it is cleared explicitly.
     */
    public static Bitmap resultBitmap;
    private CollageSettings.FrameCount frameCount;
    public Animation slideAnimation,slideAnimation2;
    public Animation panelSlideOutAnimation;
    public Animation rotateAnimation;
    public Animation fadeOutAnimation;
    LinearLayout patternPanel;
    private LinearLayout backgroundPanel;
    CardView editImageCard;
    TextView closeButton;
    FloatingActionButton fab;
    private ImageView bgSelectionImage1, bgSelectionImage2, bgSelectionImage3, bgSelectionImage4, bgSelectionImage5,
            bgSelectionImage6, bgSelectionImage7, bgSelectionImage8, bgSelectionImage9, bgSelectionImage10,
            bgSelectionImage11, bgSelectionImage12, bgSelectionImage13, bgSelectionImage14;
    private RelativeLayout fontLayout, filterPanel;
    private RelativeLayout.LayoutParams layoutParams;
    private SeekBar widthSeekBar, radiusSeekBar;
    private ImageStripAdapter frameAdapter, firstAdapter;
    private CollageLayoutData collageLayoutData;

    TextView colorButton5, colorButton6, colorButton7, colorButton8, colorButton9, colorButton10,
            colorButton11, colorButton12, colorButton13, colorButton14,
            colorButton15, colorButton16, colorButton17, colorButton18;

    /**
     * The static engine is reached through the class name from listeners, including the background
     * color callback.
     */
    public static CollageEngine puzzleView;
    TextView widthLabel, colorLabel, radiusLabel;
    TextView addLabel,shadowLabel;
    public TextView infoText;
    TextView saveLabel, collageLabel, effectLabel, backgroundLabel;
    TextView normalLabel, blurLabel, resetLabel, stickerLabel, gradeLabel, borderWidthLabel, cornerRadiusLabel,
            collageMarginLabel, collageRatioLabel, collageLayoutLabel,zoomLabel;
    TextView zoomingLabel,editControlColorLabel;
    int screenWidth, screenHeight;
    private float canvasWidth, canvasHeight;
    DisplayMetrics displayMetrics;
    private Integer collageType3;

    public int collageType2, pieceSize, themeId;

    public ViewPager viewPager;
    private FrameAdapter backgroundGalleryAdapter;
    TextView fontNameLabel;
    private TextView titleText;
    TabLayout tabLayout;
    CollagePagerAdapter pagerAdapter;
    LinearLayout bottomBar;

    RelativeLayout previewContainer, mainContainer, fontPanelRoot;
    /**
     * -16777216 is opaque black in ARGB, the same value as Color.BLACK.
     */
    int shadowColor = -16777216;

    private AppBarLayout appBar;
    ImageView frameImage, bokehButton;
    private ImageView backgroundImage;
    private ImageView flipImage;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences preferences;
    SwitchCompat enableSwitch;
    public ProgressHud progressHud;

    private Animation fadeAnimation ;

    private CollageFragment collageController;
    CollageHelper currentFrame = null;
    MyApplication app = MyApplication.getInstance();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All setup runs inside one try. An exception at any step is only printed, and every view
        // or field after that step stays unassigned for the rest of the activity's life.
        try {
            setContentView(R.layout.collage_activity_process);
            closeButton = findViewById(R.id.close);
            editImageCard = findViewById(R.id.editimage);
            patternPanel = findViewById(R.id.resetbg);
            backgroundPanel = findViewById(R.id.bgblur);
            tabLayout = findViewById(R.id.tab);
            viewPager = findViewById(R.id.viewPager);
            pagerAdapter = new CollagePagerAdapter(o0(), this);
            setupTabs(0);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = preferences.edit();
            saveLabel = findViewById(R.id.collagesave);
            collageLabel     = findViewById(R.id.clg_text);
            effectLabel      = findViewById(R.id.effect_text);
            backgroundLabel  = findViewById(R.id.bgs_text);
            addLabel         = findViewById(R.id.add_text);
            stickerLabel = findViewById(R.id.sticker_text);
            collageMarginLabel = findViewById(R.id.collagemargin);
            collageRatioLabel  = findViewById(R.id.collageratio);
            collageLayoutLabel = findViewById(R.id.collagelayout);
            normalLabel= findViewById(R.id.normal_text);
            blurLabel  = findViewById(R.id.blur_text);
            resetLabel = findViewById(R.id.reset_text);
            gradeLabel = findViewById(R.id.grade_txt);
            colorLabel = findViewById(R.id.color_text);
            radiusLabel      = findViewById(R.id.radius);
            widthLabel       = findViewById(R.id.width);
            cornerRadiusLabel = findViewById(R.id.radiouscollage);
            borderWidthLabel  = findViewById(R.id.widthcollage);
            zoomLabel         = findViewById(R.id.zoomcollage);
            zoomingLabel      = findViewById(R.id.zoomingcollage);
            shadowLabel      = findViewById(R.id.shadow_text);
            editControlColorLabel  = findViewById(R.id.btnEditControlColor);
            ColorSeekBar colorSeekBarVertical = findViewById(R.id.pickercollage);
            ColorSeekBar colorSeekBarHorizontal = findViewById(R.id.color_bg);
            // MainActivity.localeResources is read statically here, so it must already be set
            // before this screen opens.
            progressHud = new ProgressHud(this).setLabel(MainActivity.localeResources.getString(R.string.applying));
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final RelativeLayout adLayout = findViewById(R.id.ad_lay);
            colorButton5 = findViewById(R.id.ratio1);
            colorButton6 = findViewById(R.id.ratio2);
            colorButton7 = findViewById(R.id.ratio3);
            colorButton8 = findViewById(R.id.ratio4);
            colorButton9 = findViewById(R.id.ratio5);
            colorButton10 = findViewById(R.id.ratio6);
            colorButton11 = findViewById(R.id.ratio7);
            colorButton12 = findViewById(R.id.ratio8);
            colorButton13 = findViewById(R.id.ratio9);
            colorButton14 = findViewById(R.id.ratio10);
            colorButton15 = findViewById(R.id.ratio11);
            colorButton16 = findViewById(R.id.ratio12);
            colorButton17 = findViewById(R.id.ratio13);
            colorButton18 = findViewById(R.id.ratio14);
            bgSelectionImage1 = findViewById(R.id.selectionbgf1);
            bgSelectionImage2 = findViewById(R.id.selectionbgf2);
            bgSelectionImage3 = findViewById(R.id.selectionbgf3);
            bgSelectionImage4 = findViewById(R.id.selectionbgf4);
            bgSelectionImage5 = findViewById(R.id.selectionbgf5);
            bgSelectionImage6 = findViewById(R.id.selectionbgf6);
            bgSelectionImage7 = findViewById(R.id.selectionbgf7);
            bgSelectionImage8 = findViewById(R.id.selectionbgf8);
            bgSelectionImage9 = findViewById(R.id.selectionbgf9);
            bgSelectionImage10 = findViewById(R.id.selectionbgf10);
            bgSelectionImage11 = findViewById(R.id.selectionbgf11);
            bgSelectionImage12 = findViewById(R.id.selectionbgf12);
            bgSelectionImage13 = findViewById(R.id.selectionbgf13);
            bgSelectionImage14 = findViewById(R.id.selectionbgf14);
            fontLayout = findViewById(R.id.fragment_layout);
            optionsLayout2  = findViewById(R.id.ratios);
            marginLayout = findViewById(R.id.margin);
            normalMarginsLayout = findViewById(R.id.normalmargins);
            borderPanel = findViewById(R.id.shapemargins);
            marginsLayout = findViewById(R.id.margins);
            alignIconLeft = findViewById(R.id.margin_line);
            alignIconCenter = findViewById(R.id.layout_line);
            alignIconRight = findViewById(R.id.ratio_line);
            alignIconJustify = findViewById(R.id.border_line);
            layoutTab = findViewById(R.id.layout);
            optionsLayout8 = findViewById(R.id.ratio);
            borderTab = findViewById(R.id.border);
            collageItemsTab = findViewById(R.id.collage_items);
            // The tab listeners are attached before the collage is loaded, so a tap during setup
            // reaches handlers whose views may not exist yet.
            marginLayout.setOnClickListener(v -> showNormalPanel(v));
            layoutTab.setOnClickListener(v -> showFilterPanel(v));
            optionsLayout8.setOnClickListener(v -> showStickerPanel(v));
            borderTab.setOnClickListener(v -> showAlignPanel(v));
            frameImage = findViewById(R.id.frame);
            fab = findViewById(R.id.ok_done);
            fab.setOnClickListener(v -> onBackClicked(v));
            colorButton5.setOnClickListener(v -> selectLayoutOneByOne(v));
            colorButton6.setOnClickListener(v -> selectLayoutTwoByThree(v));
            colorButton7.setOnClickListener(v -> selectLayoutThreeByFour(v));
            colorButton8.setOnClickListener(v -> selectLayoutThreeByFive(v));
            colorButton9.setOnClickListener(v -> selectLayoutFourByFive(v));
            colorButton10.setOnClickListener(v -> selectLayoutSixByFour(v));
            colorButton11.setOnClickListener(v -> selectLayoutFourByThree(v));
            colorButton12.setOnClickListener(v -> selectLayoutNineBySixteen(v));
            colorButton13.setOnClickListener(v -> selectLayoutFiveBySix(v));
            colorButton14.setOnClickListener(v -> selectLayoutFiveBySeven(v));
            colorButton15.setOnClickListener(v -> selectLayoutSixteenByNine(v));
            colorButton16.setOnClickListener(v -> selectLayoutEightByFive(v));
            colorButton17.setOnClickListener(v -> selectLayoutOneByTwo(v));
            colorButton18.setOnClickListener(v -> selectLayoutTwoByOne(v));
            // The app null check comes before shouldShowAds, so a missing instance simply hides
            // the ad container.
            if (isNetworkConnected() && app != null && app.shouldShowAds()){
                loadBannerAd();
                adLayout.setVisibility(View.VISIBLE);}
            else{
                adLayout.setVisibility(View.GONE);
            }
            titleText = findViewById(R.id.editclgtitle);
            titleText.setText(MainActivity.localeResources.getString(R.string.cross_collage_editor));
            DisplayMetrics displayMetrics2 = getResources().getDisplayMetrics();
            screenHeight   = displayMetrics2.heightPixels;
            screenWidth = displayMetrics2.widthPixels;
            loadScreenSettings();
            // This local DisplayMetrics shadows the field filled at the start of onCreate.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            canvasWidth = (float) displayMetrics.widthPixels;
            // 104dp is reserved from the display height for the bars. For example, a 2340px-high
            // screen at density 3 gives 2340 - 312 = 2028px of canvas height.
            canvasHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(CrossCollageActivity.this, 104);
            backgroundImage = (ImageView) findViewById(R.id.textstick);
            RecyclerView overlayRecycler = findViewById(R.id.overlays);
            RecyclerView recyclerView = findViewById(R.id.frames);
            RecyclerView gradientRecycler_1 = findViewById(R.id.gallery_1);
            RecyclerView gradientRecycler_2 = findViewById(R.id.gallery_2);
            setupAdapters();
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Each strip adapter pairs an icon array with an id array, and both arrays must be
            // ready from setupAdapters before this point.
            recyclerView.setAdapter(frameAdapter = new ImageStripAdapter(shapeIconIds, frameOverlayIds));
            overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            overlayRecycler.setAdapter(firstAdapter = new ImageStripAdapter(bokehIcons, bokehIds));
            gradientRecycler_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            backgroundGalleryAdapter = new FrameAdapter(this, CollageResources.patternBackgroundIds, CollageSettings.Category.BACKGROUND, "");
            gradientRecycler_1.setAdapter(backgroundGalleryAdapter);

            gradientRecycler_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            backgroundPickerTwo = new FrameAdapter(this, CollageResources.gradeFilterIds, CollageSettings.Category.GRADIENTS, "");
            gradientRecycler_2.setAdapter(backgroundPickerTwo);
            // The output folder is a fixed subfolder of the public Pictures directory and is
            // stored statically for the save code.
            CollageResources.appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "TrendyCollageOnline_Images");
            fadeAnimation= AnimationUtils.loadAnimation(this, R.anim.button_anim);
            enableSwitch = (SwitchCompat) findViewById(R.id.shadow);
            // The switch is checked before its listener is attached, so this initial state does
            // not trigger onTextShadowToggled.
            enableSwitch.setChecked(true);
            enableSwitch.setOnCheckedChangeListener((compoundButton, b) -> onTextShadowToggled(compoundButton, b));
            colorSeekBarVertical.setMaxPosition(100);
            colorSeekBarVertical.setShowAlphaBar(true);
            colorSeekBarVertical.setThumbHeight(30.0F);
            colorSeekBarVertical.setColorBarPosition(83);
            colorSeekBarVertical.setColorSeeds(R.array.material_colors);
            colorSeekBarVertical.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    // Position 0 is skipped, so the left end of the vertical bar never recolors
                    // the stickers.
                    if (colorBarPosition != 0) applyColorToStickers(color);
                }

                @Override
                public void onColorPickingChanged(boolean pickingChanged) {}});

            colorSeekBarHorizontal.setMaxPosition(100);
            colorSeekBarHorizontal.setShowAlphaBar(true);
            colorSeekBarHorizontal.setThumbHeight(30.0F);
            colorSeekBarHorizontal.setColorBarPosition(83);
            colorSeekBarHorizontal.setColorSeeds(R.array.material_colors);
            colorSeekBarHorizontal.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    backgroundPanel.setVisibility(View.GONE);
                    // 83 is the starting bar position set above, so a callback at that position
                    // leaves the background unchanged. The panel is hidden first either way.
                    if (colorBarPosition != 83) {
                        CrossCollageActivity.puzzleView.setBackgroundColor(color);
                        // Replacing the shared overlay with a 10x10 bitmap, setting screenWidth
                        // and screenHeight to 3, and storing the color in itemCount all update
                        // static CollageSettings state. Whatever reads those fields later sees
                        // these values, not per-instance ones.
                        CollageSettings.overlayBitmap  = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        CollageSettings.screenWidth = 3;
                        CollagePreview.overlayLayout.setBackgroundColor(color);
                        CollageSettings.screenHeight = 3;
                        CollageSettings.itemCount = color;
                        // collageController is not assigned anywhere in onCreate, so it can be
                        // null while the picker fires. Only the canvas and preview are recolored
                        // then.
                        if (CrossCollageActivity.this.collageController != null) {
                            CrossCollageActivity.this.collageController.container.setBackgroundColor(color);}}}
                @Override
                public void onColorPickingChanged(boolean pickingChanged) {}});
            // Each missing extra falls back to 0. collageType2, pieceSize and themeId are read
            // before the layout data is built from them.
            collageType2 = getIntent().getIntExtra("type", 0);
            pieceSize = getIntent().getIntExtra("piece_size", 0);
            themeId = getIntent().getIntExtra("theme_id", 0);
            // clickPosition is static, so it is overwritten by every new instance of this
            // activity.
            clickPosition = getIntent().getIntExtra("clickpos",0);
            collageLayoutData = CollageLayoutFactory.create(collageType2, pieceSize, themeId);
            // Autoboxes pieceSize, so collageType3 always holds a value after this point and is
            // never null.
            collageType3 = pieceSize;
            Bundle frameCountBundle = getIntent().getExtras();
            // A missing "no_of_frames" extra, or a null extras bundle, lands in the catch.
            // frameCount then stays null and setup continues.
            try {
                frameCount = (CollageSettings.FrameCount) frameCountBundle.getSerializable("no_of_frames");
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            loadNormalCollage();
            updateFrameLayouts();
            currentFrame = new CollageHelper();
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            panelSlideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
            rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            slideAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            initControls();
            loadPanels();
            // Posting defers the default layout until puzzleView has been attached and measured.
            // Applied directly here, it would see a view with zero width and height.
            puzzleView.post(() -> applyDefaultLayout());
            // filterPanel, bottomBar, fontPanelRoot, appBar and fontNameLabel are not assigned
            // earlier in onCreate. They have to be set by initControls or loadPanels before these
            // visibility calls.
            filterPanel.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            fontPanelRoot.setVisibility(View.GONE);
            appBar.setVisibility(View.GONE);
            fontNameLabel.setVisibility(View.GONE);
            resetBackground();
            patternPanel.setOnClickListener(v -> onSaveClicked(v));
            closeButton.setOnClickListener(v -> hideHintCard(v));
            // The localized banner is only shown for these languages
            if (LocaleUtils.getLanguage(this).equalsIgnoreCase("en")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("kn")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("te")){
                showLocalizedBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
