/*
 * Runs the collage editor: picked photos from CollageGalleryActivity.selectedBitmaps fill either
 * the static cross view puzzleView or a normal or shape fragment in R.id.fragment_layout, while
 * side panels change ratio, margins, corners, backgrounds, blur, stickers and text. onCreate reads
 * the intent extras, builds the first layout and the normal fragment, and then initControls wires
 * the seek bars and saving. A layout picked in the three-tab pager goes through applyLayoutAsync
 * or applyModeAsync, which switch views on the main thread after a short wait. Background picks go
 * into static collage.editor.CollageResources fields and onto all three collage surfaces. Saving
 * captures canvasLayout into SharedImageHolder.resultBitmap, may show an interstitial, and then
 * opens PhotoShare2.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity.ImageActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.kprogresshud.KProgressHUD;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.Normal_Collage.classic.CustomTextFragment;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ZoomableImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.InterstitialState;
import ads.LocaleUtils;
import app.collage.fragments.DoubleShapeFragment;
import app.collage.fragments.EightShapeFragment;
import app.collage.fragments.FiveShapeFragment;
import app.collage.fragments.FourShapeFragment;
import app.collage.fragments.NineFrameFragment;
import app.collage.fragments.SevenShapeFragment;
import app.collage.fragments.SingleFrameFragment;
import app.collage.fragments.SixShapeFragment;
import app.collage.fragments.TripleShapeFragment;
import app.collage.gesture.CollageFragment;
import app.collage.gesture.FragmentCallback;
import app.collage.layout2.SlantLayout;
import app.collage.res.CollageResources;
import app.frames.FrameAdapter;
import collage.SharedImageHolder;
import layouts.CollageLayoutData;
import layouts.CollageLayoutFactory;
import pager.CollagePagerAdapter;
import sticker.CollageHelper;
import sticker.ColorChangeHolder;
import sticker.DimensionUtils;
import sticker.StickerComponentInfo;
import sticker.StickerTextView;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * Serves as the callback target for the FrameAdapter frame, background and gradient pickers, for
 * the collage fragments through FragmentCallback, and for the text and colour stickers. Adapters
 * and sticker views therefore report straight back into the methods of this activity.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    // ---- from CrossCollageActivity.java ----

    CollagePagerAdapter pagerAdapter;
    /**
     * Shown by applyLayoutAsync and applyModeAsync from onPreExecute to onPostExecute, so it
     * covers the 700 ms wait and the queued layout switch. onCreate sets its label from
     * MainActivity.localResources.
     */
    public KProgressHUD progressHud;
    /**
     * English keys that setupViewPager compares to decide which pages to add. As declared, all
     * three match, so the pager always gets the cross, normal and shape pages in that order. The
     * visible tab text comes from collageTitles, not from these.
     */
    private final String[] tabTitles = {"Cross Collage", "Normal Collage", "Shape Collage"};
    /**
     * These titles are read from MainActivity.localContext while the field initializers run, so that
     * context must already be set when this activity is constructed. If it is null, creating the
     * activity throws before onCreate runs.
     */
    private final String[] collageTitles = {
            MainActivity.localContext.getString(R.string.crosscollage),
            MainActivity.localContext.getString(R.string.normalcollage),
            MainActivity.localContext.getString(R.string.shapecollage)};
    /**
     * Tab icons indexed by tab position, parallel to collageTitles: 0 is cross, 1 is normal and 2
     * is shape. setupTabs and its tab listener look up both arrays with the same index.
     */
    private final int[] collageIcons = {
            R.drawable.tab_cross,
            R.drawable.tab_normal,
            R.drawable.tab_shape
    };
    /**
     * Read from the "theme_id" extra in onCreate and passed as the third argument of
     * CollageLayoutFactory.create when the first layout is built.
     */
    public int themeId;
    /**
     * One custom toast, built in setupToast and reused for every message. Callers set toastText,
     * duration and gravity before each show.
     */
    public Toast toast;
    /**
     * The font strip set up in setupFontList. onCreate declares a local recyclerView of its own
     * for the frame strip, and that local does not touch this field.
     */
    public RecyclerView recyclerView;
    /**
     * Floating button R.id.ok_done that appears with the layout panel. Its click runs
     * onBackClicked, which goes through onBackPressed and so closes that panel first.
     */
    FloatingActionButton fab;
    /**
     * addButton is R.id.hide_lay_TextMain. onClick routes it to onBackPressed, and the handlers
     * that close the text panel slide it out and hide it.
     */
    FloatingActionButton mainFab, addButton;
    /**
     * R.id.bg_color_applycol slides in when the frames panel opens. Its click calls
     * onCloseButtonClicked, that is onBackPressed, which closes whichever panel it finds open
     * first.
     */
    FloatingActionButton doneButton;
    /**
     * Sub-panels and tab headers of the layout panel. showNormalPanel, showFilterPanel,
     * showStickerPanel and showAlignPanel toggle them so that one section shows at a time.
     */
    private LinearLayout optionsLayout, optionsLayout2, optionsLayout3, optionsLayout8, marginsLayout, borderTab, layoutTab, collageItemsTab, borderPanel;
    LinearLayout normalMarginsLayout, backgroundPanel;
    /**
     * R.id.btn_save. Its listener in initControls closes any open panel, captures the canvas and
     * moves on to the share screen. While side panels are open it is set INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    LinearLayout bottomBar;
    /**
     * R.id.collagerecycle, the layout panel that holds the three-tab pager. Its visibility also
     * serves as state: onBackPressed and the save handler test it before any other panel.
     */
    private RelativeLayout filterPanel;
    /**
     * R.id.content_process, the area captured into the saved bitmap. resizeCanvas replaces its
     * layout params to apply the chosen aspect ratio, and touches on it close the text panel.
     */
    public ConstraintLayout canvasLayout;
    private RelativeLayout previewContainer;
    private RelativeLayout mainContainer;
    RelativeLayout topBar;
    private RelativeLayout.LayoutParams layoutParams;
    private ImageView flipImageA, flipImageB;
    public ViewPager viewPager;
    TabLayout tabLayout;
    public TextView countText;
    private AppBarLayout appBar;
    private TextView titleText, tabText, tabTextTwo, tabTextThree;
    TextView headerText, cardLabel;
    private ImageView tabIcon, tabIconTwo, tabIconThree;
    /**
     * Copy of the "piece_size" extra. showCollageFragment and loadNormalCollage switch on it (1 to
     * 9) to choose the normal-collage layout array and thumbnails. It is unboxed in those
     * switches, so it must be set before either one runs.
     */
    private Integer collageType3;
    /**
     * Layout resources for normal collages, one array per photo count; this one and firstLayouts
     * through nineLayouts hold 21 entries each. showCollageFragment indexes the array for
     * collageType3 with selectedIndex, so only indices 0 to 20 are valid.
     */
    int[] singleLayouts = {R.layout.single_frst_frag, R.layout.single_secnd_frag, R.layout.single_thrd_frag, R.layout.single_forth_frag, R.layout.single_fifth_frag, R.layout.single_sixth_frag, R.layout.single_seventh_frag, R.layout.single_eight_frag, R.layout.single_ninth_frag, R.layout.single_tenth_frag, R.layout.single_elevnth_frag, R.layout.single_twelth_frag, R.layout.single_tirtnth_frag, R.layout.single_fourtnth_frag, R.layout.single_fiftnth_frag, R.layout.single_sixtnth_frag, R.layout.single_sevententh_frag, R.layout.single_eightnth_frag, R.layout.single_ninetenth_frag, R.layout.single_twentyth_frag, R.layout.single_twentyfirst_frag};
    int[] firstLayouts = {R.layout.first_fragment_layout, R.layout.second_fragment_layout, R.layout.third_fragment_layout, R.layout.fouth_fragment_layout, R.layout.fifth_fragment_layout, R.layout.sixth_fragment_layout, R.layout.seventh_fragment_layout, R.layout.eight_fragment_layout, R.layout.ninth_fragment_layout, R.layout.tenth_fragment_layout, R.layout.eleventh_fragment_layout, R.layout.twelveth_fragment_layout, R.layout.tirtenth_fragment_layout, R.layout.fourtnth_fragment_layout, R.layout.fiftnth_fragment_layout, R.layout.sixtnth_fragment_layout, R.layout.sevntenth_fragment_layout, R.layout.eigtnth_fragment_layout, R.layout.nintenth_fragment_layout, R.layout.twentyth_fragment_layout, R.layout.twentyfirst_fragment_layout};
    int[] tripleLayouts = {R.layout.triple1_fragment_layout, R.layout.triple2_fragment_layout, R.layout.triple3_fragment_layout, R.layout.triple4_fragment_layout, R.layout.triple5_fragment_layout, R.layout.triple6_fragment_layout, R.layout.triple7_fragment_layout, R.layout.triple8_fragment_layout, R.layout.triple9_fragment_layout, R.layout.triple10_fragment_layout, R.layout.triple11_fragment_layout, R.layout.triple12_fragment_layout, R.layout.triple13_fragment_layout, R.layout.triple14_fragment_layout, R.layout.triple15_fragment_layout, R.layout.triple16_fragment_layout, R.layout.triple17_fragment_layout, R.layout.triple18_fragment_layout, R.layout.triple19_fragment_layout, R.layout.triple20_fragment_layout, R.layout.triple21_fragment_layout};
    int[] fourLayouts = {R.layout.four1_fragment_layout, R.layout.four2_fragment_layout, R.layout.four3_fragment_layout, R.layout.four4_fragment_layout, R.layout.four5_fragment_layout, R.layout.four6_fragament_layout, R.layout.four7_fragment_layout, R.layout.four8_fragment_layout, R.layout.four9_fragment_layout, R.layout.four10_fragment_layout, R.layout.four11_fragment_layout, R.layout.four12_fragment_layout, R.layout.four13_fragment_layout, R.layout.four14_fragment_layout, R.layout.four15_fragment_layout, R.layout.four16_fragment_layout, R.layout.four17_fragment_layout, R.layout.four18_fragment_layout, R.layout.four19_fragment_layout,
            R.layout.four20_fragment_layout, R.layout.four21_fragment_layout};

    /**
     * Layout built once in onCreate from the type, piece size and theme extras. initControls gives
     * it to puzzleView, and fillCollageImages reads its area count to decide whether photos
     * repeat.
     */
    private CollageLayoutData collageLayoutData;
    /**
     * First argument of CollageLayoutFactory.create. It is read from the "type" extra in onCreate,
     * and FrameFragment rewrites it to 0 for slant layouts and 1 for all others before a new cross
     * layout is applied.
     */
    public int collageType2;
    private ImageView tickIcon;
    private ImageView eraseIcon;
    /**
     * The "piece_size" extra. It is the second argument of CollageLayoutFactory.create both in
     * onCreate and in applyPuzzleLayout, and it is also the value copied into collageType3.
     */
    public int pieceSize;

    /**
     * Strip of pattern backgrounds from CollageResources.patternBackgroundIds. It is refreshed
     * with notifyDataSetChanged whenever the "bpos" or "gpos" preference changes, and
     * resetBackground resets it.
     */
    private FrameAdapter backgroundGalleryAdapter;
    private RelativeLayout borderPanelLayout;
    /**
     * Gate for the rotate and replace buttons in onClick. Within this class it is only set to
     * true, in onPanelItemSelected, when a piece is picked while the text panel is open.
     */
    public boolean fontPanelVisible;
    public Animation inAnimation;
    public Animation outAnimation;
    public Animation slideAnimation;
    private Animation slideAnimation2;
    public Animation fadeAnimation;
    public Animation fadeOutAnimation;
    Animation panelSlideOutAnimation;
    Animation rotateAnimation;
    /**
     * Asset font file for text stickers. addTextSticker resets it to the default before each new
     * sticker, and FontAdapter.applyFont replaces it with the chosen font.
     */
    public String fontFileName = "fn1.ttf";
    SwitchCompat enableSwitch;
    public AutoFitEditText editText;
    private int selectedPosition = 0;
    private CollageFragment collageController;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;
    /**
     * One CollageHelper reused for every new text sticker. addTextSticker overwrites its fields
     * and passes it to setTextInfo, so its values describe only the most recent sticker.
     */
    CollageHelper currentFrame = null;
    /**
     * Shared by the erase-hint dialog and the permission rationale dialog. Each creator overwrites
     * it, and the button handlers dismiss whatever dialog this field holds at that moment.
     */
    private Dialog hintDialog;
    int selectedTab = 0;
    int selectedItem = 0;
    int textColor = Color.parseColor("#ffffff");
    int textOpacity = 100;
    /**
     * These colour defaults are ARGB ints: -1 is 0xFFFFFFFF (opaque white) and -16777216 is
     * 0xFF000000 (opaque black).
     */
    int backgroundColor = -1;
    int outlineColor = Color.parseColor("#ffffff");
    int shadowColor = -16777216;
    int shadowRadius = 4;
    int shadowOffset = 0;
    int strokeColor = -16777216;
    String alignmentKey = "0";
    float textAngle = 0.0F;
    private boolean layoutChanged = false;
    /**
     * The StickerTextView most recently created by addTextSticker; it gets a generated view id and
     * this activity as its listener.
     */
    private StickerTextView activeSticker;

    /**
     * Centre coordinates given to each ColorChangeHolder in addSticker. onCreate sets the width to
     * the display width and the height to the display height minus 104 dp.
     */
    private float canvasWidth;
    private float canvasHeight;
    /**
     * Selection markers for the 14 ratio buttons. Each selectLayout... method shows exactly one of
     * them and hides the other 13.
     */
    private ImageView bgSelectionImage1;
    private ImageView bgSelectionImage2;
    private ImageView bgSelectionImage3;
    private ImageView bgSelectionImage4;
    private ImageView bgSelectionImage5;
    private ImageView bgSelectionImage6;
    private ImageView bgSelectionImage7;
    private ImageView bgSelectionImage8;
    private ImageView bgSelectionImage9;
    private ImageView bgSelectionImage10;
    private ImageView bgSelectionImage11;
    private ImageView bgSelectionImage12;
    private ImageView bgSelectionImage13;


    /**
     * Index into CollageResources.patternBackgroundIds of the last picked pattern, set by
     * onBackgroundSelected. The blur seek bar decodes this pattern again on every change. It
     * starts at 0, so blurring before any pick uses the first pattern.
     */
    private int bgIndex;

    /**
     * frameAdapter shows shapeIconIds with frameOverlayIds as its second array, and firstAdapter
     * shows bokehIcons with bokehIds. Both are ImageStripAdapter instances created in onCreate.
     */
    private ImageStripAdapter frameAdapter, frameAdapter1, frameadapter2;
    /**
     * seekBar1 (margin) and seekBar3 (zoom) are bound in initControls. The margin bar's maximum,
     * and that of cornerSeekBar below, come from screenWidth, so screenWidth must be set first.
     */
    private SeekBar seekBar1, seekBar2, seekBar3;
    private SeekBar blurSeekBar, cornerSeekBar;
    /**
     * Display size from getResources().getDisplayMetrics(), read in onCreate before initControls,
     * where it sets the maxima of the margin, corner and rounding seek bars.
     */
    int screenWidth, screenHeight;
    /**
     * Filled in onCreate from the default display. resizeCanvas bases the canvas size on its
     * widthPixels, and the erase hint sizes its web view from heightPixels.
     */
    DisplayMetrics displayMetrics;
    RelativeLayout editPanel;
    RelativeLayout fontPanelRoot;
    ImageView bokehButton;
    /**
     * Static so that FrameFragment and the static refresh helpers can reach the collage view. It
     * is assigned in initControls, and anything that reads it earlier sees null or the view left
     * by a previous instance of this activity.
     */
    public static CollageEngine puzzleView;
    /**
     * Static hand-off of the bitmap to ImageActivity, set in openImageActivity just before that
     * activity starts.
     */
    public static Bitmap sharedBitmap;
    /**
     * The "clickpos" extra. PuzzleLayoutAdapter copies it as its highlighted item when the adapter
     * is constructed.
     */
    public static int clickPosition;
    RelativeLayout colorPanel, shadowPanel, strokePanel, opacityPanel, alignPanel;
    RelativeLayout fontLayout;
    TextView stickerLabel, saveLabel, addLabel, backgroundLabel, effectLabel, collageLabel, blurLabel, normalLabel, resetLabel, fontNameLabel;
    TextView editControlColorLabel, cornerRadiusLabel, borderWidthLabel, widthLabel, radiusLabel, zoomLabel, gradeLabel, zoomingLabel, shadowLabel, colorLabel;
    /**
     * closeButton is the hint card's close text. colorButton5 to colorButton18 are the ratio
     * buttons R.id.ratio1 to R.id.ratio14, each wired in onCreate to one selectLayout... method.
     */
    TextView closeButton, colorButton5, colorButton6, colorButton7, colorButton8, colorButton9, colorButton10, colorButton11, colorButton12, colorButton13, colorButton14, colorButton15, colorButton16, colorButton17, colorButton18;
    /**
     * The indicator lines under the layout panel tabs: margin_line, layout_line, ratio_line and
     * border_line. Each panel handler shows at most one of the middle two.
     */
    android.widget.ImageView menuIcon, alignIconLeft, alignIconCenter, alignIconRight, alignIconJustify;
    ImageView previewImage, editImage;
    private android.widget.ImageView bgSelectionImage14;
    /**
     * Card R.id.editimage that holds the hint; hideHintCard hides it when closeButton is tapped.
     */
    CardView editImageCard;
    // ---- from CrossCollageActivity.2.java ----

    int fiveLayouts[]= { R.layout.five1_fragment_layout, R.layout.five2_fragment_layout,R.layout.five3_fragment_layout,R.layout.five4_fragment_layout,R.layout.five5_fragment_layout,R.layout.five6_fragment_layout,
            R.layout.five7_fragment_layout, R.layout.five8_fragment_layout,R.layout.five9_fragment_layout,R.layout.five10_fragment_layout,R.layout.five11_fragment_layout,R.layout.five12_fragment_layout,
            R.layout.five13_fragment_layout,R.layout.five14_fragment_layout,R.layout.five15_fragment_layout,R.layout.five16_fragment_layout,R.layout.five17_fragment_layout,R.layout.five18_fragment_layout,
            R.layout.five19_fragment_layout, R.layout.five20_fragment_layout,R.layout.five21_fragment_layout};
    int sixLayouts[]= { R.layout.sixth1_fragment_layout, R.layout.sixth2_fragment_layout,R.layout.sixth3_fragment_layout,R.layout.sixth4_fragment_layout,R.layout.sixth5_fragment_layout,R.layout.sixth6_fragment_layout,
            R.layout.sixth7_fragment_layout, R.layout.sixth8_fragment_layout,R.layout.sixth9_fragment_layout,R.layout.sixth10_fragment_layout,R.layout.sixth11_fragment_layout,R.layout.sixth12_fragment_layout,
            R.layout.sixth13_fragment_layout,R.layout.sixth14_fragment_layout,R.layout.sixth15_fragment_layout,R.layout.sixth16_fragment_layout,R.layout.sixth17_fragment_layout,R.layout.sixth18_fragment_layout,
            R.layout.sixth19_fragment_layout, R.layout.sixth20_fragment_layout,R.layout.sixth21_fragment_layout};
    int sevenLayouts[]= { R.layout.seven1_fragment_layout, R.layout.seven2_fragment_layout,R.layout.seven3_fragment_layout,R.layout.seven4_fragment_layout,R.layout.seven5_fragment_layout,R.layout.seven6_fragment_layout,
            R.layout.seven7_fragment_layout, R.layout.seven8_fragment_layout,R.layout.seven9_fragment_layout,R.layout.seven10_fragment_layout,R.layout.seven11_fragment_layout,R.layout.seven12_fragment_layout,
            R.layout.seven13_fragment_layout,R.layout.seven14_fragment_layout,R.layout.seven15_fragment_layout,R.layout.seven16_fragment_layout,R.layout.seven17_fragment_layout,R.layout.seven18_fragment_layout,
            R.layout.seven19_fragment_layout, R.layout.seven20_fragment_layout,R.layout.seven21_fragment_layout};
    int eightLayouts[]= { R.layout.eight1_fragment_layout, R.layout.eight2_fragment_layout,R.layout.eight3_fragment_layout,R.layout.eight4_fragment_layout,R.layout.eight5_fragment_layout,R.layout.eight6_fragment_layout,
            R.layout.eight7_fragment_layout, R.layout.eight8_fragment_layout,R.layout.eight9_fragment_layout,R.layout.eight10_fragment_layout,R.layout.eight11_fragment_layout,R.layout.eight12_fragment_layout,
            R.layout.eight13_fragment_layout,R.layout.eight14_fragment_layout,R.layout.eight15_fragment_layout,R.layout.eight16_fragment_layout,R.layout.eight17_fragment_layout,R.layout.eight18_fragment_layout,
            R.layout.eight19_fragment_layout, R.layout.eight20_fragment_layout,R.layout.eight21_fragment_layout};
    int nineLayouts[]= { R.layout.nine1_fragment_layout, R.layout.nine2_fragment_layout,R.layout.nine3_fragment_layout,R.layout.nine4_fragment_layout,R.layout.nine5_fragment_layout,R.layout.nine6_fragment_layout,
            R.layout.nine7_fragment_layout, R.layout.nine8_fragment_layout,R.layout.nine9_fragment_layout,R.layout.nine10_fragment_layout,R.layout.nine11_fragment_layout,R.layout.nine12_fragment_layout,
            R.layout.nine13_fragment_layout,R.layout.nine14_fragment_layout,R.layout.nine15_fragment_layout,R.layout.nine16_fragment_layout,R.layout.nine17_fragment_layout,R.layout.nine18_fragment_layout,
            R.layout.nine19_fragment_layout, R.layout.nine20_fragment_layout,R.layout.nine21_fragment_layout};

    /**
     * Zoom factor set by the zoom seek bar as 1 - progress/200: progress 0 gives 1.0, 50 gives
     * 0.75 and 100 gives 0.5.
     */
    public float scale=1.0f;

    /**
     * The current mode: "cross", "normal" or "shape". applyLayoutAsync and applyModeAsync set it
     * in onPostExecute. showNormalPanel chooses the margin panel from it, and resizeCanvas
     * rebuilds the shape fragment when it is "shape".
     */
    private String collageType="cross";
    /**
     * Last progress of the blur seek bar, used as the blur radius. 0 means no blur, because
     * blurBitmap returns null for a radius below 1.
     */
    private int blurProgress=0;
    
    /**
     * Bokeh thumbnails for the overlay strip: 14 entries, paired index for index with bokehIds.
     */
    int[] bokehIcons={R.drawable.bokey1_icon,R.drawable.bokey2_icon,R.drawable.bokey3_icon,R.drawable.bokey4_icon,R.drawable.bokey5_icon,R.drawable.bokey6_icon,R.drawable.bokey7_icon
            ,R.drawable.bokey8_icon,R.drawable.bokey9_icon,R.drawable.bokey10_icon,R.drawable.bokey11_icon,R.drawable.bokey12_icon,R.drawable.bokey13_icon,R.drawable.bokey14_icon};
    // ---- from CrossCollageActivity.3.java ----




    private String category = "collage";

    /**
     * Application instance read when the activity is constructed; the ad code checks it for null
     * before calling canShowAds.
     */
    MyApplication app = MyApplication.getInstance();

    /**
     * Adds the cross, normal and shape pages to pagerAdapter in tab order, then attaches the
     * adapter and selects a page. pagerAdapter must already exist; onCreate creates it just before
     * setupTabs calls this method.
     */
    private void setupViewPager(int selected) {
        if(tabTitles[0].equals("Cross Collage")) {
            FrameFragment frameFragment = new FrameFragment();
            pagerAdapter.addFragment(frameFragment, tabTitles[0]);
        }
        if(tabTitles[1].equals("Normal Collage")) {
            PuzzleFragment puzzleFragment = new PuzzleFragment();
            pagerAdapter.addFragment(puzzleFragment, tabTitles[1]);
        }
        if(tabTitles[2].equals("Shape Collage")) {
            ShapeCollageFragment shapeFragment = new ShapeCollageFragment();
            pagerAdapter.addFragment(shapeFragment, tabTitles[2]);
        }
        // Setting the adapter here is what creates the tabs. setupTabs has already linked
        // tabLayout to viewPager, and TabLayout rebuilds its tabs when the pager's adapter
        // changes.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selected);
    }

    /**
     * Second array of the frame strip adapter, parallel to shapeIconIds, with 41 entries. Index 0
     * is R.drawable.trans, and indices 1 to 40 hold the same overlays in both arrays.
     */
    int[] frameOverlayIds = {  R.drawable.trans,
            R.drawable.frame_overlay,
            R.drawable.frame_overlay1,
            R.drawable.frame_overlay2,
            R.drawable.frame_overlay3,
            R.drawable.frame_overlay4,
            R.drawable.frame_overlay5,
            R.drawable.frame_overlay6,
            R.drawable.frame_overlay7,
            R.drawable.frame_overlay8,
            R.drawable.frame_overlay9,
            R.drawable.frame_overlay10,
            R.drawable.frame_overlay11,
            R.drawable.frame_overlay12,
            R.drawable.frame_overlay13,
            R.drawable.frame_overlay14,
            R.drawable.frame_overlay15,
            R.drawable.frame_overlay16,
            R.drawable.frame_overlay17,
            R.drawable.frame_overlay18,
            R.drawable.frame_overlay19,
            R.drawable.frame_overlay20,
            R.drawable.frame_overlay21,
            R.drawable.frame_overlay22,
            R.drawable.frame_overlay23,
            R.drawable.frame_overlay24,
            R.drawable.frame_overlay25,
            R.drawable.frame_overlay26,
            R.drawable.frame_overlay27,
            R.drawable.frame_overlay28,
            R.drawable.frame_overlay29,
            R.drawable.frame_overlay30,
            R.drawable.frame_overlay31,
            R.drawable.frame_overlay32,
            R.drawable.frame_overlay33,
            R.drawable.frame_overlay34,
            R.drawable.frame_overlay35,
            R.drawable.frame_overlay36,
            R.drawable.frame_overlay37,
            R.drawable.frame_overlay38,
            R.drawable.frame_overlay39
    };

    /**
     * Thumbnails shown in the frame strip, the adapter's first array. Index 0 is a no-shape icon
     * while frameOverlayIds holds R.drawable.trans at that index, so both arrays must keep the
     * same length and order.
     */
    int[] shapeIconIds = {R.drawable.noshape_icon,
            R.drawable.frame_overlay,
            R.drawable.frame_overlay1,
            R.drawable.frame_overlay2,
            R.drawable.frame_overlay3,
            R.drawable.frame_overlay4,
            R.drawable.frame_overlay5,
            R.drawable.frame_overlay6,
            R.drawable.frame_overlay7,
            R.drawable.frame_overlay8,
            R.drawable.frame_overlay9,
            R.drawable.frame_overlay10,
            R.drawable.frame_overlay11,
            R.drawable.frame_overlay12,
            R.drawable.frame_overlay13,
            R.drawable.frame_overlay14,
            R.drawable.frame_overlay15,
            R.drawable.frame_overlay16,
            R.drawable.frame_overlay17,
            R.drawable.frame_overlay18,
            R.drawable.frame_overlay19,
            R.drawable.frame_overlay20,
            R.drawable.frame_overlay21,
            R.drawable.frame_overlay22,
            R.drawable.frame_overlay23,
            R.drawable.frame_overlay24,
            R.drawable.frame_overlay25,
            R.drawable.frame_overlay26,
            R.drawable.frame_overlay27,
            R.drawable.frame_overlay28,
            R.drawable.frame_overlay29,
            R.drawable.frame_overlay30,
            R.drawable.frame_overlay31,
            R.drawable.frame_overlay32,
            R.drawable.frame_overlay33,
            R.drawable.frame_overlay34,
            R.drawable.frame_overlay35,
            R.drawable.frame_overlay36,
            R.drawable.frame_overlay37,
            R.drawable.frame_overlay38,
            R.drawable.frame_overlay39};

    /**
     * Bokeh drawables paired with bokehIcons: the strip shows bokehIcons[i] and receives
     * bokehIds[i] as its second array.
     */
    int[] bokehIds = {R.drawable.bokey1,
            R.drawable.bokey2,
            R.drawable.bokey3,
            R.drawable.bokey4,
            R.drawable.bokey5,
            R.drawable.bokey6,
            R.drawable.bokey7,
            R.drawable.bokey8,
            R.drawable.bokey9,
            R.drawable.bokey10,
            R.drawable.bokey11,
            R.drawable.bokey12,
            R.drawable.bokey13,
            R.drawable.bokey14};
    // ---- from CrossCollageActivity.4.java ----

    private FrameAdapter backgroundPickerTwo;
    /**
     * R.id.lay_TextMain, the text style panel. Many handlers test its visibility to know whether
     * text editing is in progress.
     */
    private RelativeLayout bottomLayout;
    /**
     * R.id.txt_stkr_rel, the parent of every text and image sticker. hideAllBorders,
     * applyColorToStickers, and the font and shadow handlers walk its children.
     */
    private RelativeLayout canvasLayout2;
    private ImageView collageButton;
    RelativeLayout textLayout;
    RelativeLayout framesPanel;
    RelativeLayout framesLayout;
    RelativeLayout optionsPanel;
    RelativeLayout stickerLayout ;
    ImageView textStickerButton;
    private ImageView framesIcon;
    private ImageStripAdapter firstAdapter;
    private SeekBar firstSeekBar;
    /**
     * Copy of the "permission_count" preference. It is read again on every save tap and increased
     * after the first system permission request.
     */
    int permissionCount = 0;
    int permissionStep = 0;
    /**
     * The normal-collage fragment now shown. The margin seek bar calls applyMargins on it, and
     * showCollageFragment and loadNormalCollage replace it and remove the old one by tag.
     */
    private collage.editor.CollageFragment currentFragment;
    /**
     * Wires every seek bar, configures puzzleView, and hooks up the panel buttons and the save
     * button. It runs late in onCreate, after setupFontList has assigned bottomLayout and
     * canvasLayout2 and after screenWidth is known, because the handlers and seek bar maxima rely
     * on them.
     */
    private void initControls() {

        findViewById(R.id.btn_back).setOnClickListener(this::onBackButtonClicked);
        blurSeekBar = findViewById(R.id.seekBar_blur);
        blurSeekBar.setProgress(blurProgress);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change decodes the unblurred pattern again, so the blur is always applied
                // to the original at the new radius and blurs never stack.
                blurProgress=i;
                Bitmap original=BitmapFactory.decodeResource(getResources(), CollageResources.patternBackgroundIds[bgIndex]);

                if (original != null) {
                    // Scaling to 0.3 first keeps the blur cheap: a 400x400 pattern becomes 120x120
                    // before it is blurred at radius blurProgress. At progress 0, blurBitmap
                    // returns null and the else branch applies the unblurred pattern instead.
                    Bitmap blurred = blurBitmap(original, 0.3f, blurProgress);
                    if(blurred !=null ){
                        BitmapDrawable drawable = new BitmapDrawable(blurred);
                        // The blurred drawable goes into the static shared background field, the
                        // cross collage view and the normal collage overlay, so all three modes
                        // show the same background.
                        collage.editor.CollageResources.backgroundDrawable = drawable;
                        puzzleView.setBackground(drawable);

                        collage.editor.CollageFragment.overlayLayout.setBackground(drawable);
                        collage.editor.CollageFragment.overlayLayout.invalidate(); // Force redraw
                        // Without a shape fragment there is no container to update, so the handler
                        // stops once the cross view and the overlay have been set.
                        if (collageController == null) {
                            return;
                        }
                        collageController.container.setBackground(drawable);
                    }else{
                        // Blur unavailable: fall back to the tiled original pattern
                        BitmapDrawable drawable = new BitmapDrawable(original);
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                        collage.editor.CollageResources.backgroundDrawable = drawable;
                        puzzleView.setBackground(drawable);

                        collage.editor.CollageFragment.overlayLayout.setBackground(drawable);
                        collage.editor.CollageFragment.overlayLayout.invalidate(); // Force redraw
                        if (collageController == null) {
                            return;
                        }
                        collageController.container.setBackground(drawable);
                    }



                    // Only reached when collageController is non-null, since both branches return
                    // earlier otherwise.
                    collageController.container.invalidate();
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        firstSeekBar = findViewById(R.id.seekBar_width);
        firstSeekBar.setMax(100);
        // Border width runs from 0 to 100 and is stored in the static
        // collage.editor.CollageResources.borderWidth.
        firstSeekBar.setProgress(collage.editor.CollageResources.borderWidth);

        firstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                collage.editor.CollageResources.borderWidth = i;

                float scaleFactor = 1f - (i / 200.0f); // gradual scale

                // The view R.id.zoomIn shrinks as the width grows: progress 0 keeps scale 1.0, 40
                // gives 0.8 and 100 gives 0.5.
                findViewById(R.id.zoomIn).setScaleX(scaleFactor);
                findViewById(R.id.zoomIn).setScaleY(scaleFactor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar1 = findViewById(R.id.seekBar_size);
        if(seekBar1!=null) {
            // The margin range is a tenth of the screen width, for example 0 to 108 on a display
            // 1080 px wide.
            seekBar1.setMax(screenWidth/10);
            seekBar1.setProgress(collage.editor.CollageResources.frameMargin);
        }
        cornerSeekBar = findViewById(R.id.seekBar_corner);
        if(cornerSeekBar!=null) {
            // The corner radius range is a fifth of the screen width, for example 0 to 216 on a
            // 1080 px display. The bar starts at the static ZoomableImageView.cornerRadius.
            cornerSeekBar.setMax(screenWidth/5);
            cornerSeekBar.setProgress((int) ZoomableImageView.cornerRadius);
        }
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {

                    // outerSpacing takes the full progress and frameMargin half of it, at least 1.
                    // Progress 30 gives 30 and 15, progress 3 gives 3 and 1 (integer division),
                    // and progress 0 gives 0 and then 1 after the clamp.
                    collage.editor.CollageResources.frameMargin = seekBar.getProgress();
                    collage.editor.CollageResources.outerSpacing=collage.editor.CollageResources.frameMargin;
                    collage.editor.CollageResources.frameMargin =collage.editor.CollageResources.frameMargin /2 ;
                    System.out.println("Count " + collage.editor.CollageResources.frameMargin+"    "+collage.editor.CollageResources.outerSpacing );
                    if(collage.editor.CollageResources.frameMargin <=1) {
                        collage.editor.CollageResources.frameMargin = 1;
                    }
                    // applyMargins lays out the normal collage fragment again with the new values.
                    // If currentFragment is null the call throws, and the catch below logs the
                    // exception.
                    currentFragment.applyMargins();
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // The radius is stored statically, and each of the nine frame image views that
                    // exists in the current layout is invalidated so it redraws. Ids missing from
                    // the layout return null and are skipped.
                    ZoomableImageView.cornerRadius = i;
                    ZoomableImageView viewD1 = findViewById(R.id.image_division2_firstframe_1);
                    ZoomableImageView viewD2 = findViewById(R.id.image_division2_firstframe_2);
                    ZoomableImageView viewD3 = findViewById(R.id.image_division2_firstframe_3);
                    ZoomableImageView viewD4 = findViewById(R.id.image_division2_firstframe_4);
                    ZoomableImageView viewD5 = findViewById(R.id.image_division2_firstframe_5);
                    ZoomableImageView viewD6 = findViewById(R.id.image_division2_firstframe_6);
                    ZoomableImageView viewD7 = findViewById(R.id.image_division2_firstframe_7);
                    ZoomableImageView viewD8 = findViewById(R.id.image_division2_firstframe_8);
                    ZoomableImageView viewD9 = findViewById(R.id.image_division2_firstframe_9);

                    if (viewD1 != null) {
                        viewD1.invalidate();
                    }
                    if (viewD2 != null) {
                        viewD2.invalidate();
                    }
                    if (viewD3 != null) {
                        viewD3.invalidate();
                    }
                    if (viewD4 != null) {
                        viewD4.invalidate();
                    }
                    if (viewD5 != null) {
                        viewD5.invalidate();
                    }
                    if (viewD6 != null) {
                        viewD6.invalidate();
                    }
                    if (viewD7 != null) {
                        viewD7.invalidate();
                    }
                    if (viewD8 != null) {
                        viewD8.invalidate();
                    }
                    if (viewD9 != null) {
                        viewD9.invalidate();
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar3 = findViewById(R.id.seekBar_zoom);
        if(seekBar3!=null) {
            // Zoom progress runs from 0 to 100 and starts at the static innerSpacing value.
            seekBar3.setMax(100);
        }
        if(seekBar3!=null) {
            seekBar3.setProgress(collage.editor.CollageResources.innerSpacing);}
        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    scale = 1f - (i / 200.0f); // gradual scale
                    // R.id.zoming scales by the same rule as the border bar: progress 20 gives 0.9
                    // and 100 gives 0.5.
                    findViewById(R.id.zoming).setScaleX(scale);
                    findViewById(R.id.zoming).setScaleY(scale);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The static puzzleView is assigned here, so the cross collage is usable only after
        // initControls has run.
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setOnCollageDoubleTapListener(this);
        SeekBar sample = (SeekBar) findViewById(R.id.degree_seek_bar);
        SeekBar degree=(SeekBar) findViewById(R.id.degree_seek_bar_1);
        canvasLayout = findViewById(R.id.content_process);


        // Every touch on the canvas goes to onFontPanelTouch, which closes the text panel if it is
        // open and always consumes the event.
        canvasLayout.setOnTouchListener((view, motionEvent) -> CrossCollageActivity.this.onFontPanelTouch(view, motionEvent));
        // These settings match those in applyPuzzleLayout, so the view looks the same whether it
        // shows the onCreate layout or a layout picked later.
        puzzleView.setPuzzleLayout(collageLayoutData);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        puzzleView.setAnimateDuration(300);
        canvasLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the canvas is sized only once,
                // after the first layout pass.
                canvasLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
// Both sides are 1, so resizeCanvas produces the square default canvas.
int width=Math.round(1);
int height = Math.round(1);
                CrossCollageActivity.this.resizeCanvas(width,height);

            }
        });
        // Selecting a piece closes the text panel and enables rotate and replace, through
        // onPanelItemSelected.
        puzzleView.setOnPieceSelectedListener((piece, adadp) -> CrossCollageActivity.this.onPanelItemSelected(piece, adadp));
        // The starting padding of 10 matches the start value given to the padding seek bar below.
        puzzleView.setPiecePadding(10.0f);
        flipImageA = findViewById(R.id.ib_stickerscollage);
        flipImageB = findViewById(R.id.bgs_color);
        fontPanelRoot = findViewById(R.id.bottomcollay);
        filterPanel = findViewById(R.id.collagerecycle);
        collageButton = findViewById(R.id.btn_collage);
        fontNameLabel = findViewById(R.id.bshadow);
        framesIcon = findViewById(R.id.btn_frames);
        ImageView replace = findViewById(R.id.btn_replace);
        ImageView rotate = findViewById(R.id.btn_rotate);
        ImageView flip = findViewById(R.id.btn_flip_horizontal);
        doneButton = findViewById(R.id.bg_color_applycol);
        editPanel = findViewById(R.id.pick_colorcol);
        textStickerButton = findViewById(R.id.textstick);
        framesLayout = findViewById(R.id.frameslin);
        bokehButton = findViewById(R.id.bokey);
        optionsPanel = findViewById(R.id.overlay_btn);
        framesPanel = findViewById(R.id.frames_btn);

        // The done button acts as back: onBackPressed closes the topmost open panel.
        doneButton.setOnClickListener(this::onCloseButtonClicked);



        // These clicks go to onClick(View), which dispatches on the view id.
        replace.setOnClickListener(this);




        rotate.setOnClickListener(this);
        flip.setOnClickListener(this);
        framesLayout.setOnClickListener(this);
        collageButton.setOnClickListener(this);
        flipImageA.setOnClickListener(this);

        textStickerButton.setOnClickListener(this);

        bottomBar = findViewById(R.id.btn_save);
       bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // permission_count persists across launches, so the permission dialog is shown at
                // most once; after that requestStoragePermission shows the rationale or settings.
                permissionCount = preferences.getInt("permission_count", 0);
                // Storage permissions are only checked up to API 29
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ) {
                    // The request path runs only when READ and WRITE are both missing. If either
                    // one is granted, the tap goes on to close panels and capture.
                    if (ContextCompat.checkSelfPermission(CrossCollageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CrossCollageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (permissionCount < 1) {
                            // Asks for both storage permissions with request code 10, stores the
                            // increased counter, and ends this tap without saving.
                            ActivityCompat.requestPermissions(CrossCollageActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    10
                            );
                            permissionCount++;
                            prefsEditor.putInt("permission_count", permissionCount).apply();
                            return;
                        } else {
                            // On later taps with the permissions still missing,
                            // requestStoragePermission either shows the rationale dialog or opens
                            // the app's settings screen.
                            permissionStep = 0;
                            // This path also returns before the capture below, so nothing is
                            // saved on this tap when permission was already asked for once.
                            requestStoragePermission();
                            return;
                        }
                    } else {

                        // With the permissions present, any open side panel is closed before
                        // capture and the main tool row slides back in. The three branches handle
                        // the layout panel, the edit panel and the text panel, in that priority.
                        hideAllBorders();

                        if (filterPanel.getVisibility() == View.VISIBLE) {
                            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                            filterPanel.startAnimation(slideDown);
                            filterPanel.setVisibility(View.GONE);
                            fab.setVisibility(View.GONE);

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);

                            Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        } else if (editPanel.getVisibility() == View.VISIBLE) {
                            hideAllBorders();

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);

                            Animation pickColorSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                            editPanel.startAnimation(pickColorSlide);
                            editPanel.setVisibility(View.GONE);

                            Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
                            hideAllBorders();

                            doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                            doneButton.setVisibility(View.GONE);
                            bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            bottomLayout.setVisibility(View.GONE);
                            Animation slideUpBottom;

                            if (filterPanel.getVisibility() == View.VISIBLE) {
                                filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                                filterPanel.setVisibility(View.GONE);
                                fab.setVisibility(View.GONE);

                            }
                            if (editPanel.getVisibility() == View.VISIBLE) {
                                editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                                editPanel.setVisibility(View.GONE);
                            }

                            slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                            fontPanelRoot.startAnimation(slideUpBottom);
                            fontPanelRoot.setVisibility(View.VISIBLE);
                            fontNameLabel.setVisibility(View.VISIBLE);
                        }
                    }

                } else {

                    // From API 30 on no permission is checked, and the same panel closing runs at
                    // once.
                    hideAllBorders();

                    if (filterPanel.getVisibility() == View.VISIBLE) {
                        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                        filterPanel.startAnimation(slideDown);
                        filterPanel.setVisibility(View.GONE);
                        fab.setVisibility(View.GONE);

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);

                        Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    } else if (editPanel.getVisibility() == View.VISIBLE) {
                        hideAllBorders();

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);

                        Animation pickColorSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
                        editPanel.startAnimation(pickColorSlide);
                        editPanel.setVisibility(View.GONE);

                        Animation slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    } else if (bottomLayout.getVisibility() == View.VISIBLE) {
                        hideAllBorders();

                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1));
                        doneButton.setVisibility(View.GONE);
                        bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                        bottomLayout.setVisibility(View.GONE);
                        Animation slideUpBottom;

                        if (filterPanel.getVisibility() == View.VISIBLE) {
                            filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            filterPanel.setVisibility(View.GONE);
                            fab.setVisibility(View.GONE);

                        }
                        if (editPanel.getVisibility() == View.VISIBLE) {
                            editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                            editPanel.setVisibility(View.GONE);
                        }

                        slideUpBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
                        fontPanelRoot.startAnimation(slideUpBottom);
                        fontPanelRoot.setVisibility(View.VISIBLE);
                        fontNameLabel.setVisibility(View.VISIBLE);
                    }
                }

                // The view is refreshed and the borders hidden before capture so the saved bitmap
                // shows no selection lines; handleAdAndNavigate runs only after the capture.
                CrossCollageActivity.puzzleView.refresh();
                SharedImageHolder.resultBitmap = captureViewBitmap(canvasLayout);
                handleAdAndNavigate();
            }
        });
        // degree_seek_bar (sample) controls the corner rounding of the cross pieces, with the same
        // range as the margin bar: 0 to screenWidth/10.
        if (sample != null) {
            sample.setMax(screenWidth/10);
            sample.setProgress(collage.editor.CollageResources.frameMargin);
        }
        sample.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {


                    // Besides the rounding, it writes the same outerSpacing and the same halved,
                    // clamped frameMargin as the margin bar (progress 20 gives 20 and 10). It then
                    // sets the piece radian to the raw progress.
                    collage.editor.CollageResources.outerSpacing=seekBar.getProgress();
                    collage.editor.CollageResources.frameMargin =collage.editor.CollageResources.outerSpacing /2 ;
                    if(collage.editor.CollageResources.frameMargin <=1) {
                        collage.editor.CollageResources.frameMargin = 1;
                    }
                    CrossCollageActivity.puzzleView.setPieceRadian(i);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        System.out.println("maxxx    " + screenWidth/10  +"     " +collage.editor.CollageResources.frameMargin);
        // degree_seek_bar_1 sets the padding between cross pieces from 0 to 30, starting at 10 to
        // match the padding set above.
        degree.setMax(30);
        degree.setProgress(10);
        degree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int padding = i;
                CrossCollageActivity.puzzleView.setPiecePadding((float) padding);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Bottom tool row: collagelin opens the layout panel, sticklin and textlin run the fade
        // handlers for stickers and text, and bglin fades flipImageB and then hands over to
        // CrossCollageSlideInListener.
        mainContainer = findViewById(R.id.collagelin);
        previewContainer = findViewById(R.id.bglin);
        textLayout = findViewById(R.id.textlin);
        stickerLayout = findViewById(R.id.sticklin);
        appBar =   findViewById(R.id.toolbar);
        mainContainer.setOnClickListener(this::onApplyClicked);

        stickerLayout.setOnClickListener(this::onFlipAClicked);
        textLayout.setOnClickListener(this::onFlipBClicked);
        previewContainer.setOnClickListener(this::onPuzzleViewClicked);
    }
    // ---- from CrossCollageActivity.5.java ----

    ImageView frameImage;
    /**
     * Text size, alignment and letter spacing for new text stickers. addTextSticker resets size
     * and alignment but leaves letterSpacing as it is.
     */
    private SeekBar secondSeekBar;
    private SeekBar thirdSeekBar;
    private ImageStripAdapter secondAdapter;
    private FrameAdapter frameGalleryAdapter;
    private LinearLayout patternPanel;
    private int currentPosition;
    TextView hintTextView;
    public TextView toastText;
    ImageView thumbImage;
    ImageView backgroundImage;
    int textSize = 100;
    String textAlignment = "0";
    float letterSpacing = 0.0F;
    /**
     * When true, addTextSticker restyles the last child of canvasLayout2 instead of adding a new
     * sticker, and then clears the flag.
     */
    private boolean isFirstLoad = false;

    /**
     * Colours only the selected stickers, those whose border is visible. Text stickers take the
     * colour as their text colour, stored in selectedPosition and backgroundColor; colour holders
     * take it through setColor, stored in textColor.
     */
    private void applyColorToStickers(int color) {
        for (int index = 0; index < canvasLayout2.getChildCount(); index++) {
            View childView = canvasLayout2.getChildAt(index);
            if (childView instanceof StickerTextView) {
                StickerTextView sticker = (StickerTextView) childView;
                if (sticker.getBorderVisibility()) {
                    sticker.setTextColor(color);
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

    /**
     * The keyboard is hidden first because hideKeyboard uses the window token of editText, which
     * belongs to this dialog.
     */
    private void closeDialogAndReset(Dialog dialog, View v) {
        hideKeyboard();
        dialog.dismiss();
    }

    /**
     * Turns the dialog text into a new text sticker with the default style and opens the style
     * panel. The app bar is hidden on every tap, even when the text is empty.
     */
    private void addTextSticker(Dialog dialog, View v) {
        appBar.setVisibility(View.GONE);
        // Text that is empty after trimming keeps the dialog open and shows a toast instead, so
        // input of only spaces counts as empty.
        if (editText.getText().toString().trim().length() > 0) {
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

            // Line breaks become spaces, so "Hello\nWorld" becomes "Hello World" on one line.
            String text = editText.getText().toString().replace("\n", " ");

            // The reused CollageHelper is filled for the new sticker: top-left corner, a 150 x 60
            // dp box and the default style. selectedPosition -1, passed as the text colour, is
            // 0xFFFFFFFF, opaque white.
            currentFrame.setPosX(0);
            currentFrame.setPosY(0);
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
            currentFrame.setExtraInfo("");

            // isFirstLoad restyles the last sticker in place; otherwise a new sticker is created.
            if (isFirstLoad) {

                ((StickerTextView) canvasLayout2.getChildAt(canvasLayout2.getChildCount() - 1)).setTextInfo(currentFrame, false);
                ((StickerTextView) canvasLayout2.getChildAt(canvasLayout2.getChildCount() - 1)).setBorderVisibility(true);
                isFirstLoad = false;
            } else {
                // The new sticker is added to canvasLayout2 and given a generated id and this
                // activity as its gesture listener. It is shown with its border, so style changes
                // target it.
                activeSticker = new StickerTextView(this);
                canvasLayout2.addView(activeSticker);
                activeSticker.setTextInfo(currentFrame, false);
                activeSticker.setId(View.generateViewId());
                activeSticker.setTextStickerListener(this);
                activeSticker.setBorderVisibility(true);
            }

            // The style panel opens only when it is hidden. If it is already showing, it stays as
            // it is and no second delayed CrossCollageSlideInRunnable is posted.
            if (bottomLayout.getVisibility() == View.GONE) {
                bottomLayout.startAnimation(slideAnimation);
                bottomLayout.setVisibility(View.VISIBLE);
                fontPanelRoot.setVisibility(View.GONE);
                fontNameLabel.setVisibility(View.GONE);
                // bottomBar becomes INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                bottomBar.setVisibility(View.INVISIBLE);
                titleText.setText(getResources().getString(R.string.choose_fonts));
                // After 500 ms a CrossCollageSlideInRunnable runs on the main thread, once the
                // panel's slide-in animation has started.
                new Handler().postDelayed(new CrossCollageSlideInRunnable(this), 500L);
            }

        } else {
            // The shared custom toast is reused: duration, gravity and text are set before each
            // show.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toastText.setText(getResources().getString(R.string.please_enter_text));
            toast.show();
        }
    }

    /**
     * Ticking the checkbox stores erase_btn as false, so showEraseHintDialog shows nothing on
     * later visits. commit writes synchronously, and the dialog closes either way.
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
     * Touch handler for the canvas. When the text panel is showing, it hides sticker borders,
     * slides out the add button and the text panel, and starts the tool row sliding in with
     * CrossCollageShowViewsListener attached. It returns true for every event, so the canvas's own
     * onTouchEvent is skipped.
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
            slideUp.setAnimationListener(new CrossCollageShowViewsListener(this));
        }
        return true;
    }

    /**
     * Called when a piece is tapped in the cross view. If the text panel is open it closes at
     * once, with no animation, and fontPanelVisible becomes true so that rotate and replace work.
     */
    private void onPanelItemSelected(ImageMatrixController item, int position) {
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

    /**
     * Opens the layout panel from the collage button: the button fades, then the panel comes in
     * as revealCollage shows it.
     */
    private void applyChanges() {
        transitionImage = collageButton;
        revealCollage();
    }

    /**
     * Sticker entry: fades flipImageA and leaves the rest to CrossCollageStickerListener when the
     * fade ends. Several handlers share fadeAnimation, and setAnimationListener replaces the
     * previous listener, so the last tap decides what runs when the fade ends.
     */
    private void onFlipAClicked(View v) {
        flipImageA.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new CrossCollageStickerListener(this));
    }

    /**
     * Text entry: fades frameImage and hands over to CrossCollageResetTextListener when the fade
     * ends.
     */
    private void onFlipBClicked(View v) {
        frameImage.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new CrossCollageResetTextListener(this));
    }

    /**
     * Hides the app bar, logs the size of the collage view, and fades flipImageB, with
     * CrossCollageSlideInListener handling the end of the fade.
     */
    private void onPuzzleViewClicked(View v){
        appBar.setVisibility(View.GONE);
        System.out.println("puzzleView1 " + puzzleView.getWidth() + " " + puzzleView.getHeight());
        flipImageB.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new CrossCollageSlideInListener(this));
    }

    /**
     * Margin tab of the layout panel: chooses the margin controls for the mode in collageType
     * ("normal", "shape", or cross for any other value) and hides the ratio and layout sections.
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

        // marginsLayout is made visible after the branch in every mode, so in normal and shape
        // mode it shows alongside their own margin panel.
        marginsLayout.setVisibility(View.VISIBLE);
        collageItemsTab.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        bokehButton.setVisibility(View.GONE);
        alignIconCenter.setVisibility(View.GONE);
        alignIconRight.setVisibility(View.GONE);
        optionsLayout2.setVisibility(View.GONE);
    }

    /**
     * Layout tab: shows the collage items list and the bokeh button and hides the margin panels,
     * the background image and the ratio buttons.
     */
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
     * Ratio 6:4, which gives 960 x 640 on a 1080 px display. Each ratio handler resizes the
     * canvas, sets the share category and shows only its own marker; this one shows marker 5,
     * while the 4:5 handler shows marker 6.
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

    /**
     * Ratio 4:3: wider than tall, so the width stays at the 960 px base and the height becomes 960
     * * 3 / 4 = 720 on a 1080 px display.
     */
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

    /**
     * Ratio 9:16: taller than wide, so the height keeps the base and the width narrows to 9 * 960
     * / 16 = 540 on a 1080 px display.
     */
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

    /**
     * Ratio 5:6 gives a width of 5 * 960 / 6 = 800 and a height of 960 on a 1080 px display.
     */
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

    /**
     * Ratio 5:7 gives a width of 5 * 960 / 7 = 685 (integer division) and a height of 960.
     */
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

    /**
     * Ratio 16:9 gives 960 x 540 on a 1080 px display, the landscape mirror of the 9:16 handler.
     */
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

    /**
     * Ratio 8:5 gives 960 x 600 on a 1080 px display.
     */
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

    /**
     * Ratio 1:2 gives 480 x 960 on a 1080 px display.
     */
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
    /**
     * Ratio 2:1 gives 960 x 480 on a 1080 px display.
     */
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
     * Shadow switch handler: sets the shadow to strength 5 when on and 0 when off, only for text
     * stickers whose border is visible, that is the selected ones.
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

    /**
     * Ratio tab: shows the ratio buttons (optionsLayout2) and the layout_line indicator and hides
     * every other section.
     */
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
     * Tapping the reset pattern panel restores the default gradient background.
     */
    private void onSaveClicked(View v) {
        resetBackground();
    }

    private void hideHintCard(View v){
        editImageCard.setVisibility(View.GONE);
    }
    /**
     * Border tab: hides every section and shows only the ratio_line indicator.
     */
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

    /**
     * Used by fab: back closes the layout panel first; see onBackPressed.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }
    /**
     * Ratio 1:1 gives 960 x 960 on a 1080 px display, the same square that initControls applies at
     * startup.
     */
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

    /**
     * Ratio 2:3 gives a width of 2 * 960 / 3 = 640 and a height of 960.
     */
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

    /**
     * Ratio 3:4 gives 720 x 960 on a 1080 px display.
     */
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

    /**
     * Ratio 3:5 gives a width of 3 * 960 / 5 = 576 and a height of 960.
     */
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

    /**
     * Ratio 4:5 gives 768 x 960 on a 1080 px display. Its marker is number 6, not number 5.
     */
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
        puzzleView.setPieceRadian(puzzleView.getPieceRadian());
        puzzleView.setPiecePadding(puzzleView.getPiecePadding());
    }

    /**
     * Same body as refreshPuzzleSettings. applyPuzzleLayout posts it after a layout switch, so the
     * current radian and padding are applied to the new layout.
     */
    private static void reapplyPuzzleSettings() {
        puzzleView.setPieceRadian(puzzleView.getPieceRadian());
        puzzleView.setPiecePadding(puzzleView.getPiecePadding());
    }
    // ---- from CrossCollageActivity.6.java ----
    TextView collageLayoutLabel, collageMarginLabel, collageRatioLabel;
    /**
     * dialogMode 0 makes the rationale dialog show its "Allow ... to Access Permissions" text.
     * transitionImage is the view that revealCollage fades before showing the layout panel;
     * applyChanges sets it to collageButton.
     */
    int dialogMode = 0;    private ImageView transitionImage;

    /**
     * Adds an image sticker for images returned to onActivityResult. Existing borders are hidden
     * first so only the new sticker is selected. It starts at the origin as a 140 dp square with
     * the given type and colour.
     */
    private void addSticker(String uriString, String tag, Bitmap bitmap, int type, int color) {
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
        // The holder is centred on canvasWidth/canvasHeight and bounded by the current size of
        // canvasLayout, which is 0 x 0 if the canvas has not been laid out yet.
        imageView.setCenter(canvasWidth, canvasHeight);

        imageView.setSize(canvasLayout.getWidth() , canvasLayout.getHeight() );
        imageView.setComponentInfo(componentInfo);
        imageView.setId(View.generateViewId());
        canvasLayout2.addView(imageView);
        // The activity listens for colour changes, and the visible border marks the new sticker as
        // selected for applyColorToStickers.
        imageView.setColorChangeListener(this);
        imageView.setBorderVisibility(true);
    }

    /**
     * Binds the text panel views and the font strip. hideAllBorders and the panel handlers need
     * bottomLayout and canvasLayout2, so this must run before those are used.
     */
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
        // The font strip starts with font 0 highlighted and shows "Abc" in each font.
        FontAdapter fontAdapter = new FontAdapter(0, this, "Abc");
        recyclerView.setAdapter(fontAdapter);
        int[] color = new int[CollageResources.colorPalette.length];

        for (int i = 0; i < color.length; i++) {
            color[i] = Color.parseColor(CollageResources.colorPalette[i]);
        }

    }

    /**
     * Requests the next interstitial into the static SplashScreenActivity.interstitialAd, which is
     * shared with the splash screen. A failed load clears it to null, which handleAdAndNavigate
     * treats as no ad.
     */
    private void loadInterstitial() {
        SplashScreenActivity.adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.intertitial_splash_id), SplashScreenActivity.adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                this.setInterstitialAd(interstitialAd);
            }

            public void setInterstitialAd(InterstitialAd interstitialAd){
                SplashScreenActivity.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                SplashScreenActivity.interstitialAd = null;
            }
        });
    }



    /**
     * Builds one toast with the custom photo_toast view. toastText points into that view, so
     * callers change the message before calling show.
     */
    private void setupToast() {
        View view = getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = (TextView) view.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(view);
    }

    /**
     * Adds the picked photos to puzzleView. With 2 photos and a 4-area layout, the loop adds
     * photos 0, 1, 0, 1; with as many photos as areas or more, all of them go to addPieces. A null
     * or empty list adds nothing.
     */
    private void fillCollageImages() {
        ArrayList data = CollageGalleryActivity.selectedBitmaps;
        if (data == null) return;

        int imageCount = data.size();
        if (imageCount > 0) {
            // The area count comes from the collageLayoutData field that was built in onCreate.
            if (collageLayoutData.getAreaCount() > imageCount) {
                // Repeat the picked images when the layout has more cells than images
                for (int index = 0; index < collageLayoutData.getAreaCount(); index++) {
                    puzzleView.addPiece((Bitmap) CollageGalleryActivity.selectedBitmaps.get(index % imageCount));
                }
            } else {
                puzzleView.addPieces(CollageGalleryActivity.selectedBitmaps);
            }
        }
    }

    /**
     * Replaces label texts with strings from MainActivity.localResources. Any exception, such as a
     * null view, stops at that label and is logged, leaving the remaining labels as they were.
     */
    private void applyTranslatedLabels() {
        try{

            closeButton.setText(MainActivity.localResources.getString(R.string.double_tap_to_edit_image));
            saveLabel.setText(MainActivity.localResources.getString(R.string.save));
            collageLabel.setText(MainActivity.localResources.getString(R.string.collage));
            effectLabel.setText(MainActivity.localResources.getString(R.string.framesphotoedit));
            backgroundLabel.setText(MainActivity.localResources.getString(R.string.backgroundspip));
            addLabel.setText(MainActivity.localResources.getString(R.string.textphotoedit));
            stickerLabel.setText(MainActivity.localResources.getString(R.string.stickerphotoedit));
            blurLabel.setText(MainActivity.localResources.getString(R.string.blurphotoedit));
            resetLabel.setText(MainActivity.localResources.getString(R.string.resetblur));
            normalLabel.setText(MainActivity.localResources.getString(R.string.normal));
            gradeLabel.setText(MainActivity.localResources.getString(R.string.gradients));
            colorLabel.setText(MainActivity.localResources.getString(R.string.color_text));
            collageMarginLabel.setText(MainActivity.localResources.getString(R.string.margin));
            collageRatioLabel.setText(MainActivity.localResources.getString(R.string.ratio));
            collageLayoutLabel.setText(MainActivity.localResources.getString(R.string.layout));


            radiusLabel.setText(MainActivity.localResources.getString(R.string.radiouscollage));
            widthLabel.setText(MainActivity.localResources.getString(R.string.widthcollage));
            cornerRadiusLabel.setText(MainActivity.localResources.getString(R.string.radiouscollage));
            borderWidthLabel.setText(MainActivity.localResources.getString(R.string.widthcollage));

            zoomLabel.setText(MainActivity.localResources.getString(R.string.zoomingcollage));
            zoomingLabel.setText(MainActivity.localResources.getString(R.string.zoomingcollage));
        }catch (Exception e){e.printStackTrace(); }

    }

    /**
     * Opens PhotoShare2 with category as the "from" extra. The image itself travels in
     * SharedImageHolder.resultBitmap, which the save handler sets before this runs.
     */
    private void openPhotoShare() {

        Intent photoShareIntent = new Intent(getApplicationContext(), PhotoShare2.class);
        photoShareIntent.putExtra("from", category);
        startActivity(photoShareIntent);
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);


    }



    /**
     * Waits 600 ms off the main thread, then fades transitionImage. When the fade ends it shows
     * the layout panel and its fab and hides the tool row, app bar and label. execute passes a
     * String[], so the Object[] cast in doInBackground succeeds, and the result is null.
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

            // onPostExecute runs on the main thread, so the animation calls here are made from it.
            protected void onWaitFinished(String str) {
                transitionImage.startAnimation(fadeAnimation);
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(CrossCollageActivity.this, R.anim.fade_in);
                        filterPanel.startAnimation(loadAnimation);
                        filterPanel.setVisibility(View.VISIBLE);
                        fab.setVisibility(View.VISIBLE);
                        bottomBar.setVisibility(View.INVISIBLE);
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
     * When the system reports that a rationale should be shown, a custom dialog explains and can
     * ask again. Otherwise the app's details settings screen is opened, with a toast telling the
     * user to allow the permissions there.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            hintDialog = new Dialog(this);
            // Feature 1 is Window.FEATURE_NO_TITLE and ColorDrawable(0) is fully transparent, so
            // only the custom layout shows. A width of -1 is MATCH_PARENT.
            hintDialog.requestWindowFeature(1);
            hintDialog.setContentView(R.layout.permission_continue_notnow);
            hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            hintDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(hintDialog.getWindow().getAttributes());
            layoutParams.width = -1;
            hintDialog.getWindow().setAttributes(layoutParams);

            TextView textView = (TextView) hintDialog.findViewById(R.id.delete_text);
            if (dialogMode == 0)
                textView.setText("Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");

            Button button = (Button) hintDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button button2 = (Button) hintDialog.findViewById(R.id.gallery_negative_button_dialog);

            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                        // The positive button also asks for READ_MEDIA_IMAGES, using the same
                        // request code 10 as the first request.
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
        // Opens this package's app-details settings screen in a new task that is kept out of
        // history and recents.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        Toast.makeText(this, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
    }
    /**
     * After saving, shows an interstitial when ads are allowed and the splash timer rule permits.
     * The share screen then opens either from the ad callbacks or directly.
     */
    private void handleAdAndNavigate() {
        if (app != null && app.canShowAds()) {
            InterstitialAd interstitialAd = SplashScreenActivity.interstitialAd;
            if (interstitialAd != null) {
                // Dismissal and failure both count the ad, restart the splash timer, start loading
                // the next ad and then open the share screen, so navigation waits for the ad to
                // finish.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Code to be invoked when the ad failed to show.
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitial(); // Load next ad
                        openPhotoShare();

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialState.isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();
                        loadInterstitial(); // Load next ad
                        openPhotoShare();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The shown ad is cleared from the static field at once, so it cannot be
                        // shown twice.
                        SplashScreenActivity.interstitialAd = null;

                    }
                });

            }


            // Show rule. Before the timer finishes, show only while no ad has been shown (false, 0
            // shows; false, 1 skips). After it finishes, show only once at least one has been
            // shown (true, 0 skips; true, 2 shows).
            if ((!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0) ||
                    SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0) {
                if (SplashScreenActivity.interstitialAd != null) {
                    SplashScreenActivity.interstitialAd.show(this);
                    InterstitialState.isShowingAd = true;
                    // The share screen opens once the ad is closed
                    return;
                } else {
                    // With no ad ready, a load starts and the share screen opens right away
                    // through the call below.
                    loadInterstitial();

                }
            }

        }

        // Reached when ads are off, when the rule says no, or when no ad was ready.
        openPhotoShare();


    }

    /**
     * Builds and shows a new cross layout. Going by the calls, lineWidth carries the clicked
     * layout position and orientation carries collageType2, so the layout is
     * CollageLayoutFactory.create(type, pieceSize, position), the same argument order onCreate
     * uses with theme_id.
     */
    private void applyPuzzleLayout(int lineWidth, int orientation) {
        // The local shadows the field, so collageLayoutData keeps the onCreate layout, and
        // fillCollageImages still reads that layout's area count.
        CollageLayoutData collageLayoutData=CollageLayoutFactory.create( orientation, pieceSize, lineWidth);
        puzzleView.setPuzzleLayout(collageLayoutData);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        puzzleView.setAnimateDuration(300);
        if (puzzleView != null) {
            // Reapplying the radian and padding is posted, so it runs after the view has handled
            // the new layout.
            new Handler().post(() -> reapplyPuzzleSettings());
        }
    }

    /**
     * Shows an animated hint dialog while the erase_btn preference is true, which is the default.
     * The dialog is 62% of the screen height, for example 1488 px on a display 2400 px tall.
     */
    private void showEraseHintDialog() {
        if (preferences.getBoolean("erase_btn", true)) {
            hintDialog = new Dialog(this);
            hintDialog.getWindow().requestFeature(1);
            hintDialog.setContentView(R.layout.custom_gif_dialog_1);
            hintDialog.setCancelable(true);
            hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            WebView webView = (WebView) hintDialog.findViewById(R.id.dialog_gif);
            ((TextView) hintDialog.findViewById(R.id.dont_show_text)).setText(MainActivity.localResources.getString(R.string.don_t_show_again));
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = (int) (((double) displayMetrics.heightPixels) * 0.62d);
            CheckBox checkBox = (CheckBox) hintDialog.findViewById(R.id.dont_show_checkbox);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            // The page is built inline with the assets folder as its base, so the relative
            // adjust.gif resolves to the bundled asset.
            webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n<body bgcolor=\"white\">\n    <table width=\"100%\" height=\"100%\">\n        <tr>\n            <td align=\"center\" valign=\"center\">\n                <img src=\"adjust.gif\">\n            </td>\n        </tr>\n    </table>\n</body>", "text/html", "utf-8", "");
            // OK saves the checkbox choice through saveEraseHintPreference and closes the dialog.
            hintDialog.findViewById(R.id.ok_dialog).setOnClickListener(view -> saveEraseHintPreference(checkBox, view));
            hintDialog.show();
        }
    }
    // ---- from CrossCollageActivity.7.java ----

    private int[] frameIds = CollageResources.grid1Ids;
    /**
     * Layout or mask index last chosen through onFrameSelected. showCollageFragment uses it to
     * index the 21-entry layout arrays, and showFragment to choose one of nine mask sets, 0 to 8.
     * frameIds above is the thumbnail array that PuzzleFragment reads, updated from collageType3.
     */
    private int selectedIndex = 0;
    public TextView labelText;

    /**
     * Links the tab strip to the pager, adds the pages, and then gives each tab a custom view. The
     * selected one is white on the collage_selection background; the others are grey #6A6A6A on
     * transparent. The listener keeps that styling in step as the user switches tabs.
     */
    private void setupTabs(int selected) {
        // Linking happens before setupViewPager sets the adapter, so the tabs are created from the
        // pager's pages when that adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(selected);
        viewPager.setCurrentItem(selected);
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {

                LinearLayout tabLayout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tabtext1, null);
                tabText = (TextView) tabLayout1.findViewById(R.id.tab_text);
                tabIcon = (ImageView) tabLayout1.findViewById(R.id.tab_icon);


                if (i == selected) {
                    tabIcon.setImageResource(collageIcons[selected]);
                    tabIcon.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.MULTIPLY);

                    tabText.setText(collageTitles[selected]);
                    tabText.setTextColor(Color.parseColor("#ffffff"));

                    tabLayout1.setBackgroundResource(R.drawable.collage_selection);

                    if (tabLayout.getTabAt(selected) != null) {
                        // The old custom view is cleared first so the newly inflated view replaces
                        // it.
                        tabLayout.getTabAt(selected).setCustomView(null);
                        tabLayout.getTabAt(selected).setCustomView(tabLayout1);
                    }
                } else {
                    tabIcon.setImageResource(collageIcons[i]);
                    tabIcon.setColorFilter(Color.parseColor("#6A6A6A"), android.graphics.PorterDuff.Mode.MULTIPLY);

                    tabText.setText(collageTitles[i]);
                    tabText.setTextColor(Color.parseColor("#6A6A6A"));

                    tabLayout1.setBackgroundResource(R.drawable.transparent);
                    if (tabLayout.getTabAt(i) != null) {
                        tabLayout.getTabAt(i).setCustomView(null);
                        tabLayout.getTabAt(i).setCustomView(tabLayout1);
                    }
                }

            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tabsee) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // The unselected tab gets a freshly inflated grey view; tabTextThree and
                    // tabIconThree hold the latest such view.
                    int tabPosition = tab.getPosition();

                    LinearLayout tabLayout3 = (LinearLayout) LayoutInflater.from(CrossCollageActivity.this).inflate(R.layout.tabtext1, null);
                    tabTextThree = (TextView) tabLayout3.findViewById(R.id.tab_text);
                    tabIconThree = (ImageView) tabLayout3.findViewById(R.id.tab_icon);
                    if (tabPosition >= 0 && tabPosition <= tabTitles.length) {
                        tabIconThree.setImageResource(collageIcons[tabPosition]);
                        tabIconThree.setColorFilter(Color.parseColor("#6A6A6A"), android.graphics.PorterDuff.Mode.MULTIPLY);

                        tabTextThree.setText(collageTitles[tabPosition]);
                        tabTextThree.setTextColor(Color.parseColor("#6A6A6A"));

                        tabLayout3.setBackgroundResource(R.drawable.transparent);

                        tabLayout.getTabAt(tabPosition).setCustomView(null);
                        tabLayout.getTabAt(tabPosition).setCustomView(tabLayout3);
                    }


                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // The newly selected tab gets a fresh white view on the selection background.
                    int tabPosition = tab.getPosition();

                    LinearLayout tabLayout2 = (LinearLayout) LayoutInflater.from(CrossCollageActivity.this).inflate(R.layout.tabtext1, null);
                    tabTextTwo = (TextView) tabLayout2.findViewById(R.id.tab_text);
                    tabIconTwo = (ImageView) tabLayout2.findViewById(R.id.tab_icon);

                    if (tabPosition >= 0 && tabPosition <= tabTitles.length) {

                        tabIconTwo.setImageResource(collageIcons[tabPosition]);
                        tabTextTwo.setText(collageTitles[tabPosition]);
                        tabIconTwo.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.MULTIPLY);

                        tabTextTwo.setTextColor(Color.parseColor("#ffffff"));
                        tabLayout2.setBackgroundResource(R.drawable.collage_selection);

                        tabLayout.getTabAt(tabPosition).setCustomView(null);
                        tabLayout.getTabAt(tabPosition).setCustomView(tabLayout2);
                    }
                }
            });
        }
    }

    /**
     * Hides the soft keyboard of the text dialog; editText must already have been set by
     * showTextDialog.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Gradient picked: closes the blur panel and applies the gradient to the cross view, the
     * normal overlay and the shape container. The static screenWidth and screenHeight get 2 here,
     * while pattern picks write 1 and the colour picker writes 3.
     */
    @Override
    public void onGradientSelected(int index, ImageView imgView) {
        backgroundPanel.setVisibility(View.GONE);

        puzzleView.setBackgroundResource(CollageResources.gradeFilterIds[index]);

        // The overlay bitmap is replaced with a blank 10 x 10 ARGB bitmap, dropping any pattern
        // bitmap kept from before.
        collage.editor.CollageResources.overlayBitmap = Bitmap.createBitmap(
                10,
                10, Bitmap.Config.ARGB_8888);
        collage.editor.CollageResources.screenWidth = 2;
        // The gradient id is stored in both frameHeight and frameWidth.
        collage.editor.CollageResources.frameHeight = CollageResources.gradeFilterIds[index];
        collage.editor.CollageFragment.overlayLayout.setBackgroundResource(collage.editor.CollageResources.frameHeight);

        collage.editor.CollageResources.screenHeight = 2;
        collage.editor.CollageResources.frameWidth = CollageResources.gradeFilterIds[index];
        if (this.collageController != null) {
            this.collageController.container.setBackgroundResource(collage.editor.CollageResources.frameWidth);
            this.collageController.container.invalidate();
        }


        // gpos gets the gradient index and bpos -1, and both strips are refreshed after the
        // change.
        this.prefsEditor.putInt("gpos", index).commit();
        this.prefsEditor.putInt("bpos", -1).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }

    /**
     * True when an active network is connected or connecting; a null network info counts as
     * offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }


    /**
     * Hands the bitmap to ImageActivity through the static sharedBitmap and starts it with request
     * code 1. onActivityResult below acts only on codes 2 and 3.
     */
    @Override
    public void openImageActivity(Bitmap bitmap, int listPosition) {

        Intent i = new Intent(CrossCollageActivity.this, ImageActivity.class);
        i.putExtra("pos", 0);
        i.putExtra("listpos", listPosition);
        sharedBitmap = bitmap;
        startActivityForResult(i, 1);
    }


    /**
     * A normal or shape frame was picked. directoryName ("normal" or any other value) chooses the
     * fragment path in applyModeAsync, and the cross view is hidden in favour of the fragment
     * container. The index is stored under bpos.
     */
    @Override
    public void onFrameSelected(int index, ImageView imgView, String directoryName) {
        selectedIndex = index;
        applyModeAsync(directoryName);
        puzzleView.setVisibility(View.GONE);
        fontLayout.setVisibility(View.VISIBLE);
        this.prefsEditor.putInt("bpos", index).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }


    /**
     * Pattern picked: opens the blur panel, keeps the index in bgIndex for the blur seek bar, and
     * applies the tiled pattern to all three collage surfaces.
     */
    @Override
    public void onBackgroundSelected(int index, ImageView imgView) {

        bgIndex = index;
        backgroundPanel.setVisibility(View.VISIBLE);
        Bitmap bmp = null;
        BitmapDrawable bmpdr = null;

        // decodeResource can return null. The drawable is still built and stored in
        // BackgroundState, and the overlay and container receive it even when bmp is null; only
        // puzzleView is guarded.
        bmp = BitmapFactory.decodeResource(getResources(), CollageResources.patternBackgroundIds[index]);
        bmpdr = new BitmapDrawable(bmp);
        bmpdr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        collage.editor.CollageResources.backgroundDrawable = bmpdr;
        if (bmp != null) {
            puzzleView.setBackground(bmpdr);
        }

        // screenWidth 1 is written at once; screenHeight 1 is written only when a shape fragment
        // exists.
        collage.editor.CollageResources.screenWidth = 1;
        collage.editor.CollageResources.overlayBitmap = bmp;
        collage.editor.CollageFragment.overlayLayout.setBackground(bmpdr);
        collage.editor.CollageFragment.overlayLayout.invalidate();
        if (this.collageController != null) {

            collage.editor.CollageResources.screenHeight = 1;
            this.collageController.container.setBackground(bmpdr);
            this.collageController.container.invalidate();
        }

        // bpos gets the pattern index and gpos -1, the reverse of onGradientSelected.
        this.prefsEditor.putInt("bpos", index).commit();
        this.prefsEditor.putInt("gpos", -1).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }


    /**
     * Closes the text panel with a slide. The visibility switches are made in onAnimationStart, so
     * the tool row and app bar come back as the panel starts sliding, not after it.
     */
    @Override
    public void hideOptionsPanel() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            addButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_right_out1));
            addButton.setVisibility(View.GONE);
            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down1);
            bottomLayout.startAnimation(slideDown);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bottomLayout.setVisibility(View.GONE);
                    fontPanelRoot.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.slide_up1));
                    fontPanelRoot.setVisibility(View.VISIBLE);
                    fontNameLabel.setVisibility(View.VISIBLE);
                    appBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    titleText.setText(getResources().getString(R.string.cross_collage_editor));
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


    @Override
    public void onDismiss() {

    }

    /**
     * Shows a normal collage fragment for the current photo count (collageType3) and layout index,
     * then removes the previous fragment. Its arguments carry the chosen layout resource, the tab
     * number, the grid position and allcollage 1.
     */
    void showCollageFragment(boolean replaceTransaction) {

        String currentFragmentTag;


        FragmentManager fragMan = getFragmentManager();


        Bundle extras = getIntent().getExtras();


        CustomTextFragment collageFragment = new CustomTextFragment();

        // Each case picks the thumbnail array and the layout array for that photo count:
        // collageType3 3 with selectedIndex 4 gives tripleLayouts[4] and tag "3f5". Any other
        // count takes the default, tag "2f1" with no layout key.
        switch (collageType3) {
            case 1:
                frameIds = CollageResources.grid1Ids;
                extras.putInt("layout", singleLayouts[selectedIndex]);
                extras.putInt("tab", 1);
                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "1f" + (selectedIndex + 1);
                break;
            case 2:
                frameIds = CollageResources.frame22Ids;
                extras.putInt("layout", firstLayouts[selectedIndex]);
                currentFragmentTag = "2f" + (selectedIndex + 1);
                extras.putInt("tab", 2);
                extras.putInt("gridpos", selectedIndex);
                break;
            case 3:
                frameIds = CollageResources.frame33Ids;
                extras.putInt("layout", tripleLayouts[selectedIndex]);
                extras.putInt("tab", 3);
                currentFragmentTag = "3f" + (selectedIndex + 1);
                extras.putInt("gridpos", selectedIndex);
                break;
            case 4:
                frameIds = CollageResources.frame44Ids;

                extras.putInt("layout", fourLayouts[selectedIndex]);
                extras.putInt("tab", 4);
                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "4f" + (selectedIndex + 1);
                break;
            case 5:
                frameIds = CollageResources.frame55Ids;
                extras.putInt("layout", fiveLayouts[selectedIndex]);
                extras.putInt("tab", 5);
                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "5f" + (selectedIndex + 1);
                break;
            case 6:

                frameIds = CollageResources.frame66Ids;
                extras.putInt("layout", sixLayouts[selectedIndex]);
                extras.putInt("tab", 6);


                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "6f" + (selectedIndex + 1);
                break;
            case 7:
                frameIds = CollageResources.frame77Ids;

                extras.putInt("layout", sevenLayouts[selectedIndex]);
                extras.putInt("tab", 7);


                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "7f" + (selectedIndex + 1);
                break;
            case 8:
                frameIds = CollageResources.frame88Ids;

                extras.putInt("layout", eightLayouts[selectedIndex]);
                extras.putInt("tab", 8);


                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "8f" + (selectedIndex + 1);
                break;
            case 9:
                frameIds = CollageResources.frame99Ids;

                extras.putInt("layout", nineLayouts[selectedIndex]);
                extras.putInt("tab", 9);


                extras.putInt("gridpos", selectedIndex);
                currentFragmentTag = "9f" + (selectedIndex + 1);
                break;
            default:
                currentFragmentTag = "2f" + 1;
                break;
        }
        extras.putInt("allcollage", 1);
        collageFragment.setArguments(extras);

        FragmentTransaction fragTrans = fragMan.beginTransaction();

        try {
            // replace removes whatever is in the container, while add places the new fragment on
            // top. The commit in finally runs even if building the transaction threw.
            if (replaceTransaction) {
                fragTrans.replace(R.id.fragment_layout,
                        collageFragment, currentFragmentTag);
            } else {

                fragTrans.add(R.id.fragment_layout,
                        collageFragment, currentFragmentTag);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {


            fragTrans.commit();

        }

        // Remove the previously shown collage fragment
        if (currentFragment != null) {

            // The old fragment is looked up again by its tag and removed in a second transaction,
            // after the new one has been committed; popBackStack then pops the top back stack
            // entry, if there is one.
            String fg = currentFragment.getTag();

            currentFragment = null;

            FragmentTransaction removeTrans = fragMan.beginTransaction();


            try {

                Fragment fragment = fragMan.findFragmentByTag(fg);

                if (fragment != null) {


                    removeTrans.remove(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {


                removeTrans.commit();


                fragMan.popBackStack();
            }


        }

        // The photo count is set on the new fragment, which becomes currentFragment for the margin
        // seek bar and the next swap.
        collageFragment.collageType = collageType3;

        currentFragment = collageFragment;
        // System.gc only asks for a collection; it does not force one.
        System.gc();
    }
    // ---- from CrossCollageActivity.8.java ----

    private TextView textView;
    /**
     * The "no_of_frames" extra read in onCreate. showFragment and updateFrameLayouts switch on it,
     * so a null value throws at those switches.
     */
    private collage.editor.CollageResources.FrameCount frameCount;

    /**
     * Thumbnail array for the shape tab, chosen per frame count; ShapeCollageFragment reads it
     * when its view is created.
     */
    private int[] shapeThumbIds = CollageResources.gridDIds;

    /**
     * Builds the shape fragment for frameCount and selectedIndex, commits it into
     * R.id.fragment_layout, and then removes the previous shape fragment. The arguments carry the
     * layout, one mask per cell (frame1 to frameN) and optional flip flags.
     */
    void showFragment(boolean isReplace) {
        FragmentManager fragmentManager = getFragmentManager();
        CollageFragment fragment = null;
        // The intent extras are extended in place with the layout and mask keys before they become
        // the fragment's arguments.
        Bundle bundle = getIntent().getExtras();

        // Fallback tag, replaced in every case of the switch.
        String tag = "2f1";

        // Each frame count picks its fragment class, its layout and its thumbnail id array, and
        // then one of nine mask sets for selectedIndex 0 to 8. An index outside that range matches
        // no inner case, so fragment stays null and the method returns early. By that point
        // shapeThumbIds and tag have already been changed for the new count.
        switch (frameCount) {
            case TWOFRAMES:
                // shapeThumbIds is switched to the thumbnail id array that goes with this frame count,
                // so it has to move together with frameCount.
                shapeThumbIds = CollageResources.gridDIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask21_1);
                        bundle.putInt("frame2", R.drawable.mask21_2);
                        break;
                    case 1:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask27_1);
                        bundle.putInt("frame2", R.drawable.mask27_2);
                        break;
                    case 2:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask23_1);
                        bundle.putInt("frame2", R.drawable.mask23_2);
                        break;
                    case 3:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask24_1);
                        bundle.putInt("frame2", R.drawable.mask24_2);
                        // Some variants also set flip, and some set flip_vert as well; these
                        // travel in the arguments together with the masks.
                        bundle.putBoolean("flip", true);
                        break;
                    case 4:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_29_1);
                        bundle.putInt("frame2", R.drawable.mask_29_2);
                        break;
                    case 5:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask26_1);
                        bundle.putInt("frame2", R.drawable.mask26_2);
                        bundle.putBoolean("flip", true);
                        break;
                    case 6:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask22_1);
                        bundle.putInt("frame2", R.drawable.mask22_2);
                        bundle.putBoolean("flip", true);
                        break;
                    case 7:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask28_1);
                        bundle.putInt("frame2", R.drawable.mask28_2);
                        bundle.putBoolean("flip", true);
                        break;
                    case 8:
                        fragment = new DoubleShapeFragment();
                        bundle.putInt("layout", R.layout.doubleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask25_1);
                        bundle.putInt("frame2", R.drawable.mask25_2);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);

                        break;
                }
                // Tag per family: two frames use "22f", three "34f", four to nine "44f", and
                // single frames "22f", followed by selectedIndex + 1. Three frames at index 2 give
                // "34f3", and five frames at index 2 give "44f3", the same tag as four frames.
                tag = "22f" + (selectedIndex + 1);
                break;
            case THREEFRAMES:
                shapeThumbIds = CollageResources.grid33Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask34_1);
                        bundle.putInt("frame2", R.drawable.mask34_2);
                        bundle.putInt("frame3", R.drawable.mask34_3);
                        break;
                    case 1:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask31_1);
                        bundle.putInt("frame2", R.drawable.mask31_2);
                        bundle.putInt("frame3", R.drawable.mask31_3);
                        break;
                    case 2:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask35_1);
                        bundle.putInt("frame2", R.drawable.mask35_2);
                        bundle.putInt("frame3", R.drawable.mask35_3);
                        break;
                    case 3:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask33_1);
                        bundle.putInt("frame2", R.drawable.mask33_2);
                        bundle.putInt("frame3", R.drawable.mask33_3);
                        break;
                    case 4:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask3_1);
                        bundle.putInt("frame2", R.drawable.mask3_2);
                        bundle.putInt("frame3", R.drawable.mask3_3);
                        break;
                    case 5:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask32_1);
                        bundle.putInt("frame2", R.drawable.mask32_2);
                        bundle.putInt("frame3", R.drawable.mask32_3);
                        break;
                    case 6:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask15_1);
                        bundle.putInt("frame2", R.drawable.mask15_2);
                        bundle.putInt("frame3", R.drawable.mask15_3);

                        break;
                    case 7:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        // This variant passes its masks in reverse order, so frame1 gets the _3
                        // mask.
                        bundle.putInt("frame1", R.drawable.mask16_3);
                        bundle.putInt("frame2", R.drawable.mask16_2);
                        bundle.putInt("frame3", R.drawable.mask16_1);
                        break;
                    case 8:
                        fragment = new TripleShapeFragment();
                        bundle.putInt("layout", R.layout.tripleshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_39_1);
                        bundle.putInt("frame2", R.drawable.mask_39_2);
                        bundle.putInt("frame3", R.drawable.mask_39_3);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                }
                tag = "34f" + (selectedIndex + 1);
                break;
            case FOURFRAMES:
                shapeThumbIds = CollageResources.grid44Ids;

                switch (selectedIndex) {
                    case 0:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask41_1);
                        bundle.putInt("frame2", R.drawable.mask41_2);
                        bundle.putInt("frame3", R.drawable.mask41_3);
                        bundle.putInt("frame4", R.drawable.mask41_4);
                        break;
                    case 1:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask42_1);
                        bundle.putInt("frame2", R.drawable.mask42_2);
                        bundle.putInt("frame3", R.drawable.mask42_3);
                        bundle.putInt("frame4", R.drawable.mask42_4);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                    case 2:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask43_1);
                        bundle.putInt("frame2", R.drawable.mask43_2);
                        bundle.putInt("frame3", R.drawable.mask43_3);
                        bundle.putInt("frame4", R.drawable.mask43_4);

                        break;
                    case 3:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask44_1);
                        bundle.putInt("frame2", R.drawable.mask44_2);
                        bundle.putInt("frame3", R.drawable.mask44_3);
                        bundle.putInt("frame4", R.drawable.mask44_4);
                        break;
                    case 4:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask45_1);
                        bundle.putInt("frame2", R.drawable.mask45_2);
                        bundle.putInt("frame3", R.drawable.mask45_3);
                        bundle.putInt("frame4", R.drawable.mask45_4);
                        break;
                    case 5:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask46_1);
                        bundle.putInt("frame2", R.drawable.mask46_2);
                        bundle.putInt("frame3", R.drawable.mask46_3);
                        bundle.putInt("frame4", R.drawable.mask46_4);
                        break;
                    case 6:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask47_1);
                        bundle.putInt("frame2", R.drawable.mask47_2);
                        bundle.putInt("frame3", R.drawable.mask47_3);
                        bundle.putInt("frame4", R.drawable.mask47_4);

                        break;
                    case 7:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        // Here frame1 gets the _3 mask and frame2 the _1 mask, not the order of
                        // the file names.
                        bundle.putInt("frame1", R.drawable.mask_48_3);
                        bundle.putInt("frame2", R.drawable.mask_48_1);
                        bundle.putInt("frame3", R.drawable.mask_48_2);
                        bundle.putInt("frame4", R.drawable.mask_48_4);
                        break;
                    case 8:
                        fragment = new FourShapeFragment();
                        bundle.putInt("layout", R.layout.fourshape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_49_1);
                        bundle.putInt("frame2", R.drawable.mask_49_2);
                        bundle.putInt("frame3", R.drawable.mask_49_3);
                        bundle.putInt("frame4", R.drawable.mask_49_4);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);

                        break;
                }
                tag = "44f" + (selectedIndex + 1);
                break;
            case FIVEFRAMES:
                shapeThumbIds = CollageResources.maskIconIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        // Five-frame variants 0 to 7 list the _3 mask first, then _1 and _2; only
                        // variant 8 keeps 1 to 5 in order.
                        bundle.putInt("frame1", R.drawable.mask51_3);
                        bundle.putInt("frame2", R.drawable.mask51_1);
                        bundle.putInt("frame3", R.drawable.mask51_2);
                        bundle.putInt("frame4", R.drawable.mask51_4);
                        bundle.putInt("frame5", R.drawable.mask51_5);
                        break;
                    case 1:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask56_3);
                        bundle.putInt("frame2", R.drawable.mask56_1);
                        bundle.putInt("frame3", R.drawable.mask56_2);
                        bundle.putInt("frame4", R.drawable.mask56_4);
                        bundle.putInt("frame5", R.drawable.mask56_5);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                    case 2:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask53_3);
                        bundle.putInt("frame2", R.drawable.mask53_1);
                        bundle.putInt("frame3", R.drawable.mask53_2);
                        bundle.putInt("frame4", R.drawable.mask53_4);
                        bundle.putInt("frame5", R.drawable.mask53_5);
                        break;
                    case 3:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask54_3);
                        bundle.putInt("frame2", R.drawable.mask54_1);
                        bundle.putInt("frame3", R.drawable.mask54_2);
                        bundle.putInt("frame4", R.drawable.mask54_4);
                        bundle.putInt("frame5", R.drawable.mask54_5);
                        break;
                    case 4:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask52_3);
                        bundle.putInt("frame2", R.drawable.mask52_1);
                        bundle.putInt("frame3", R.drawable.mask52_2);
                        bundle.putInt("frame4", R.drawable.mask52_4);
                        bundle.putInt("frame5", R.drawable.mask52_5);
                        break;
                    case 5:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask57_3);
                        bundle.putInt("frame2", R.drawable.mask57_1);
                        bundle.putInt("frame3", R.drawable.mask57_2);
                        bundle.putInt("frame4", R.drawable.mask57_4);
                        bundle.putInt("frame5", R.drawable.mask57_5);
                        break;
                    case 6:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask55_3);
                        bundle.putInt("frame2", R.drawable.mask55_1);
                        bundle.putInt("frame3", R.drawable.mask55_2);
                        bundle.putInt("frame4", R.drawable.mask55_4);
                        bundle.putInt("frame5", R.drawable.mask55_5);
                        break;
                    case 7:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask58_3);
                        bundle.putInt("frame2", R.drawable.mask58_1);
                        bundle.putInt("frame3", R.drawable.mask58_2);
                        bundle.putInt("frame4", R.drawable.mask58_4);
                        bundle.putInt("frame5", R.drawable.mask58_5);
                        break;
                    case 8:
                        fragment = new FiveShapeFragment();
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_59_1);
                        bundle.putInt("frame2", R.drawable.mask_59_2);
                        bundle.putInt("frame3", R.drawable.mask_59_3);
                        bundle.putInt("frame4", R.drawable.mask_59_4);
                        bundle.putInt("frame5", R.drawable.mask_59_5);
                        break;

                }

                tag = "44f" + (selectedIndex + 1);
                break;
            case SIXFRAMES:
                shapeThumbIds = CollageResources.grid66Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask60_1);
                        bundle.putInt("frame2", R.drawable.mask60_2);
                        bundle.putInt("frame3", R.drawable.mask60_3);
                        bundle.putInt("frame4", R.drawable.mask60_4);
                        bundle.putInt("frame5", R.drawable.mask60_5);
                        bundle.putInt("frame6", R.drawable.mask60_6);
                        break;
                    case 1:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask6_1_1);
                        bundle.putInt("frame2", R.drawable.mask6_1_2);
                        bundle.putInt("frame3", R.drawable.mask6_1_3);
                        bundle.putInt("frame4", R.drawable.mask6_1_4);
                        bundle.putInt("frame5", R.drawable.mask6_1_5);
                        bundle.putInt("frame6", R.drawable.mask6_1_6);
                        break;
                    case 2:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_67_1);
                        bundle.putInt("frame2", R.drawable.mask_67_2);
                        bundle.putInt("frame3", R.drawable.mask_67_3);
                        bundle.putInt("frame4", R.drawable.mask_67_4);
                        bundle.putInt("frame5", R.drawable.mask_67_5);
                        bundle.putInt("frame6", R.drawable.mask_67_6);

                        break;
                    case 3:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_69_1);
                        bundle.putInt("frame2", R.drawable.mask_69_2);
                        bundle.putInt("frame3", R.drawable.mask_69_3);
                        bundle.putInt("frame4", R.drawable.mask_69_4);
                        bundle.putInt("frame5", R.drawable.mask_69_5);
                        bundle.putInt("frame6", R.drawable.mask_69_6);
                        break;
                    case 4:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_64_1);
                        bundle.putInt("frame2", R.drawable.mask_64_2);
                        bundle.putInt("frame3", R.drawable.mask_64_3);
                        bundle.putInt("frame4", R.drawable.mask_64_4);
                        bundle.putInt("frame5", R.drawable.mask_64_5);
                        bundle.putInt("frame6", R.drawable.mask_64_6);

                        break;
                    case 5:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_65_1);
                        bundle.putInt("frame2", R.drawable.mask_65_2);
                        bundle.putInt("frame3", R.drawable.mask_65_3);
                        bundle.putInt("frame4", R.drawable.mask_65_4);
                        bundle.putInt("frame5", R.drawable.mask_65_5);
                        bundle.putInt("frame6", R.drawable.mask_65_6);
                        break;
                    case 6:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_66_1);
                        bundle.putInt("frame2", R.drawable.mask_66_2);
                        bundle.putInt("frame3", R.drawable.mask_66_3);
                        bundle.putInt("frame4", R.drawable.mask_66_4);
                        bundle.putInt("frame5", R.drawable.mask_66_5);
                        bundle.putInt("frame6", R.drawable.mask_66_6);
                        break;
                    case 7:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_63_1);
                        bundle.putInt("frame2", R.drawable.mask_63_2);
                        bundle.putInt("frame3", R.drawable.mask_63_3);
                        bundle.putInt("frame4", R.drawable.mask_63_4);
                        bundle.putInt("frame5", R.drawable.mask_63_5);
                        bundle.putInt("frame6", R.drawable.mask_63_6);
                        break;
                    case 8:
                        fragment = new SixShapeFragment();
                        bundle.putInt("layout", R.layout.sixshape_6_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask62_1);
                        bundle.putInt("frame2", R.drawable.mask62_2);
                        bundle.putInt("frame3", R.drawable.mask62_3);
                        bundle.putInt("frame4", R.drawable.mask62_4);
                        bundle.putInt("frame5", R.drawable.mask62_5);
                        bundle.putInt("frame6", R.drawable.mask62_6);

                        break;
                }
                tag = "44f" + (selectedIndex + 1);
                break;
            case SEVENFRAMES:
                shapeThumbIds = CollageResources.grid77Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_71_1);
                        bundle.putInt("frame2", R.drawable.mask_71_2);
                        bundle.putInt("frame3", R.drawable.mask_71_3);
                        bundle.putInt("frame4", R.drawable.mask_71_4);
                        bundle.putInt("frame5", R.drawable.mask_71_5);
                        bundle.putInt("frame6", R.drawable.mask_71_6);
                        bundle.putInt("frame7", R.drawable.mask_71_7);

                        break;
                    case 1:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_72_1);
                        bundle.putInt("frame2", R.drawable.mask_72_2);
                        bundle.putInt("frame3", R.drawable.mask_72_3);
                        bundle.putInt("frame4", R.drawable.mask_72_4);
                        bundle.putInt("frame5", R.drawable.mask_72_5);
                        bundle.putInt("frame6", R.drawable.mask_72_6);
                        bundle.putInt("frame7", R.drawable.mask_72_7);

                        break;
                    case 2:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_73_1);
                        bundle.putInt("frame2", R.drawable.mask_73_2);
                        bundle.putInt("frame3", R.drawable.mask_73_3);
                        bundle.putInt("frame4", R.drawable.mask_73_4);
                        bundle.putInt("frame5", R.drawable.mask_73_5);
                        bundle.putInt("frame6", R.drawable.mask_73_6);
                        bundle.putInt("frame7", R.drawable.mask_73_7);
                        break;
                    case 3:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_74_1);
                        bundle.putInt("frame2", R.drawable.mask_74_2);
                        bundle.putInt("frame3", R.drawable.mask_74_3);
                        bundle.putInt("frame4", R.drawable.mask_74_4);
                        bundle.putInt("frame5", R.drawable.mask_74_5);
                        bundle.putInt("frame6", R.drawable.mask_74_6);
                        bundle.putInt("frame7", R.drawable.mask_74_7);

                        break;
                    case 4:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_75_1);
                        bundle.putInt("frame2", R.drawable.mask_75_2);
                        bundle.putInt("frame3", R.drawable.mask_75_3);
                        bundle.putInt("frame4", R.drawable.mask_75_4);
                        bundle.putInt("frame5", R.drawable.mask_75_5);
                        bundle.putInt("frame6", R.drawable.mask_75_6);
                        bundle.putInt("frame7", R.drawable.mask_75_7);
                        break;
                    case 5:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_76_1);
                        bundle.putInt("frame2", R.drawable.mask_76_2);
                        bundle.putInt("frame3", R.drawable.mask_76_3);
                        bundle.putInt("frame4", R.drawable.mask_76_4);
                        bundle.putInt("frame5", R.drawable.mask_76_5);
                        bundle.putInt("frame6", R.drawable.mask_76_6);
                        bundle.putInt("frame7", R.drawable.mask_76_7);

                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                    case 6:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_77_1);
                        bundle.putInt("frame2", R.drawable.mask_77_2);
                        bundle.putInt("frame3", R.drawable.mask_77_3);
                        bundle.putInt("frame4", R.drawable.mask_77_4);
                        bundle.putInt("frame5", R.drawable.mask_77_5);
                        bundle.putInt("frame6", R.drawable.mask_77_6);
                        bundle.putInt("frame7", R.drawable.mask_77_7);
                        break;
                    case 7:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_78_1);
                        bundle.putInt("frame2", R.drawable.mask_78_2);
                        bundle.putInt("frame3", R.drawable.mask_78_3);
                        bundle.putInt("frame4", R.drawable.mask_78_4);
                        bundle.putInt("frame5", R.drawable.mask_78_5);
                        bundle.putInt("frame6", R.drawable.mask_78_6);
                        bundle.putInt("frame7", R.drawable.mask_78_7);

                        break;
                    case 8:
                        fragment = new SevenShapeFragment();
                        bundle.putInt("layout", R.layout.seven_shape_7_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_79_1);
                        bundle.putInt("frame2", R.drawable.mask_79_2);
                        bundle.putInt("frame3", R.drawable.mask_79_3);
                        bundle.putInt("frame4", R.drawable.mask_79_4);
                        bundle.putInt("frame5", R.drawable.mask_79_5);
                        bundle.putInt("frame6", R.drawable.mask_79_6);
                        bundle.putInt("frame7", R.drawable.mask_79_7);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);

                        break;
                }
                tag = "44f" + (selectedIndex + 1);
                break;
            case EIGHTFRAMES:
                shapeThumbIds = CollageResources.grid88Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_81_1);
                        bundle.putInt("frame2", R.drawable.mask_81_2);
                        bundle.putInt("frame3", R.drawable.mask_81_3);
                        bundle.putInt("frame4", R.drawable.mask_81_4);
                        bundle.putInt("frame5", R.drawable.mask_81_5);
                        bundle.putInt("frame6", R.drawable.mask_81_6);
                        bundle.putInt("frame7", R.drawable.mask_81_7);
                        bundle.putInt("frame8", R.drawable.mask_81_8);
                        break;
                    case 1:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask82_1);
                        bundle.putInt("frame2", R.drawable.mask82_2);
                        bundle.putInt("frame3", R.drawable.mask82_3);
                        bundle.putInt("frame4", R.drawable.mask82_4);
                        bundle.putInt("frame5", R.drawable.mask82_5);
                        bundle.putInt("frame6", R.drawable.mask82_6);
                        bundle.putInt("frame7", R.drawable.mask82_7);
                        bundle.putInt("frame8", R.drawable.mask82_8);
                        break;
                    case 2:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_82_1);
                        bundle.putInt("frame2", R.drawable.mask_82_2);
                        bundle.putInt("frame3", R.drawable.mask_82_3);
                        bundle.putInt("frame4", R.drawable.mask_82_4);
                        bundle.putInt("frame5", R.drawable.mask_82_5);
                        bundle.putInt("frame6", R.drawable.mask_82_6);
                        bundle.putInt("frame7", R.drawable.mask_82_7);
                        bundle.putInt("frame8", R.drawable.mask_82_8);
                        break;
                    case 3:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_83_1);
                        bundle.putInt("frame2", R.drawable.mask_83_2);
                        bundle.putInt("frame3", R.drawable.mask_83_3);
                        bundle.putInt("frame4", R.drawable.mask_83_4);
                        bundle.putInt("frame5", R.drawable.mask_83_5);
                        bundle.putInt("frame6", R.drawable.mask_83_6);
                        bundle.putInt("frame7", R.drawable.mask_83_7);
                        bundle.putInt("frame8", R.drawable.mask_83_8);
                        break;
                    case 4:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_84_1);
                        bundle.putInt("frame2", R.drawable.mask_84_2);
                        bundle.putInt("frame3", R.drawable.mask_84_3);
                        bundle.putInt("frame4", R.drawable.mask_84_4);
                        bundle.putInt("frame5", R.drawable.mask_84_5);
                        bundle.putInt("frame6", R.drawable.mask_84_6);
                        bundle.putInt("frame7", R.drawable.mask_84_7);
                        bundle.putInt("frame8", R.drawable.mask_84_8);

                        break;
                    case 5:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_85_1);
                        bundle.putInt("frame2", R.drawable.mask_85_2);
                        bundle.putInt("frame3", R.drawable.mask_85_3);
                        bundle.putInt("frame4", R.drawable.mask_85_4);
                        bundle.putInt("frame5", R.drawable.mask_85_5);
                        bundle.putInt("frame6", R.drawable.mask_85_6);
                        bundle.putInt("frame7", R.drawable.mask_85_7);
                        bundle.putInt("frame8", R.drawable.mask_85_8);
                        break;
                    case 6:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_86_1);
                        bundle.putInt("frame2", R.drawable.mask_86_2);
                        bundle.putInt("frame3", R.drawable.mask_86_3);
                        bundle.putInt("frame4", R.drawable.mask_86_4);
                        bundle.putInt("frame5", R.drawable.mask_86_5);
                        bundle.putInt("frame6", R.drawable.mask_86_6);
                        bundle.putInt("frame7", R.drawable.mask_86_7);
                        bundle.putInt("frame8", R.drawable.mask_86_8);
                        break;
                    case 7:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_87_1);
                        bundle.putInt("frame2", R.drawable.mask_87_2);
                        bundle.putInt("frame3", R.drawable.mask_87_3);
                        bundle.putInt("frame4", R.drawable.mask_87_4);
                        bundle.putInt("frame5", R.drawable.mask_87_5);
                        bundle.putInt("frame6", R.drawable.mask_87_6);
                        bundle.putInt("frame7", R.drawable.mask_87_7);
                        bundle.putInt("frame8", R.drawable.mask_87_8);

                        break;
                    case 8:
                        fragment = new EightShapeFragment();
                        bundle.putInt("layout", R.layout.eight_shape_8_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_89_1);
                        bundle.putInt("frame2", R.drawable.mask_89_2);
                        bundle.putInt("frame3", R.drawable.mask_89_3);
                        bundle.putInt("frame4", R.drawable.mask_89_4);
                        bundle.putInt("frame5", R.drawable.mask_89_5);
                        bundle.putInt("frame6", R.drawable.mask_89_6);
                        bundle.putInt("frame7", R.drawable.mask_89_7);
                        bundle.putInt("frame8", R.drawable.mask_89_8);
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                }

                tag = "44f" + (selectedIndex + 1);
                break;
            case NINEFRAMES:
                shapeThumbIds = CollageResources.grid99Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_91_1);
                        bundle.putInt("frame2", R.drawable.mask_91_2);
                        bundle.putInt("frame3", R.drawable.mask_91_3);
                        bundle.putInt("frame4", R.drawable.mask_91_4);
                        bundle.putInt("frame5", R.drawable.mask_91_5);
                        bundle.putInt("frame6", R.drawable.mask_91_6);
                        bundle.putInt("frame7", R.drawable.mask_91_7);
                        bundle.putInt("frame8", R.drawable.mask_91_8);
                        bundle.putInt("frame9", R.drawable.mask_91_9);

                        break;
                    case 1:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_92_1);
                        bundle.putInt("frame2", R.drawable.mask_92_2);
                        bundle.putInt("frame3", R.drawable.mask_92_3);
                        bundle.putInt("frame4", R.drawable.mask_92_4);
                        bundle.putInt("frame5", R.drawable.mask_92_5);
                        bundle.putInt("frame6", R.drawable.mask_92_6);
                        bundle.putInt("frame7", R.drawable.mask_92_7);
                        bundle.putInt("frame8", R.drawable.mask_92_8);
                        bundle.putInt("frame9", R.drawable.mask_92_9);

                        break;
                    case 2:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_93_1);
                        bundle.putInt("frame2", R.drawable.mask_93_2);
                        bundle.putInt("frame3", R.drawable.mask_93_3);
                        bundle.putInt("frame4", R.drawable.mask_93_4);
                        bundle.putInt("frame5", R.drawable.mask_93_5);
                        bundle.putInt("frame6", R.drawable.mask_93_6);
                        bundle.putInt("frame7", R.drawable.mask_93_7);
                        bundle.putInt("frame8", R.drawable.mask_93_8);
                        bundle.putInt("frame9", R.drawable.mask_93_9);

                        break;
                    case 3:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_94_1);
                        bundle.putInt("frame2", R.drawable.mask_94_2);
                        bundle.putInt("frame3", R.drawable.mask_94_3);
                        bundle.putInt("frame4", R.drawable.mask_94_4);
                        bundle.putInt("frame5", R.drawable.mask_94_5);
                        bundle.putInt("frame6", R.drawable.mask_94_6);
                        bundle.putInt("frame7", R.drawable.mask_94_7);
                        bundle.putInt("frame8", R.drawable.mask_94_8);
                        bundle.putInt("frame9", R.drawable.mask_94_9);

                        break;
                    case 4:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_96_1);
                        bundle.putInt("frame2", R.drawable.mask_96_2);
                        bundle.putInt("frame3", R.drawable.mask_96_3);
                        bundle.putInt("frame4", R.drawable.mask_96_4);
                        bundle.putInt("frame5", R.drawable.mask_96_5);
                        bundle.putInt("frame6", R.drawable.mask_96_6);
                        bundle.putInt("frame7", R.drawable.mask_96_7);
                        bundle.putInt("frame8", R.drawable.mask_96_8);
                        bundle.putInt("frame9", R.drawable.mask_96_9);

                        break;
                    case 5:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_97_1);
                        bundle.putInt("frame2", R.drawable.mask_97_2);
                        bundle.putInt("frame3", R.drawable.mask_97_3);
                        bundle.putInt("frame4", R.drawable.mask_97_4);
                        bundle.putInt("frame5", R.drawable.mask_97_5);
                        bundle.putInt("frame6", R.drawable.mask_97_6);
                        bundle.putInt("frame7", R.drawable.mask_97_7);
                        bundle.putInt("frame8", R.drawable.mask_97_8);
                        bundle.putInt("frame9", R.drawable.mask_97_9);

                        break;
                    case 6:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_98_1);
                        bundle.putInt("frame2", R.drawable.mask_98_2);
                        bundle.putInt("frame3", R.drawable.mask_98_3);
                        bundle.putInt("frame4", R.drawable.mask_98_4);
                        bundle.putInt("frame5", R.drawable.mask_98_5);
                        bundle.putInt("frame6", R.drawable.mask_98_6);
                        bundle.putInt("frame7", R.drawable.mask_98_7);
                        bundle.putInt("frame8", R.drawable.mask_98_8);
                        bundle.putInt("frame9", R.drawable.mask_98_9);

                        break;

                    case 7:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_95_1);
                        bundle.putInt("frame2", R.drawable.mask_95_2);
                        bundle.putInt("frame3", R.drawable.mask_95_3);
                        bundle.putInt("frame4", R.drawable.mask_95_4);
                        bundle.putInt("frame5", R.drawable.mask_95_5);
                        bundle.putInt("frame6", R.drawable.mask_95_6);
                        bundle.putInt("frame7", R.drawable.mask_95_7);
                        bundle.putInt("frame8", R.drawable.mask_95_8);
                        bundle.putInt("frame9", R.drawable.mask_95_9);

                        break;
                    case 8:
                        fragment = new NineFrameFragment();
                        bundle.putInt("layout", R.layout.nine_shape_9_fragment_layout);
                        bundle.putInt("frame1", R.drawable.mask_99_1);
                        bundle.putInt("frame2", R.drawable.mask_99_2);
                        bundle.putInt("frame3", R.drawable.mask_99_3);
                        bundle.putInt("frame4", R.drawable.mask_99_4);
                        bundle.putInt("frame5", R.drawable.mask_99_5);
                        bundle.putInt("frame6", R.drawable.mask_99_6);
                        bundle.putInt("frame7", R.drawable.mask_99_7);
                        bundle.putInt("frame8", R.drawable.mask_99_8);
                        bundle.putInt("frame9", R.drawable.mask_99_9);

                        break;
                }

                tag = "44f" + (selectedIndex + 1);
                break;
            case SINGLEFRAMES:
                shapeThumbIds = CollageResources.gridSquareIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        // Single-frame variants use one grid mipmap as their only mask.
                        bundle.putInt("frame1", R.mipmap.grid11);
                        break;
                    case 1:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_22);
                        break;
                    case 2:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_33);

                        break;
                    case 3:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_44);
                        break;
                    case 4:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_55);


                        break;
                    case 5:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_66);
                        break;
                    case 6:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_77);
                        break;
                    case 7:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_88);
                        break;
                    case 8:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
                        bundle.putInt("frame1", R.mipmap.grid_99);
                        break;
                }
                tag = "22f" + (selectedIndex + 1);
                break;
        }
        // allcollage 1 is added even when no inner case matched.
        bundle.putInt("allcollage", 1);
        // An unmatched selectedIndex leaves fragment null and returns here: nothing is committed
        // and the old fragment stays.
        if (fragment == null) return;
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            // Replace when isReplace is set, which every call in this class does; add otherwise.
            if (isReplace) {
                transaction.replace(R.id.fragment_layout, fragment, tag);
            } else {
                transaction.add(R.id.fragment_layout, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            transaction.commit();
        }
        // Remove the previously shown collage fragment
        if (collageController != null) {
            // The previous shape fragment is looked up by tag and removed in a separate
            // transaction, and then popBackStack runs, as in showCollageFragment.
            String e = collageController.getTag();
            collageController = null;
            transaction = fragmentManager.beginTransaction();
            try {
                Fragment oldFragment = fragmentManager.findFragmentByTag(e);
                if (oldFragment != null)
                    transaction.remove(oldFragment);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                transaction.commit();
                fragmentManager.popBackStack();
            }
        }
        // layoutType records the frame count on the fragment, and collageController now points to
        // it for the background and blur handlers.
        fragment.layoutType = frameCount;
        collageController = fragment;
        System.gc();
    }
    // ---- from CrossCollageActivity.9.java ----

    public TextView label;


    /**
     * First normal collage: sets frameIds for collageType3 and adds a CustomTextFragment under tag
     * "2f1" with the intent extras unchanged, then removes any previous one. Unlike
     * showCollageFragment, it adds no layout, tab or gridpos keys.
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


            // The fragment gets the raw intent extras as its arguments.
            collageFragmentTwo.setArguments(extras);
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            try {
                beginTransaction.add(R.id.fragment_layout, collageFragmentTwo, "2f1");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                beginTransaction.commit();
            }
            // Same removal of the old fragment as in showCollageFragment, run after the new
            // fragment has been committed.
            Fragment collageFragment2 = this.currentFragment;
            if (collageFragment2 != null) {
                String tag = collageFragment2.getTag();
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

    /**
     * Opens the text entry dialog prefilled with text. OK runs addTextSticker and Cancel closes
     * the dialog. editText is reassigned on each call, so hideKeyboard and addTextSticker use the
     * field of the newest dialog.
     */
    public void showTextDialog(String text) {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(1024, 256);
        // No dim behind the dialog, a transparent window background, centred. setCancelable(false)
        // means back and outside taps do not close it, only the buttons.
        dialog.getWindow().getAttributes().dimAmount = 0.0f;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.layout.newtext_custom_dialog_text);
        editText = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.auto_fit_edit_text);
        TextView btnCancel = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.btnCancelDialog);
        TextView btnOK = dialog.findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.btnAddTextSDialog);
        btnCancel.setText(MainActivity.localContext.getString(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.string.cancel));
        btnOK.setText(MainActivity.localContext.getString(R.string.ok));
        editText.setHint(MainActivity.localContext.getString(R.string.enter_name));
        editText.setText(text);
        btnCancel.setOnClickListener(view -> closeDialogAndReset(dialog, view));
        btnOK.setOnClickListener(view -> addTextSticker(dialog, view));
        dialog.show();
    }

    /**
     * Picks the shape thumbnail array for frameCount without building a fragment; onCreate calls
     * it after loadNormalCollage. An unknown value keeps the current array.
     */
    void updateFrameLayouts() {
        getFragmentManager();
        getIntent().getExtras();
        switch (this.frameCount) {

            case SINGLEFRAMES:
                this.shapeThumbIds = CollageResources.gridSquareIds;
                break;
            case TWOFRAMES:
                this.shapeThumbIds = CollageResources.gridDIds;
                break;
            case THREEFRAMES:
                this.shapeThumbIds = CollageResources.grid33Ids;
                break;
            case FOURFRAMES:
                this.shapeThumbIds = CollageResources.grid44Ids;
                break;
            case FIVEFRAMES:
                this.shapeThumbIds = CollageResources.maskIconIds;
                break;
            case SIXFRAMES:
                this.shapeThumbIds = CollageResources.grid66Ids;
                break;
            case SEVENFRAMES:
                this.shapeThumbIds = CollageResources.grid77Ids;
                break;
            case EIGHTFRAMES:
                this.shapeThumbIds = CollageResources.grid88Ids;
                break;
            case NINEFRAMES:
                this.shapeThumbIds = CollageResources.grid99Ids;
                break;
            default:

                break;
        }



    }

    /**
     * Adds a banner to R.id.add_bannerlayout, sized as an anchored adaptive banner for the screen
     * width in dp: 1080 px at density 2.625 gives 411 dp.
     */
    public void loadBannerAd() {
        FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        final DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        int adWidth = (int) (widthPixels / density);

        // Ad size for the screen width in dp
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);


        adView.loadAd(adRequest);
    }
    // Applies layout asynchronously
    public void applyLayoutAsync(final int photoCount, final int frameIndex) {

        // Shows the HUD and waits 700 ms off the main thread. It then queues the layout switch and
        // the photo fill on the main thread, layout first, so the photos go into the new areas.
        // The mode becomes "cross" in onPostExecute.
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
                // View changes have to happen on the main thread, so the background thread only
                // queues them.
                runOnUiThread(() -> applyLayoutOnUi(photoCount, frameIndex));
                // puzzleView.post queues the fill behind the layout switch on the main thread.
                puzzleView.post(this::finishLayoutOnUi);
                return null;
            }

            private void applyLayoutOnUi(int photoCount, int frameIndex) {
                applyPuzzleLayout(photoCount, frameIndex);
            }

            private void finishLayoutOnUi() {
                fillCollageImages();
            }

            @Override
            protected void onPostExecute(String result) {
                progressHud.dismiss();
                collageType = "cross";
            }
        }.execute();
    }

    // Switches modes asynchronously
    public void applyModeAsync(final String frameCount) {
        // Same flow for normal and shape modes. After 700 ms, "normal" rebuilds the normal
        // fragment with showCollageFragment(true) and any other value rebuilds the shape fragment
        // with showFragment(true). The mode string goes into collageType when the task finishes.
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
                runOnUiThread(() -> {
                    if (frameCount.equals("normal")) {
                        showCollageFragment(true);
                    } else {
                        showFragment(true);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                progressHud.dismiss();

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
        // Returns null when view is null or bitmap creation fails. A view not laid out yet has
        // width 0, so createBitmap throws and the catch leaves null.
        Bitmap viewBitmap = null;
        if (view != null) {
            try {
                // Draws the view and its children as they look now, so borders and panels must be
                // hidden beforehand.
                viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(viewBitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return viewBitmap;
    }

    /**
     * Restores the default background: gradient 0 on all three surfaces, a blank overlay bitmap,
     * gpos 0, bpos -1, and both strips reset. onCreate calls it, so every session starts from
     * gradient 0. Unlike the pick handlers, it checks overlayLayout for null.
     */
    public void resetBackground() {
        this.backgroundPanel.setVisibility(View.GONE);
        puzzleView.setBackgroundResource(CollageResources.gradeFilterIds[0]);

        //replace the overlay with a blank bitmap
        collage.editor.CollageResources.overlayBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        // 2 is the value for a gradient background in these static fields, as in
        // onGradientSelected.
        collage.editor.CollageResources.screenWidth = 2;
        collage.editor.CollageResources.frameHeight = CollageResources.gradeFilterIds[0];
        if (collage.editor.CollageFragment.overlayLayout != null) {
            collage.editor.CollageFragment.overlayLayout.setBackgroundResource(collage.editor.CollageResources.frameHeight);
        }


        collage.editor.CollageResources.screenHeight = 2;
        collage.editor.CollageResources.frameWidth = CollageResources.gradeFilterIds[0];
        if (this.collageController != null) {
            this.collageController.container.setBackgroundResource(CollageResources.gradeFilterIds[0]);
            this.collageController.container.invalidate();
        }


        this.prefsEditor.putInt("gpos", 0).commit();
        this.prefsEditor.putInt("bpos", -1).commit();
        backgroundGalleryAdapter.reset();
        backgroundPickerTwo.reset();
    }

    /**
     * Helper Function to Resize Canvas
     */
    public void resizeCanvas(int widthSize, int heightSize) {
        // Sizes the canvas to the ratio widthSize:heightSize inside a square of 8/9 of the display
        // width. On a 1080 px display the base is 960, so 16:9 gives 960 x 540, 9:16 gives 540 x
        // 960 and 1:1 gives 960 x 960. A zero side keeps the square.
        int parentHeight;
        int parentWidth;
        int displayScreenMin = displayMetrics.widthPixels;
        // Both arguments are the display width, so minValue is simply the width.
        int minValue = Math.min(displayScreenMin, displayScreenMin);
        int minVal = minValue * 8;
        parentWidth = minVal / 9;
        parentHeight = parentWidth;

        //calculate canvas width and height
        if (widthSize != 0 && heightSize != 0) {
            // Wider than tall: the width stays at the base and the height becomes base * h / w, so
            // 4:3 gives 960 * 3 / 4 = 720.
            if (widthSize > heightSize) {
                int scaledVal1 = heightSize * parentWidth;
                int scaledVal2 = widthSize;
                parentHeight = scaledVal1 / scaledVal2;
            } else {
                // Tall or square: the height takes the base and the width becomes base * w / h, so
                // 3:5 gives 960 * 3 / 5 = 576.
                int scaled = widthSize * parentWidth;
                int divided = scaled / heightSize;
                parentHeight = parentWidth;
                parentWidth = divided;
            }
        }

        //set canvas params and invalidate canvas
        layoutParams = new RelativeLayout.LayoutParams(parentWidth, parentHeight);
        // CENTER_IN_PARENT and the 50 px top margin take effect only if canvasLayout's parent is a
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, 50, 0, 0);
        canvasLayout.setLayoutParams(layoutParams);
        canvasLayout.invalidate();

        //refresh collage view
        if (puzzleView != null) {
            // Posted so that the collage view reapplies radian and padding once the new size has
            // been laid out.
            new Handler().post(CrossCollageActivity::refreshPuzzleSettings);
        }
        //refresh fragment in shape mode
        if (collageType.equals("shape")) {
            // In shape mode, the shape fragment is rebuilt at the new canvas size through
            // showFragment(true).
            showFragment(true);
        }
    }

    /**
     * Downscales bitmap by scaleFactor and applies a two-pass stack blur with the given radius,
     * keeping alpha from the scaled pixels. It returns a new mutable bitmap, or null when radius
     * is below 1. Each pass costs about width * height steps plus radius per line, whatever the
     * radius.
     */
    public Bitmap blurBitmap(Bitmap bitmap, float scaleFactor, int radius) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(bitmap.getWidth() * scaleFactor),
                Math.round(bitmap.getHeight() * scaleFactor),
                false
        );

        // The copy is mutable, so setPixels can write the result back into it; the input bitmap is
        // left unchanged.
        Bitmap blurredBitmap = resizedBitmap.copy(resizedBitmap.getConfig(), true);

        // A radius of 0 or below returns null, and the blur seek bar then uses the unblurred
        // pattern.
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
        // diameter is the number of samples in the window, 2r + 1, so radius 2 gives 5.
        int diameter = radius + radius + 1;

        int[] blurredRed = new int[pixelCount];
        int[] blurredGreen = new int[pixelCount];
        int[] blurredBlue = new int[pixelCount];

        int[] xMin = new int[Math.max(width, height)];
        // The triangle weights 1, 2, up to r + 1, then back down to 1, sum to (r + 1)^2, so
        // divisor is (r + 1)^2. Radius 2 gives weights 1, 2, 3, 2, 1 and divisor 9.
        int divisorIndex = (radius + radius + 2) >> 1;
        int divisor = divisorIndex * divisorIndex;
        int dividerSize = 256 * divisor;
        int[] divider = new int[dividerSize];

        // Lookup table that turns a weighted channel sum into an average. Sums never exceed 255 *
        // divisor, which stays below the table size of 256 * divisor. With divisor 9, a sum of 900
        // maps to 100.
        for (int i = 0; i < dividerSize; i++) {
            divider[i] = i / divisor;
        }

        // Ring buffer of the diameter samples in the window, each holding red, green and blue.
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

            // Primes the window for the first pixel of the row. Offsets below 0 or past maxX are
            // clamped, so the edge pixel repeats. The outgoing sums cover offsets up to 0 and the
            // incoming sums offsets above 0.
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

            // stackPointer marks the window centre inside the ring buffer.
            stackPointer = radius;

            for (int x = 0; x < width; x++) {
                // Writes the average for the current pixel into the channel arrays, which the
                // vertical pass reads.
                blurredRed[yi] = divider[sumRed];
                blurredGreen[yi] = divider[sumGreen];
                blurredBlue[yi] = divider[sumBlue];

                // Moving one pixel right: remove the outgoing half, drop the oldest sample, read
                // the new right-edge pixel into its slot, add the incoming half, then advance the
                // centre and move the new centre sample from incoming to outgoing. Each step
                // therefore takes constant time.
                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;

                stackStart = stackPointer - radius + diameter;
                currentStack = stackArray[stackStart % diameter];

                sumOutRed -= currentStack[0];
                sumOutGreen -= currentStack[1];
                sumOutBlue -= currentStack[2];

                // The right-edge index for each x is computed on the first row only and reused for
                // every later row, clamped at maxX.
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
            // yw is the index of the first pixel of the next row.
            yw += width;
        }

        // Vertical blur pass
        for (int x = 0; x < width; x++) {
            sumRed = sumGreen = sumBlue = 0;
            sumInRed = sumInGreen = sumInBlue = 0;
            sumOutRed = sumOutGreen = sumOutBlue = 0;

            // Vertical pass over each column, reading the horizontally blurred channels. yp starts
            // radius rows above the top, and Math.max(0, yp) clamps those rows to row 0.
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

                if (i < maxY) {
                    yp += width;
                }
            }

            yi = x;
            stackPointer = radius;

            for (int y = 0; y < height; y++) {
                // The alpha byte is kept from the scaled source, and the averaged colours are
                // packed into its red, green and blue bytes.
                pixels[yi] = (pixels[yi] & 0xFF000000) | (divider[sumRed] << 16) | (divider[sumGreen] << 8) | divider[sumBlue];

                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;

                stackStart = stackPointer - radius + diameter;
                currentStack = stackArray[stackStart % diameter];

                sumOutRed -= currentStack[0];
                sumOutGreen -= currentStack[1];
                sumOutBlue -= currentStack[2];

                // Row offset of the bottom-edge sample, clamped at maxY and cached on the first
                // column. Width 100, radius 2 and y 10 give 13 * 100 = 1300.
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

        // Writes the blurred pixels into the mutable copy, which is returned.
        blurredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurredBitmap;
    }
    // ---- from CrossCollageActivity.10.java ----

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 loads an image by path with Glide and adds it as a sticker; code 3 decodes a
        // built-in image chosen by position. -1 is RESULT_OK; all other codes and results are
        // ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        // Image chosen by file path
        if (requestCode == 2 && resultCode == -1) {
            String name = data.getStringExtra("path");
            // Glide loads asynchronously, and onResourceReady adds the sticker once the image is
            // ready. The cast assumes the loaded drawable is a BitmapDrawable.
            Glide.with(this)
                    .load(name)
                    .placeholder(R.drawable.placeholder)
                    .into(new CustomTarget<Drawable>() {
                        public void applyLoadedBitmap(Drawable drawable, Transition<? super Drawable> transition) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            // Stickers made from images use type 255, colour 0, and an empty path
                            // and tag.
                            addSticker("", "", bitmap, 255, 0);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            applyLoadedBitmap(resource, transition);
                        }

                        @Override
                        public void onLoadCleared(Drawable errorDrawable) {

                        }
                    });
        }
        // Built-in image chosen by its position
        if (requestCode == 3 && resultCode == -1) {
            int pos = data.getIntExtra("pos", 0);
            // A missing "pos" extra defaults to 0, the first preview.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CollageResources.gridPreviewIds[pos]);
            addSticker("", "", bitmap, 255, 0);
        }
    }

    /**
     * Closes the topmost panel in this order: layout panel, overlay panel, frames panel, edit
     * panel, text panel, and each case restores the app bar and tool row. Back leaves the activity
     * only when none of them is open.
     */
    @Override
    public void onBackPressed() {
        if (filterPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            filterPanel.setVisibility(GONE);
            fab.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);
        } else if (optionsPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            optionsPanel.setVisibility(GONE);
            doneButton.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);
        } else if (framesPanel.getVisibility() == VISIBLE) {
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);
            framesPanel.setVisibility(GONE);
            doneButton.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);

        } else if (editPanel.getVisibility() == VISIBLE) {
            hideAllBorders();
            doneButton.setVisibility(GONE);
            editPanel.setVisibility(GONE);
            bottomBar.setVisibility(VISIBLE);
            appBar.setVisibility(VISIBLE);
            fontPanelRoot.setVisibility(VISIBLE);
            fontNameLabel.setVisibility(VISIBLE);

        } else if (bottomLayout.getVisibility() == VISIBLE) {
            hideAllBorders();
            addButton.setVisibility(View.GONE);
            // The text panel slides out, and its listener switches views in onAnimationStart so
            // the tool row comes back at once.
            bottomLayout.startAnimation(panelSlideOutAnimation);
            panelSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    bottomLayout.setVisibility(GONE);
                    fontPanelRoot.setVisibility(VISIBLE);
                    fontNameLabel.setVisibility(VISIBLE);
                    bottomBar.setVisibility(VISIBLE);
                    appBar.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }

            });
            if (filterPanel.getVisibility() == VISIBLE) {
                filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                filterPanel.setVisibility(GONE);
                fab.setVisibility(GONE);
            }
            if (editPanel.getVisibility() == VISIBLE) {
                editPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1));
                editPanel.setVisibility(GONE);
            }
            // When the done button is showing, the edit panel is hidden as well.
            if (doneButton.getVisibility() == VISIBLE) {
                editPanel.setVisibility(GONE);
            }
        } else {
            // With no panel open, the default back handling finishes the activity.
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches the clicks registered with this listener by view id; ids without a case do
        // nothing.
        switch (view.getId()) {
            case R.id.hide_lay_TextMain:
                onBackPressed();
                break;
            // Frames entry: hides the app bar and fades the frames icon. When the fade ends it
            // slides in the frames panel and the done button and hides the tool row.
            case R.id.frameslin:
                appBar.setVisibility(GONE);
                framesIcon.startAnimation(fadeAnimation);
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        framesPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1));
                        framesPanel.setVisibility(View.VISIBLE);
                        bottomBar.setVisibility(INVISIBLE);
                        fontPanelRoot.setVisibility(GONE);
                        fontNameLabel.setVisibility(GONE);
                        doneButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                        doneButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            // Rotate turns the selected piece by 90 degrees, but only after fontPanelVisible has
            // been set; otherwise a toast asks the user to pick an image.
            case R.id.btn_rotate:
                if (fontPanelVisible) {
                    puzzleView.rotate(90.0F);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toastText.setText(getResources().getString(R.string.please_select_image));
                    toast.show();
                }
                break;
            // Flip has no such check and acts on the collage view directly.
            case R.id.btn_flip_horizontal:
                puzzleView.flipHorizontal();
                break;

            // Without a selected piece, a toast asks the user to select one to replace.
            case R.id.btn_replace:
                if (fontPanelVisible) {
                    break;
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toastText.setText(getResources().getString(R.string.please_select_replace));
                    toast.show();
                }
                break;
        }
    }
    // ---- from CrossCollageActivity.11.java ----

    private LinearLayout marginLayout;
    public static Bitmap resultBitmap;
    private SeekBar widthSeekBar, radiusSeekBar;
    public TextView infoText;
    private ImageView flipImage;

    /**
     * Builds the screen in dependency order: layout and tabs, preferences, labels and metrics,
     * ratio buttons, ads, adapters, colour bars, intent extras and the first layouts, then
     * initControls and the starting panel state. Everything sits in one try, so a failure skips
     * the rest of setup and is only logged.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.collage_activity_process);
            closeButton = findViewById(R.id.close);
            editImageCard = findViewById(R.id.editimage);
            patternPanel = findViewById(R.id.resetbg);
            backgroundPanel = findViewById(R.id.bgblur);
            tabLayout = findViewById(R.id.tab);
            viewPager = findViewById(R.id.viewPager);
            // The pager adapter must exist before setupTabs, which adds the three pages to it.
            pagerAdapter = new CollagePagerAdapter(getSupportFragmentManager(), this);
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
            // MainActivity.localResources is read statically here, so it must already be set
            // before this screen opens.
            progressHud = new KProgressHUD(this).setLabel(MainActivity.localResources.getString(R.string.applying));
            // Fills the displayMetrics field. Later in onCreate a local with the same name hides
            // it, so only this call sets the field.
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
            // Tab handlers of the layout panel; each shows one section and its indicator.
            marginLayout.setOnClickListener(v -> showNormalPanel(v));
            layoutTab.setOnClickListener(v -> showFilterPanel(v));
            optionsLayout8.setOnClickListener(v -> showStickerPanel(v));
            borderTab.setOnClickListener(v -> showAlignPanel(v));
            frameImage = findViewById(R.id.frame);
            fab = findViewById(R.id.ok_done);
            fab.setOnClickListener(v -> onBackClicked(v));
            // Ratio buttons 1 to 14 map in order to 1:1, 2:3, 3:4, 3:5, 4:5, 6:4, 4:3, 9:16, 5:6,
            // 5:7, 16:9, 8:5, 1:2 and 2:1.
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
            // The app null check comes before canShowAds, so a missing instance simply hides
            // the ad container.
            if (isNetworkConnected() && app != null && app.canShowAds()){
                // The banner loads only with a network and with ads allowed; otherwise its
                // container is hidden.
                loadBannerAd();
                adLayout.setVisibility(View.VISIBLE);}
            else{
                adLayout.setVisibility(View.GONE);
            }
            titleText = findViewById(R.id.editclgtitle);
            titleText.setText(MainActivity.localResources.getString(R.string.cross_collage_editor));
            DisplayMetrics displayMetrics2 = getResources().getDisplayMetrics();
            // screenWidth must be set before initControls, which derives the seek bar maxima from
            // it.
            screenHeight   = displayMetrics2.heightPixels;
            screenWidth = displayMetrics2.widthPixels;
            setupToast();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            canvasWidth = (float) displayMetrics.widthPixels;
            // The height used for centring stickers leaves out 104 dp for the bars, about 273 px
            // at density 2.625, so a 2400 px display gives about 2127.
            canvasHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(CrossCollageActivity.this, 104);
            backgroundImage = (ImageView) findViewById(R.id.textstick);
            RecyclerView overlayRecycler = findViewById(R.id.overlays);
            RecyclerView recyclerView = findViewById(R.id.frames);
            RecyclerView gradientRecycler_1 = findViewById(R.id.gallery_1);
            RecyclerView gradientRecycler_2 = findViewById(R.id.gallery_2);
            // setupFontList assigns bottomLayout and canvasLayout2, which the handlers wired later
            // in initControls read.
            setupFontList();
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Each strip adapter pairs an icon array with an id array, both set at their
            // declaration.
            recyclerView.setAdapter(frameAdapter = new ImageStripAdapter(shapeIconIds, frameOverlayIds));
            overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            overlayRecycler.setAdapter(firstAdapter = new ImageStripAdapter(bokehIcons, bokehIds));
            gradientRecycler_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The pattern and gradient strips take this activity as their listener, so their picks
            // arrive in onBackgroundSelected and onGradientSelected.
            backgroundGalleryAdapter = new FrameAdapter(this, CollageResources.patternBackgroundIds, collage.editor.CollageResources.Category.BACKGROUND, "");
            gradientRecycler_1.setAdapter(backgroundGalleryAdapter);

            gradientRecycler_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            backgroundPickerTwo = new FrameAdapter(this, CollageResources.gradeFilterIds, collage.editor.CollageResources.Category.GRADIENTS, "");
            gradientRecycler_2.setAdapter(backgroundPickerTwo);
            CollageResources.appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "TrendyCollageOnline_Images");
            // One fade animation shared by the tool row handlers; each one sets its own end
            // listener on it.
            fadeAnimation= AnimationUtils.loadAnimation(this, R.anim.button_anim);
            enableSwitch = (SwitchCompat) findViewById(R.id.shadow);
            // The shadow switch starts on, and each toggle calls onTextShadowToggled for the
            // selected text stickers.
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
                    // Position 0 is skipped, so that end of the bar does not recolour stickers.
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
                    // The bar starts at position 83, so a callback at that position leaves the
                    // background alone. Other positions paint the colour on all three surfaces,
                    // store 3 as the colour mode, and keep the colour itself in itemCount.
                    if (colorBarPosition != 83) {
                        CrossCollageActivity.puzzleView.setBackgroundColor(color);
                        collage.editor.CollageResources.overlayBitmap  = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        collage.editor.CollageResources.screenWidth = 3;
                        collage.editor.CollageFragment.overlayLayout.setBackgroundColor(color);
                        collage.editor.CollageResources.screenHeight = 3;
                        collage.editor.CollageResources.itemCount = color;
                        if (CrossCollageActivity.this.collageController != null) {
                            CrossCollageActivity.this.collageController.container.setBackgroundColor(color);}}}
                @Override
                public void onColorPickingChanged(boolean pickingChanged) {}});
            // Intent extras: type and piece_size drive the layout factory, theme_id is its third
            // argument, and clickpos is the layout highlighted at first.
            collageType2 = getIntent().getIntExtra("type", 0);
            pieceSize = getIntent().getIntExtra("piece_size", 0);
            themeId = getIntent().getIntExtra("theme_id", 0);
            clickPosition = getIntent().getIntExtra("clickpos",0);
            collageLayoutData = CollageLayoutFactory.create(collageType2, pieceSize, themeId);
            // The piece size also serves as the photo count for the normal collage switches.
            collageType3 = pieceSize;
            Bundle frameCountBundle = getIntent().getExtras();
            // A missing "no_of_frames" extra leaves frameCount null (a null extras bundle lands in
            // the catch); updateFrameLayouts then throws and the rest of setup is skipped.
            try {
                frameCount = (collage.editor.CollageResources.FrameCount) frameCountBundle.getSerializable("no_of_frames");
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // The normal collage fragment is added first, and the shape thumbnails are chosen
            // next.
            loadNormalCollage();
            updateFrameLayouts();
            // The helper reused for every text sticker must exist before addTextSticker runs.
            currentFrame = new CollageHelper();
            // slideAnimation is used when the text panel opens, and panelSlideOutAnimation when
            // back closes it.
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            panelSlideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down1);
            rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            slideAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out1);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up1);
            // initControls runs after the adapters, extras and layout data are ready, because it
            // gives collageLayoutData to puzzleView.
            initControls();
            showEraseHintDialog();
            // Posting defers filling the cells until puzzleView has been attached and measured.
            // Filled directly here, it would see a view with zero width and height.
            puzzleView.post(() -> fillCollageImages());
            // filterPanel, bottomBar, fontPanelRoot, appBar and fontNameLabel are not assigned
            // earlier in onCreate. They have to be set by initControls before these
            // visibility calls.
            filterPanel.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            fontPanelRoot.setVisibility(View.GONE);
            appBar.setVisibility(View.GONE);
            fontNameLabel.setVisibility(View.GONE);
            // Every session starts on gradient 0 with the pattern selection cleared.
            resetBackground();
            // patternPanel resets the background, and closeButton hides the hint card.
            patternPanel.setOnClickListener(v -> onSaveClicked(v));
            closeButton.setOnClickListener(v -> hideHintCard(v));
            // The labels are only translated for these languages
            if (LocaleUtils.getLanguage(this).equalsIgnoreCase("en")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("kn")||
                    LocaleUtils.getLanguage(this).equalsIgnoreCase("te")){
                applyTranslatedLabels();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ---- from CrossCollageActivity.12.java ----

    RelativeLayout bitmapX;

    /**
     * These static values outlive the activity, so the overlay bitmap reference is dropped and the
     * screenHeight mode value is set back to 0 here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        collage.editor.CollageResources.overlayBitmap = null;
        collage.editor.CollageResources.screenHeight = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The selection line and handle colours are applied again to the static collage view on
        // every resume.
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
    }


    /**
     * The activity-level SeekBar callbacks are empty; each seek bar uses its own listener set in
     * initControls.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * A touch on any sticker first clears every border, and onTouchUp then shows the border of a
     * touched colour holder, so only that one stays selected.
     */
    @Override
    public void onTouchDown(View v) {
        hideAllBorders();


    }

    @Override
    public void onRotateDown(View v) {

    }

    @Override
    public void onScaleDown(View v) {

    }

    @Override
    public void onScaleMove(View v) {

    }


    @Override
    public void onTouchMove(View v) {

    }

    @Override
    public void onRotateMove(View v) {

    }

    @Override
    public void onTouchUp(View v) {
        // Only colour holders get their border back here; text stickers are not handled in this
        // method.
        if (v instanceof ColorChangeHolder) {
            ((ColorChangeHolder) v).setBorderVisibility(true);
        }
    }


    @Override
    public void onRotateUp(View v) {

    }

    @Override
    public void onScaleUp(View v) {

    }




    /**
     * Horizontal strip of square images from drawableIds, each a fifth of the screen width. The
     * item at selectedIndex is highlighted, and taps go to CrossCollageImageClickListener with the
     * adapter, holder and position. thumbIds is the parallel second array.
     */
    public class ImageStripAdapter extends RecyclerView.Adapter {
        final CrossCollageActivity activity = CrossCollageActivity.this;
        int[] drawableIds;
        int[] thumbIds;
        DisplayMetrics metrics;
        Animation animation;
        final private LayoutInflater inflater;
        /**
         * -1 means nothing is highlighted until a tap changes it.
         */
        int selectedIndex = -1;

        void refreshSelection() {
            notifyDataSetChanged();
        }

        public ImageStripAdapter(int[] drawableIds, int[] thumbIds) {
            this.drawableIds = drawableIds;
            this.thumbIds = thumbIds;

            this.inflater = LayoutInflater.from(CrossCollageActivity.this);
            metrics = CrossCollageActivity.this.getResources().getDisplayMetrics();

            animation = AnimationUtils.loadAnimation(CrossCollageActivity.this, R.anim.scale);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ImageHolder)holder, position);
        }

        public void bindItem(final ImageHolder holder, final int position){


            // Glide caches both original and resized images on disk and shows the HUD spinner
            // drawable while loading.
            Glide.with(CrossCollageActivity.this).load(drawableIds[position]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.kprogresshud_spinner).into(holder.imageView);

            // Only the item at selectedIndex shows its selection background; the else branch
            // clears it on recycled views.
            if (selectedIndex == position) {
                holder.selectionBackground.setVisibility(View.VISIBLE);
            } else {
                holder.selectionBackground.setVisibility(View.GONE);
            }

            // A new click listener is attached on every bind with the current position, so a
            // recycled view never keeps an old position.
            holder.imageView.setOnClickListener(new CrossCollageImageClickListener(this, holder, position));
        }


        @Override
        public int getItemCount() {
            return drawableIds.length;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the root's layout params are not applied; the holder
            // sets the sizes itself.
            View view = inflater.inflate(R.layout.recycleritemsfront1, null);
            ImageHolder holder = new ImageHolder(view);
            return holder;
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            private final ImageView selectionBackground, imageView;
            final CardView cardView;

            ImageHolder(View itemView) {
                super(itemView);

                selectionBackground = itemView.findViewById(R.id.selectionbgf_1);
                imageView = itemView.findViewById(R.id.imageview);
                cardView = itemView.findViewById(R.id.card);

                // The image and the card are forced to a fifth of the screen width on both sides,
                // for example 216 x 216 px on a 1080 px display.
                imageView.getLayoutParams().width = (int) (metrics.widthPixels / 5f);
                imageView.getLayoutParams().height = (int) (metrics.widthPixels / 5f);
                cardView.getLayoutParams().width = (int) (metrics.widthPixels / 5f);
                cardView.getLayoutParams().height = (int) (metrics.widthPixels / 5f);

            }
        }

    }


    /**
     * Font strip: each item shows the sample text in one asset font from
     * CollageResources.fontFiles, and the item at selectedIndex gets the selected background. A
     * tap animates the item before CrossCollageSelectListener acts on its position.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        Context context;
        int selectedIndex;
        private final LayoutInflater inflater;
        String text;
        Animation animation;


        public void bindItem(final FontHolder holder, final int position) {

            // A Typeface is created from assets/fonts on every bind; a missing file makes
            // createFromAsset throw here.
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/" + CollageResources.fontFiles[position]);

            holder.label.setTypeface(type);
            holder.label.setText(text);

            // The content description names the position, for example "select font 3".
            holder.label.setContentDescription("select font " + position);

            holder.label.setOnClickListener(v -> animateItem(holder, position, v));

            if (selectedIndex == position) {

                holder.label.setBackgroundResource(R.drawable.custombg_text);

            } else {
                holder.label.setBackgroundResource(R.drawable.custombg_text2);
            }

            // Every item shows white text at 25 sp, whichever font it uses.
            holder.label.setTextColor(Color.WHITE);
            holder.label.setTextSize(25f);

        }


        /**
         * The shared scale animation gets a new listener on each tap, so when it ends, only the
         * listener of the last tapped item runs.
         */
        private void animateItem(FontHolder holder, int position, View v) {
            holder.itemView.startAnimation(animation);
            animation.setAnimationListener(new CrossCollageSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            return CollageResources.fontFiles.length;
        }

        class FontHolder extends RecyclerView.ViewHolder {
            private final TextView label;

            FontHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.effect_text);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FontHolder)holder, position);
        }


        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.new_font_layout, null);
            FontHolder holder = new FontHolder(view);
            return holder;
        }

        public FontAdapter(int selectedIndex, Context context, String text) {
            this.selectedIndex = selectedIndex;
            this.inflater = LayoutInflater.from(context);
            this.text = text;
            this.context = context;

            animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        void refreshSelection() {
            notifyDataSetChanged();
        }

        /**
         * Stores the font file and applies it only to selected text stickers (border visible); the
         * others keep their font.
         */
        final void applyFont(String val) {

            fontFileName = val;

            int childCount = canvasLayout2.getChildCount();

            for (int i = 0; i < childCount; i++) {

                View childAt = canvasLayout2.getChildAt(i);

                if (childAt instanceof StickerTextView) {
                    if (((StickerTextView) childAt).getBorderVisibility()) {
                        ((StickerTextView) childAt).setTextFont(fontFileName);
                    }
                }
            }

        }
    }

    /**
     * Told which layout of the cross strip was picked and the theme index it was built with.
     */
    public interface LayoutSelectListener {
        void onLayoutSelected(CollageLayoutData layout, int themeIndex);
    }

    /**
     * First pager page: lists the cross layouts for the number of picked photos, each preview
     * filled with those photos. A pick reports back through onLayoutSelected.
     */
    public static class FrameFragment
            extends androidx.fragment.app.Fragment
            implements LayoutSelectListener {

        CrossCollageActivity activity;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);

            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            rv.setHasFixedSize(true);

            // Without picked photos no adapter is set, so the list stays empty.
            if (CollageGalleryActivity.selectedBitmaps != null) {
                rv.setAdapter(new PuzzleLayoutAdapter(requireContext(), CollageLayoutFactory.getLayouts(CollageGalleryActivity.selectedBitmaps.size()), CollageGalleryActivity.selectedBitmaps, this));
            }
            return rootView;
        }


        @Override
        public void onAttach(Context context){
            super.onAttach(context);
            // activity is set only when the host is this activity, and onLayoutSelected relies on
            // it.
            if (context instanceof CrossCollageActivity){
                activity = (CrossCollageActivity) context;

            }
        }

        @Override
        public void onLayoutSelected(CollageLayoutData layout, int clickPosition) {
            // collageType2 is 0 for SlantLayout (the slant family) and 1 for every other layout type;
            // applyLayoutAsync receives this value together with the clicked position.
            if (layout instanceof SlantLayout){
                activity.collageType2 = 0;
            }else{
                activity.collageType2 = 1;
            }

            // puzzleView is static and is touched here without a null check, so it must be set
            // before a layout is picked.
            puzzleView.setVisibility(View.VISIBLE);
            // The cross view takes the place of the fragment container, the reverse of
            // onFrameSelected.
            activity.fontLayout.setVisibility(View.GONE);
            // The clicked position becomes the layout argument and collageType2 the type; see
            // applyPuzzleLayout.
            activity.applyLayoutAsync(clickPosition, activity.collageType2);


        }
    }

    /**
     * Third page: shape thumbnails from the host's shapeThumbIds, read when the view is created,
     * so a later change to that array shows only after the view is rebuilt. The adapter gets
     * category FRAMES and "shape" as its last argument.
     */
    public static class ShapeCollageFragment
            extends androidx.fragment.app.Fragment {
        CrossCollageActivity activity;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);
            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            FrameAdapter adapter = new FrameAdapter(requireContext(), activity.shapeThumbIds, collage.editor.CollageResources.Category.FRAMES, "shape");
            rv.setAdapter(adapter);
            return rootView;
        }

        @Override
        public void onAttach(Context context){
            super.onAttach(context);
            if (context instanceof CrossCollageActivity){
                activity = (CrossCollageActivity) context;

            }
        }
    }

    /**
     * Second page: normal collage thumbnails from the host's frameIds, read when the view is
     * created, with category FRAMES and "normal" as the adapter's last argument.
     */
    public static class PuzzleFragment
            extends androidx.fragment.app.Fragment
             {
       CrossCollageActivity activity;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);
            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            FrameAdapter adapter = new FrameAdapter(requireContext(), activity.frameIds, collage.editor.CollageResources.Category.FRAMES, "normal");
            rv.setAdapter(adapter);

            return rootView;
        }

           @Override
           public void onAttach(Context context){
               super.onAttach(context);
               if (context instanceof CrossCollageActivity){
                   activity = (CrossCollageActivity) context;

               }
           }

    }




    /**
     * Adapter for the cross layout previews. Each item is a small collage view that shows one
     * layout filled with the photos and ignores touches, and the highlighted item starts at the
     * static clickPosition.
     */
    public static class PuzzleLayoutAdapter extends RecyclerView.Adapter {
        /**
         * Copied when the adapter is created; later changes to clickPosition are not seen.
         */
        int selectedIndex = CrossCollageActivity.clickPosition;

        void refreshSelection() {
            notifyDataSetChanged();
        }
        /**
         * Given to CrossCollageItemAnimationEndListener together with the adapter, layout,
         * position and holder when an item is tapped.
         */
        final LayoutSelectListener listener;
        public List layouts;
        Animation animation;

        private final List bitmaps;

        public PuzzleLayoutAdapter(Context context, List layouts, List bitmaps, LayoutSelectListener listener) {
            this.listener = listener;
            this.layouts = layouts;
            this.bitmaps = bitmaps;
            animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public PuzzleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collageitem_puzzle_item, parent, false);
            PuzzleHolder holder = new PuzzleHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PuzzleHolder)holder, position);
        }

        public void bindItem(final PuzzleHolder holder, final int position){
            final CollageLayoutData layout = (CollageLayoutData) layouts.get(position);
            // Previews draw their inner and outer lines and ignore touches, unlike the main
            // collage view, which hides its lines and accepts touches.
            holder.puzzleView.setNeedDrawLine(true);
            holder.puzzleView.setNeedDrawOuterLine(true);
            holder.puzzleView.setTouchEnable(false);
            holder.puzzleView.setPuzzleLayout(layout);


            if(selectedIndex == position){
                holder.selectionView.setVisibility(View.VISIBLE);
            }else{
                holder.selectionView.setVisibility(View.GONE);
            }
            holder.itemView.setContentDescription("Select Item " + position);

            // The click listener captures the layout and position of this bind.
            holder.itemView.setOnClickListener((View view) -> animateItem(holder, layout, position, view));

            // Without photos, the preview shows only the layout lines.
            if (bitmaps == null) {
                return;
            }
            int size = bitmaps.size();
            // Photos repeat as in fillCollageImages: 3 photos in a 5-area layout give 0, 1, 2, 0,
            // 1.
            if (size > 0) {
                // repeat the photos when the layout has more areas than there are photos
                if (layout.getAreaCount() > size) {
                    for (int i = 0; i < layout.getAreaCount(); i++) {
                        holder.puzzleView.addPiece((Bitmap) bitmaps.get(i % size));
                    }
                } else {
                    holder.puzzleView.addPieces(bitmaps);
                }
            }
        }

        private void animateItem(PuzzleHolder holder, CollageLayoutData layout, int position, View v) {
            holder.itemView.startAnimation(animation);
            // The listener is set after the animation starts, and the shared animation keeps only
            // the latest listener.
            animation.setAnimationListener(new CrossCollageItemAnimationEndListener(this, layout, position, holder));


        }



        @Override
        public int getItemCount() {
            // A null list shows no items.
            return this.layouts == null ? 0 : this.layouts.size();
        }

        /**
         * Holds the preview view and its selection mark, which stays hidden until bindItem shows
         * it for the selected position.
         */
        public class PuzzleHolder extends RecyclerView.ViewHolder {
            SquarePuzzleViewicon puzzleView;
            ImageView selectionView;

            public PuzzleHolder(View puzzle) {
                super(puzzle);
                puzzleView = (SquarePuzzleViewicon) puzzle.findViewById(R.id.puzzle1);
                selectionView = (ImageView) puzzle.findViewById(R.id.selectioncol);
                selectionView.setVisibility(View.GONE);
            }

        }

    }}
