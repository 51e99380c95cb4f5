package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import editor.FrameTypes;
import app.collage.fragments.DoubleShapeFragment;
import app.collage.fragments.EightShapeFragment;
import app.collage.fragments.FiveShapeFragment;
import app.collage.fragments.FourShapeFragment;
import app.collage.fragments.NineFrameFragment;
import app.collage.fragments.SevenShapeFragment;
import app.collage.fragments.SingleFrameFragment;
import app.collage.fragments.SixShapeFragment;
import app.collage.fragments.TripleShapeFragment;
import app.frames.FrameAdapter;
import app.collage.gesture.CollageFragment;
import app.collage.gesture.FragmentCallback;
import res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

/**
 * Hosts one collage layout at a time in R.id.fragment_layout and reacts to frame, background,
 * gradient, text sticker, seek bar and colour callbacks through the interfaces it implements.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    public static CrossCollageState crossCollageState;

    private RelativeLayout.LayoutParams layoutParams;
    private TextView textView;

    private CollageFragment collageController;
    private FrameTypes.FrameCount frameCount;

    private int[] fontNames = CollageResources.gridDIds;
    private int selectedIndex = 0;

    /**
     * Builds the collage fragment for the current frameCount and selectedIndex, shows it, and then
     * removes whichever collage fragment was shown before. When isReplace is true the new fragment
     * replaces the container's contents; otherwise it is added on top and the old one is removed
     * in a second transaction. The activity must have been started with intent extras, because
     * getExtras() can return null and every putInt below would then throw.
     */
    void showFragment(boolean isReplace) {
        FragmentManager fragmentManager = getFragmentManager();
        CollageFragment fragment = null;
        // The bundle taken from the intent extras is filled with the layout and mask resource ids
        // and becomes the new fragment's arguments. Any extras the caller sent stay in it next to
        // the keys written here.
        Bundle bundle = getIntent().getExtras();

        // This tag is kept only if frameCount matches none of the cases; every case below
        // overwrites it.
        String tag = "2f1";

        // Each frame count picks its fragment class, its layout and its thumbnail id array, and
        // then one of nine mask sets for selectedIndex 0 to 8. An index outside that range matches
        // no inner case, so fragment stays null and the method returns early. By that point
        // fontNames and tag have already been changed for the new count.
        switch (frameCount) {
            case TWOFRAMES:
                // fontNames is switched to the thumbnail id array that goes with this frame count,
                // so it has to move together with frameCount.
                fontNames = CollageResources.gridDIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new DoubleShapeFragment();
                        // Every two-frame option uses the same layout and changes only the two
                        // masks passed as "frame1" and "frame2".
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
                        // "flip" is written only for the options that need it and is always
                        // written as true. For the other options the key is never put by this
                        // method.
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
                        // This is the only two-frame option that sets "flip_vert" as well as
                        // "flip".
                        bundle.putBoolean("flip_vert", true);

                        break;
                }
                // The tag is the count prefix plus a one-based option number. For example,
                // selectedIndex 3 gives "22f4".
                tag = "22f" + (selectedIndex + 1);
                break;
            case THREEFRAMES:
                // The three-frame options pass three masks under "frame1" to "frame3".
                fontNames = CollageResources.grid33Ids;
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
                        // The masks here are passed in reverse: slot "frame1" gets mask16_3 and
                        // "frame3" gets mask16_1. The slot a mask lands in decides which view in
                        // the layout it shapes, so changing this order moves the shapes between
                        // views.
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
                        // This is the only three-frame option with both flip flags set.
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                }
                // For example, selectedIndex 8 gives "34f9".
                tag = "34f" + (selectedIndex + 1);
                break;
            case FOURFRAMES:
                // The four-frame options pass four masks under "frame1" to "frame4".
                fontNames = CollageResources.grid44Ids;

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
                        // Option 1 and option 8 are the only four-frame options that set both flip
                        // flags.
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
                        // The masks are rotated across the slots: "frame1" takes mask_48_3,
                        // "frame2" takes mask_48_1 and "frame3" takes mask_48_2, while "frame4"
                        // keeps mask_48_4.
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
                // For example, selectedIndex 0 gives "44f1".
                tag = "44f" + (selectedIndex + 1);
                break;
            case FIVEFRAMES:
                // The five-frame count uses CollageResources.maskIconIds as its thumbnail array.
                // The other counts use a gridNNIds array.
                fontNames = CollageResources.maskIconIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new FiveShapeFragment();
                        // The layout resource is named fivehape1_fragment_layout, and the
                        // five-frame options use it as written.
                        bundle.putInt("layout", R.layout.fivehape1_fragment_layout);
                        // In options 0 to 7 the third mask goes into "frame1" and the first two
                        // move down one slot. Option 8 keeps the numeric order.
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
                        // Option 1 is the only five-frame option that sets both flip flags.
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

                // This uses the same "44f" prefix as the four-frame options, so a five-frame tag
                // and a four-frame tag with the same option number are the same string. The six-
                // to nine-frame options below use this prefix as well.
                tag = "44f" + (selectedIndex + 1);
                break;
            case SIXFRAMES:
                // The six-frame options pass six masks under "frame1" to "frame6", always in
                // numeric order.
                fontNames = CollageResources.grid66Ids;
                switch (selectedIndex) {
                    case 0:
                        fragment = new SixShapeFragment();
                        // All nine six-frame options share sixshape_6_fragment_layout and differ
                        // only in their masks.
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
                        // The masks for this option are named mask6_1_N, not maskNN_N like the
                        // options around it.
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
                // For example, selectedIndex 5 gives "44f6".
                tag = "44f" + (selectedIndex + 1);
                break;
            case SEVENFRAMES:
                // The seven-frame options pass seven masks under "frame1" to "frame7".
                fontNames = CollageResources.grid77Ids;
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

                        // Option 5 and option 8 are the only seven-frame options that set both
                        // flip flags.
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
                // For example, selectedIndex 2 gives "44f3".
                tag = "44f" + (selectedIndex + 1);
                break;
            case EIGHTFRAMES:
                // The eight-frame options pass eight masks under "frame1" to "frame8".
                fontNames = CollageResources.grid88Ids;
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
                        // Option 1 uses the mask82_N drawables and option 2 uses mask_82_N. These
                        // are separate resources even though the names look alike.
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
                        // Option 8 is the only eight-frame option that sets both flip flags.
                        bundle.putBoolean("flip", true);
                        bundle.putBoolean("flip_vert", true);
                        break;
                }

                // For example, selectedIndex 7 gives "44f8".
                tag = "44f" + (selectedIndex + 1);
                break;
            case NINEFRAMES:
                // The nine-frame options pass nine masks under "frame1" to "frame9". Here the
                // class is NineFrameFragment, not a ...ShapeFragment.
                fontNames = CollageResources.grid99Ids;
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
                        // Option 4 uses the mask_96 set and option 7 uses mask_95, so the option
                        // order does not follow the numbers in the mask names.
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

                // For example, selectedIndex 8 gives "44f9".
                tag = "44f" + (selectedIndex + 1);
                break;
            case SINGLEFRAMES:
                // The single-frame options put one mipmap grid image under "frame1", not a
                // drawable mask set. They use gridSquareIds as the thumbnail array.
                fontNames = CollageResources.gridSquareIds;
                switch (selectedIndex) {
                    case 0:
                        fragment = new SingleFrameFragment();
                        bundle.putInt("layout", R.layout.single_1_fragment_layout);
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
                // The single-frame options share the "22f" prefix with the two-frame options.
                // Equal option numbers in the two counts therefore give equal tags.
                tag = "22f" + (selectedIndex + 1);
                break;
        }
        // This is written before the null check, so the intent-extras bundle gets this key even
        // when no fragment is shown.
        bundle.putInt("allcollage", 1);
        // This returns when frameCount or selectedIndex matched no case. Because it returns here,
        // the previous fragment and collageController are left untouched.
        if (fragment == null) return;
        // Arguments have to be attached before the fragment is added, since the fragment reads its
        // layout and masks from them.
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // If add or replace throws, the exception is only printed, and the finally block still
        // commits the transaction, with or without the operation.
        try {
            if (isReplace) {
                transaction.replace(R.id.fragment_layout, fragment, tag);
            } else {
                transaction.add(R.id.fragment_layout, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // commit() only schedules the transaction on the main thread. The new fragment's views
            // are therefore not created yet when the code below runs.
            transaction.commit();
        }
        // Remove the previously shown collage fragment
        if (collageController != null) {
            // The old fragment is looked up by the tag it was shown under, and only then is
            // collageController cleared. If the new tag is the same string as the old one, both
            // fragments carry that tag.
            String e = collageController.getTag();
            // The reference is cleared before the lookup, so this block runs at most once for each
            // fragment that was shown.
            collageController = null;
            transaction = fragmentManager.beginTransaction();
            try {
                // The lookup can return null when the replace transaction has already taken the
                // old fragment out. In that case the remove step is skipped, but the second
                // transaction is still committed.
                Fragment oldFragment = fragmentManager.findFragmentByTag(e);
                if (oldFragment != null)
                    transaction.remove(oldFragment);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                transaction.commit();
                // This pops the top back stack entry, if there is one, after the remove is
                // scheduled. The transactions in this method are never added to the back stack
                // themselves.
                fragmentManager.popBackStack();
            }
        }
        // layoutType is set after the commit. Because commit is asynchronous, this still runs
        // before the fragment is attached on the main thread.
        fragment.layoutType = frameCount;
        // From here on collageController points at the fragment just shown. The next call removes
        // it by its tag.
        collageController = fragment;
        System.gc();
    }



}
