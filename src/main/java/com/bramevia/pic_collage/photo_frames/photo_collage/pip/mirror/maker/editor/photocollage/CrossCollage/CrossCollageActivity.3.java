/*
 * Hosts a collage editor screen whose lower panel is a ViewPager of three list tabs, built by
 * setupViewPager in the fixed order of tabTitles. Each tab fragment stores its host activity in
 * onAttach. When its view is created, it fills a horizontal RecyclerView with a FrameAdapter fed
 * from an id array that the activity holds. The activity also keeps drawable id tables for
 * overlays, shape icons and bokeh images, plus a static CollageEngine reference that can be
 * reached without an instance. It implements listener interfaces for clicks, frame, background and
 * gradient picks, text stickers, seek bar moves and color changes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import collage.editor.CollageResources;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import pager.CollagePagerAdapter;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

public class CrossCollageActivity extends AppCompatActivity
        implements View.OnClickListener, FrameAdapter.FrameSelectListener, FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener, StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener, ColorChangeHolder.ColorChangeListener {
    /**
     * Static, so one value is shared by every instance and can be read through the class name. It
     * holds whichever engine was last assigned.
     */
    public static CollageEngine collageView;

    public ViewPager viewPager;
    CollagePagerAdapter pagerAdapter;
    /**
     * The array order fixes the page positions: Cross Collage at 0, Normal Collage at 1, Shape
     * Collage at 2. setupViewPager checks each title at its index before adding that tab's
     * fragment, so changing a title here without changing the matching check drops the tab and
     * shifts every later page down one position.
     */
    private final String[] tabTitles =   {"Cross Collage", "Normal Collage", "Shape Collage"};



    private String category = "collage";

    /**
     * Resolved once, when the activity object is constructed, which happens before onCreate runs.
     */
    MyApplication app = MyApplication.getInstance();

    /**
     * pagerAdapter is used here without a null check, so it must be assigned before this call. The
     * selected argument is a page position from tabTitles; for example, 2 opens the Shape Collage
     * tab.
     */
    private void setupViewPager(int selected) {
        if(tabTitles[0].equals("Cross Collage")) {
            PuzzleFragment puzzleFragment = new PuzzleFragment();
            pagerAdapter.addFragment(puzzleFragment, tabTitles[0]);
        }
        if(tabTitles[1].equals("Normal Collage")) {
            FrameFragment frameFragment = new FrameFragment();
            pagerAdapter.addFragment(frameFragment, tabTitles[1]);
        }
        if(tabTitles[2].equals("Shape Collage")) {
            ShapeCollageFragment shapeFragment = new ShapeCollageFragment();
            pagerAdapter.addFragment(shapeFragment, tabTitles[2]);
        }
        // The adapter is attached only after all three fragments are added, so the pager sees all
        // pages when it first lays out. setCurrentItem comes last because the pager can only pick
        // a page once it has an adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selected);
    }

    /**
     * Backs the Normal Collage tab: a one-row strip that lists the host's frameIds and tags its
     * FrameAdapter "normal".
     */
    public static class FrameFragment extends androidx.fragment.app.Fragment {

        CrossCollageActivity activity;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // activity is set only when the host is a CrossCollageActivity. With any other host it
            // stays null, and onCreateView fails when it reads frameIds, so this fragment must be
            // attached to this activity.
            if (context instanceof CrossCollageActivity) {
                activity = (CrossCollageActivity) context;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Horizontal and not reversed, so items run left to right in a single scrolling row.
            LinearLayoutManager lyt = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

            View rootView = inflater.inflate(R.layout.fragment_category, container, false);

            // The inflated fragment_category layout must contain puzzle_list_col, and the cast
            // assumes that view is a RecyclerView.
            RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(lyt);
            rv.setAdapter(new FrameAdapter(requireContext(),
                    activity.frameIds,
                    CollageResources.Category.FRAMES, "normal"));
            return rootView;
        }
    }

    /**
     * Holds 41 ids: trans at index 0, frame_overlay at index 1, then frame_overlay1 to
     * frame_overlay39. Overlay n (n of 1 or more) therefore sits at index n+1; for example,
     * frame_overlay5 is at index 6.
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
     * Holds the same 41 entries in the same order as frameOverlayIds, except that index 0 is
     * noshape_icon instead of trans. An index from 1 to 40 therefore names the same overlay
     * drawable in both tables.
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
     * Holds 14 ids, with bokeyN at index N-1; for example, bokey1 is at 0 and bokey14 is at 13.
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

    /**
     * Backs the Shape Collage tab, which setupViewPager adds as the third page, at position 2.
     */
    public static class ShapeCollageFragment extends androidx.fragment.app.Fragment {

        CrossCollageActivity activity;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // This follows the same host rule as FrameFragment: any host other than
            // CrossCollageActivity leaves activity null, and the shapeThumbIds read in
            // onCreateView then fails.
            if (context instanceof CrossCollageActivity) {
                activity = (CrossCollageActivity) context;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Each onCreateView call builds a fresh layout manager, because a RecyclerView's
            // layout manager cannot be shared with another list.
            LinearLayoutManager lyt = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

            View rootView = inflater.inflate(R.layout.fragment_category, container, false);

            RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(lyt);
            // This builds the same FRAMES category adapter as FrameFragment, but fills it from the
            // host's shapeThumbIds and tags it "shape".
            rv.setAdapter(new FrameAdapter(requireContext(),
                    activity.shapeThumbIds,
                    CollageResources.Category.FRAMES, "shape"));
            return rootView;
        }
    }


}
