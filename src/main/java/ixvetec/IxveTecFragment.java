/*
 * Shows the frame grids in a ViewPager with a TabLayout, opening at the tab index read from the
 * "tab" argument, or 0 without arguments. FramesPagerAdapter makes one FramesTabFragment per page.
 * It gives each page its position, the frame type from FRAME_TYPES and the frame id table chosen
 * by frameIds. FRAME_TYPES and TAB_TITLES are read by the same page index.
 */
package ixvetec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.google.android.material.tabs.TabLayout;

import collage.FrameIdTables;
import collage.SharedImageHolder;

/**
 * Tabbed host of the frame grids: one FramesTabFragment per frame type (single, double, triple,
 * four photos), opened at the tab given in the "tab" argument.
 */
public class IxveTecFragment extends Fragment {

    /**
     * Index is the page position; getCount uses this length, so TAB_TITLES needs an entry for each
     * element here.
     */
    static final SharedImageHolder.FrameItem[] FRAME_TYPES = {SharedImageHolder.FrameItem.SINGLE_PHT,
            SharedImageHolder.FrameItem.DOUBLE_PHT, SharedImageHolder.FrameItem.TRIPLE_PHT, SharedImageHolder.FrameItem.FOUR_PHT};
    static final int[] TAB_TITLES = {R.string.frames_tab_single, R.string.frames_tab_double,
            R.string.frames_tab_triple, R.string.frames_tab_four};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, since the fragment manager
        // adds the returned view.
        View v = inflater.inflate(R.layout.ixvetec_tabs, container, false);
        ViewPager pager = v.findViewById(R.id.frames_pager);
        TabLayout tabs = v.findViewById(R.id.frames_tabs);
        // The pages are nested fragments, so they go through the child fragment manager. The tabs
        // take their titles from the adapter's getPageTitle.
        pager.setAdapter(new FramesPagerAdapter(getChildFragmentManager()));
        tabs.setupWithViewPager(pager);
        int tab = getArguments() != null ? getArguments().getInt("tab", 0) : 0;
        // Passing false switches to the start tab without a scroll animation.
        pager.setCurrentItem(tab, false);
        return v;
    }

    static int[] frameIds(int tab) {
        switch (tab) {
            case 0:
                return FrameIdTables.frameResIds1;
            case 1:
                return FrameIdTables.frameResIds2;
            case 2:
                return FrameIdTables.frameResIds3;
            default:
                // Tab 3 and any other index not matched above get the four-photo table.
                return FrameIdTables.frameResIds4;
        }
    }

    class FramesPagerAdapter extends FragmentPagerAdapter {
        FramesPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page is resumed, and the other pages stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            FramesTabFragment fragment = new FramesTabFragment();
            fragment.setTabPosition(position);
            fragment.setFrameData(FRAME_TYPES[position], frameIds(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return FRAME_TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_TITLES[position]);
        }
    }
}
