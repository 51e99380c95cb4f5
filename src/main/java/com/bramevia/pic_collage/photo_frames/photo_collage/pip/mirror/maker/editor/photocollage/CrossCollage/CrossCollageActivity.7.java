package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import collage.BackgroundState;
import collage.CollageFragment;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity.ImageActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.Normal_Collage.classic.CustomTextFragment;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.AutoFitEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import app.frames.FrameAdapter;
import gesture.CollageController;
import app.collage.gesture.FragmentCallback;
import res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback,
        FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener,
        SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {

    private final String[] tabTitles = {"Cross Collage", "Normal Collage", "Shape Collage"};
    LinearLayout bottomBar;
    RelativeLayout fontPanelRoot;
    TextView fontNameLabel;
    TabLayout tabLayout;
    public static Bitmap sharedBitmap;
    public int collageType2;
    public ViewPager viewPager;
    private Integer collageType3;
    private int bgIndex;
    private SharedPreferences.Editor prefsEditor;
    private CollageFragment currentFragment;
    private FrameAdapter backgroundGalleryAdapter;
    private FrameAdapter backgroundPickerTwo;
    private AppBarLayout appBar;
    private TextView titleText;
    private ImageView tabIconTwo;
    private RelativeLayout fontLayout;
    private SeekBar seekBar1, seekBar3;
    private TextView tabTextThree;
    private ImageView tabIconThree;
    private TextView tabTextTwo;
    private ImageView tabIcon;
    private TextView tabText;
    private int[] frameIds = CollageResources.grid1Ids;
    private int selectedIndex = 0;
    private RelativeLayout.LayoutParams layoutParams;
    public AutoFitEditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout backgroundPanel;
    public int pieceSize;
    public TextView labelText;
    FloatingActionButton addButton;

    public static CollageEngine collageView;
    private CollageController collageController;

    private void setupTabs(int selected) {
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(selected);
        viewPager.setCurrentItem(selected);
        // tabTitles is a final array initialised at declaration, so this check always passes.
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {

                LinearLayout tabLayout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tabtext1, null);
                tabText = (TextView) tabLayout1.findViewById(R.id.tab_text);
                tabIcon = (ImageView) tabLayout1.findViewById(R.id.tab_icon);


                // The selected tab is drawn white on the selection background and the other tabs
                // grey on a transparent background. The same styling is repeated in the listener
                // below, so the two places must stay in step.
                if (i == selected) {
                    tabIcon.setImageResource(collageIcons[selected]);
                    tabIcon.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.MULTIPLY);

                    tabText.setText(collageTitles[selected]);
                    tabText.setTextColor(Color.parseColor("#ffffff"));

                    tabLayout1.setBackgroundResource(R.drawable.collage_selection);

                    if (tabLayout.getTabAt(selected) != null) {
                        // Clearing the custom view first makes sure the freshly inflated view
                        // replaces any view the tab already held.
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
                    int tabPosition = tab.getPosition();

                    LinearLayout tabLayout3 = (LinearLayout) LayoutInflater.from(CrossCollageActivity.this).inflate(R.layout.tabtext1, null);
                    tabTextThree = (TextView) tabLayout3.findViewById(R.id.tab_text);
                    tabIconThree = (ImageView) tabLayout3.findViewById(R.id.tab_icon);
                    // The upper bound allows tabPosition to equal tabTitles.length; the icon and
                    // title arrays must therefore have at least one more entry than there are
                    // tabs, or that index would throw.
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

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // This relies on editText already being bound to a view; a null editText throws here.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onGradientSelected(int index, ImageView imgView) {
        backgroundPanel.setVisibility(View.GONE);

        collageView.setBackgroundResource(CollageResources.gradeFilterIds[index]);

        // A 10x10 blank bitmap replaces the pattern bitmap, so state that reads overlayBitmap no
        // longer sees the previous pattern.
        BackgroundState.overlayBitmap = Bitmap.createBitmap(
                10,
                10, Bitmap.Config.ARGB_8888);
        // Mode 2 marks a gradient background and mode 1 a pattern background (see
        // onBackgroundSelected). frameHeight and frameWidth hold the drawable resource id, not a
        // size.
        BackgroundState.screenWidth = 2;
        BackgroundState.frameHeight = CollageResources.gradeFilterIds[index];
        CollageFragment.overlayLayout.setBackgroundResource(BackgroundState.frameHeight);

        BackgroundState.screenHeight = 2;
        BackgroundState.frameWidth = CollageResources.gradeFilterIds[index];
        if (this.collageController != null) {
            this.collageController.container.setBackgroundResource(BackgroundState.frameWidth);
            this.collageController.container.invalidate();
        }


        // gpos and bpos are mutually exclusive: choosing one writes -1 to the other so the
        // adapters highlight only the active choice. Each commit() writes synchronously.
        this.prefsEditor.putInt("gpos", index).commit();
        this.prefsEditor.putInt("bpos", -1).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }


    @Override
    public void openImageActivity(Bitmap bitmap, int listPosition) {

        Intent i = new Intent(CrossCollageActivity.this, ImageActivity.class);
        // The bitmap goes through a static field, not the intent, which keeps it clear of the
        // intent size limit. ImageActivity must read sharedBitmap before another call overwrites
        // it.
        i.putExtra("pos", 0);
        i.putExtra("listpos", listPosition);
        sharedBitmap = bitmap;
        startActivityForResult(i, 1);
    }

    MyApplication app = MyApplication.getInstance();


    @Override
    public void onFrameSelected(int index, ImageView imgView, String directoryName) {
        selectedIndex = index;
        applyModeAsync(directoryName);
        collageView.setVisibility(View.GONE);
        fontLayout.setVisibility(View.VISIBLE);
        // Frame selection stores its index under "bpos", the same key used for pattern
        // backgrounds.
        this.prefsEditor.putInt("bpos", index).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }


    @Override
    public void onBackgroundSelected(int index, ImageView imgView) {

        bgIndex = index;
        backgroundPanel.setVisibility(View.VISIBLE);
        Bitmap bmp = null;
        BitmapDrawable bmpdr = null;

        // decodeResource can return null. The drawable is still built and stored in
        // BackgroundState, and the overlay and container receive it even when bmp is null; only
        // collageView is guarded.
        bmp = BitmapFactory.decodeResource(getResources(), CollageResources.patternBackgroundIds[index]);
        bmpdr = new BitmapDrawable(bmp);
        // REPEAT on both axes tiles the pattern instead of stretching it over the view.
        bmpdr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        BackgroundState.backgroundDrawable = bmpdr;
        if (bmp != null) {
            collageView.setBackground(bmpdr);
        }

        BackgroundState.screenWidth = 1;
        BackgroundState.overlayBitmap = bmp;
        CollageFragment.overlayLayout.setBackground(bmpdr);
        CollageFragment.overlayLayout.invalidate();
        if (this.collageController != null) {

            // screenHeight is set only when a controller exists, while screenWidth is always set
            // to 1.
            BackgroundState.screenHeight = 1;
            this.collageController.container.setBackground(bmpdr);
            this.collageController.container.invalidate();
        }

        this.prefsEditor.putInt("bpos", index).commit();
        this.prefsEditor.putInt("gpos", -1).commit();
        this.backgroundGalleryAdapter.notifyDataSetChanged();
        this.backgroundPickerTwo.notifyDataSetChanged();
    }


    @Override
    public void hideOptionsPanel() {
        // The panel only animates out while it is visible, so repeated calls do nothing.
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
                    // The bottom panel is hidden as soon as the slide-down starts, not when it
                    // ends, so the font panel slides up at the same time instead of waiting for
                    // it.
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

    void showCollageFragment(boolean replaceTransaction) {

        String currentFragmentTag;


        FragmentManager fragMan = getFragmentManager();


        // The layout choice is written straight into the launching intent's extras bundle and
        // handed to the fragment as its arguments, so every call overwrites the previous "layout",
        // "tab" and "gridpos" values. If the activity was started without extras this is null and
        // the first putInt fails.
        Bundle extras = getIntent().getExtras();


        CustomTextFragment collageFragment = new CustomTextFragment();

        // collageType3 is an Integer, so unboxing it here throws a NullPointerException while it
        // is still null; it must be set before this method runs.
        switch (collageType3) {
            case 1:
                frameIds = CollageResources.grid1Ids;
                // selectedIndex indexes the layout array of the current grid size, so it must be
                // below that array's length; an index from a longer list throws
                // ArrayIndexOutOfBoundsException.
                extras.putInt("layout", singleLayouts[selectedIndex]);
                extras.putInt("tab", 1);
                extras.putInt("gridpos", selectedIndex);
                // The tag is the piece count, "f", and the one-based layout position, e.g. type 3
                // with selectedIndex 0 gives "3f1". It names the fragment in the manager so it can
                // be found again by tag.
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
                // Types outside 1..9 still get a fragment, tagged "2f1", but frameIds and the
                // "layout", "tab" and "gridpos" extras are left as they were from the last call.
                currentFragmentTag = "2f" + 1;
                break;
        }
        extras.putInt("allcollage", 1);
        collageFragment.setArguments(extras);

        FragmentTransaction fragTrans = fragMan.beginTransaction();

        try {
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


            // The commit sits in finally, so it runs even if replace or add threw; the transaction
            // is then committed with nothing in it.
            fragTrans.commit();

        }

        // Remove the previously shown collage fragment
        if (currentFragment != null) {

            String fg = currentFragment.getTag();

            // The reference is cleared before the lookup so that a failed removal does not leave
            // it pointing at a stale fragment; it is set again at the end of this method.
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


                // popBackStack is asynchronous and only has an effect if something was pushed to
                // the back stack; neither transaction here adds one.
                fragMan.popBackStack();
            }


        }

        // collageType is set on the fragment after commit. This works because commit is
        // asynchronous and the fragment's views are not created before this method returns.
        collageFragment.collageType = collageType3;

        currentFragment = collageFragment;
        // This only asks the runtime to collect garbage after the fragment swap; it makes no
        // guarantee that the old fragment's bitmaps are freed.
        System.gc();
    }
}
