package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.kprogresshud.ProgressHud;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import gesture.CollageFragment;
import resources.CollageResources;
import stickers.StickerTextView;
import stickers.ColorChangeHolder;
import stickers.CollageHelper;
import options.OptionAdapter;
import options.OptionManager;
import pager.CollagePagerAdapter;
import layouts.CollageLayoutData;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    CollagePagerAdapter pagerAdapter;
    public ProgressHud progressHud;
    /**
     * tabTitles, collageTitles and collageIcons each hold three entries in the same order. Keep
     * them the same length and in step when adding or reordering a tab.
     */
    private final String[] tabTitles = {"Cross Collage", "Normal Collage", "Shape Collage"};
    /**
     * These titles are read from MainActivity.appContext while the field initializers run, so that
     * context must already be set when this activity is constructed. If it is null, creating the
     * activity throws before onCreate runs.
     */
    private final String[] collageTitles = {
            MainActivity.appContext.getString(R.string.crosscollage),
            MainActivity.appContext.getString(R.string.normalcollage),
            MainActivity.appContext.getString(R.string.shapecollage)};
    private final int[] collageIcons = {
            R.drawable.tab_cross,
            R.drawable.tab_normal,
            R.drawable.tab_shape
    };
    public int themeId;
    public Toast toast;
    public RecyclerView recyclerView;
    FloatingActionButton fab;
    FloatingActionButton mainFab, addButton;
    private LinearLayout optionsLayout, optionsLayout2, optionsLayout3, optionsLayout8, marginsLayout, borderTab, layoutTab, collageItemsTab, borderPanel;
    LinearLayout normalMarginsLayout, backgroundPanel;
    private FrameAdapter frameAdapter;
    private LinearLayout bottomBar;
    private RelativeLayout filterPanel;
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
     * This is a boxed Integer and starts as null. Unboxing it before it has been assigned throws a
     * NullPointerException.
     */
    private Integer collageType3;
    /**
     * singleLayouts, firstLayouts, tripleLayouts and fourLayouts each hold 21 layouts, so valid
     * indexes are 0 to 20. Keeping all four the same length lets one position pick the matching
     * layout in any of them.
     */
    int[] singleLayouts = {R.layout.single_frst_frag, R.layout.single_secnd_frag, R.layout.single_thrd_frag, R.layout.single_forth_frag, R.layout.single_fifth_frag, R.layout.single_sixth_frag, R.layout.single_seventh_frag, R.layout.single_eight_frag, R.layout.single_ninth_frag, R.layout.single_tenth_frag, R.layout.single_elevnth_frag, R.layout.single_twelth_frag, R.layout.single_tirtnth_frag, R.layout.single_fourtnth_frag, R.layout.single_fiftnth_frag, R.layout.single_sixtnth_frag, R.layout.single_sevententh_frag, R.layout.single_eightnth_frag, R.layout.single_ninetenth_frag, R.layout.single_twentyth_frag, R.layout.single_twentyfirst_frag};
    int[] firstLayouts = {R.layout.first_fragment_layout, R.layout.second_fragment_layout, R.layout.third_fragment_layout, R.layout.fouth_fragment_layout, R.layout.fifth_fragment_layout, R.layout.sixth_fragment_layout, R.layout.seventh_fragment_layout, R.layout.eight_fragment_layout, R.layout.ninth_fragment_layout, R.layout.tenth_fragment_layout, R.layout.eleventh_fragment_layout, R.layout.twelveth_fragment_layout, R.layout.tirtenth_fragment_layout, R.layout.fourtnth_fragment_layout, R.layout.fiftnth_fragment_layout, R.layout.sixtnth_fragment_layout, R.layout.sevntenth_fragment_layout, R.layout.eigtnth_fragment_layout, R.layout.nintenth_fragment_layout, R.layout.twentyth_fragment_layout, R.layout.twentyfirst_fragment_layout};
    int[] tripleLayouts = {R.layout.triple1_fragment_layout, R.layout.triple2_fragment_layout, R.layout.triple3_fragment_layout, R.layout.triple4_fragment_layout, R.layout.triple5_fragment_layout, R.layout.triple6_fragment_layout, R.layout.triple7_fragment_layout, R.layout.triple8_fragment_layout, R.layout.triple9_fragment_layout, R.layout.triple10_fragment_layout, R.layout.triple11_fragment_layout, R.layout.triple12_fragment_layout, R.layout.triple13_fragment_layout, R.layout.triple14_fragment_layout, R.layout.triple15_fragment_layout, R.layout.triple16_fragment_layout, R.layout.triple17_fragment_layout, R.layout.triple18_fragment_layout, R.layout.triple19_fragment_layout, R.layout.triple20_fragment_layout, R.layout.triple21_fragment_layout};
    int[] fourLayouts = {R.layout.four1_fragment_layout, R.layout.four2_fragment_layout, R.layout.four3_fragment_layout, R.layout.four4_fragment_layout, R.layout.four5_fragment_layout, R.layout.four6_fragament_layout, R.layout.four7_fragment_layout, R.layout.four8_fragment_layout, R.layout.four9_fragment_layout, R.layout.four10_fragment_layout, R.layout.four11_fragment_layout, R.layout.four12_fragment_layout, R.layout.four13_fragment_layout, R.layout.four14_fragment_layout, R.layout.four15_fragment_layout, R.layout.four16_fragment_layout, R.layout.four17_fragment_layout, R.layout.four18_fragment_layout, R.layout.four19_fragment_layout,
            R.layout.four20_fragment_layout, R.layout.four21_fragment_layout};

    private CollageLayoutData collageLayoutData;
    public int collageType2;
    private ImageView tickIcon;
    private ImageView eraseIcon;
    public int pieceSize;

    private FrameAdapter backgroundGalleryAdapter;
    private RelativeLayout borderPanelLayout;
    /**
     * This assigns the array reference, not a copy. Writing into primaryIds changes
     * CollageResources.primaryIds too, and the same holds for secondaryIds.
     */
    private int[] primaryIds = CollageResources.primaryIds;
    public boolean fontPanelVisible;
    public Animation inAnimation;
    public Animation outAnimation;
    public Animation slideAnimation;
    private Animation slideAnimation2;
    public Animation fadeAnimation;
    public Animation fadeOutAnimation;
    Animation panelSlideOutAnimation;
    Animation rotateAnimation;
    public String fontFileName = "fn1.ttf";
    SwitchCompat enableSwitch;
    public AutoFitEditText editText;
    private int selectedPosition = 0;
    private int[] secondaryIds = CollageResources.secondaryIds;
    private CollageFragment collageController;
    private OptionAdapter.Option selectedOption;
    private OptionManager optionManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;
    /**
     * This stays null until a frame is chosen, so any code reading it before that point must
     * handle null.
     */
    CollageHelper currentFrame = null;
    private Dialog hintDialog;
    int selectedTab = 0;
    int selectedItem = 0;
    /**
     * Color.parseColor("#ffffff") gives opaque white, because a six-digit form gets full alpha.
     * The value is 0xFFFFFFFF, which is -1.
     */
    int textColor = Color.parseColor("#ffffff");
    /**
     * Opacity starts at 100, the top of the usual 0 to 100 percent scale that such a value is
     * shown on.
     */
    int textOpacity = 100;
    /**
     * -1 is 0xFFFFFFFF as an ARGB int, which is opaque white, the same value textColor starts
     * with.
     */
    int backgroundColor = -1;
    int outlineColor = Color.parseColor("#ffffff");
    /**
     * -16777216 is 0xFF000000 as an ARGB int, which is opaque black. strokeColor starts with the
     * same value.
     */
    int shadowColor = -16777216;
    int shadowRadius = 4;
    int shadowOffset = 0;
    int strokeColor = -16777216;
    /**
     * The alignment is kept as a string key, not an int, and "0" is its starting value.
     */
    String alignmentKey = "0";
    float textAngle = 0.0F;
    private boolean layoutChanged = false;
    private StickerTextView activeSticker;

    private float canvasWidth;
    private float canvasHeight;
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


    private int bgIndex;

    private ThumbnailAdapter frameAdapter1, frameadapter2;
    private SeekBar seekBar1, seekBar2, seekBar3;
    private SeekBar blurSeekBar, cornerSeekBar;
    int screenWidth, screenHeight;
    DisplayMetrics displayMetrics;
    RelativeLayout editPanel;
    RelativeLayout fontPanelRoot;
    ImageView bokehButton;
    /**
     * These static fields outlive any single activity instance. They keep the last collage view,
     * bitmap and click position reachable after the activity is destroyed, and every instance
     * shares them, so a new instance sees whatever an earlier one left here.
     */
    public static CollageEngine collageView;
    public static Bitmap sharedBitmap;
    public static int clickPosition;
    RelativeLayout colorPanel, shadowPanel, strokePanel, opacityPanel, alignPanel;
    RelativeLayout fontLayout;
    TextView stickerLabel, saveLabel, addLabel, backgroundLabel, effectLabel, collageLabel, blurLabel, normalLabel, resetLabel, fontNameLabel;
    TextView editControlColorLabel, cornerRadiusLabel, borderWidthLabel, widthLabel, radiusLabel, zoomLabel, gradeLabel, zoomingLabel, shadowLabel, colorLabel;
    TextView closeButton, doneButton, colorButton5, colorButton6, colorButton7, colorButton8, colorButton9, colorButton10, colorButton11, colorButton12, colorButton13, colorButton14, colorButton15, colorButton16, colorButton17, colorButton18;
    android.widget.ImageView menuIcon, alignIconLeft, alignIconCenter, alignIconRight, alignIconJustify;
    ImageView previewImage, editImage;
    private android.widget.ImageView bgSelectionImage14;
    CardView editImageCard;

}
