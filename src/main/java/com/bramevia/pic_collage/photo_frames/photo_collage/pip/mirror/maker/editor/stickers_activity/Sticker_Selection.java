/*
 * Builds a tabbed sticker picker from a JSON text file in the app's internal storage. onCreate
 * sets the file path, then loadTabsFromJson reads the file and collects the "name" of each object
 * in the "Stickers" array as a tab title. setupTabs then creates one StickerSelectionFragment per
 * title, tells each its index through a "position" argument, and pages them through a ViewPager
 * linked to a TabLayout. Each tab shows a custom TextView: the selected one is pink bold serif and
 * the others grey. A listener swaps in freshly styled views as the selection moves. Tabs are built
 * only after the static title list has been filled.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stickers.StickerSelectionFragment;

public class Sticker_Selection extends AppCompatActivity {


    //Declare the variables

    //Activity elements
    TabLayout tabLayout;
    ViewPager viewPager;
    private TextView tabView;
    private TextView unselectedTabView;
    private TextView selectedTabView;

    //Json
    private String dataFilePath;
    /**
     * Parsed root object of the data file; it stays unset if the file cannot be parsed.
     */
    private JSONObject jsonData;
    /**
     * Static, untyped list of String titles in JSON array order; each successful load replaces it,
     * and every tab position indexes into it.
     */
    public static ArrayList tabTitles;
    MyApplication app = MyApplication.getInstance();

    //This function sets the toolbar for the activity
    private void setupToolbar() {
        // Only Resources.NotFoundException is caught here, so any other exception goes up to the
        // catch in onCreate and leaves the toolbar partly set up.
        try {

            //Initialize the toolbar by ID
            Toolbar toolbar = (Toolbar) findViewById(R.id.stickers_toolbar);


            //Start the actionbar for this activity
            setSupportActionBar(toolbar);

            //Set the title of tollbar
            getSupportActionBar().setTitle(MainActivity.localResources.getString(R.string.selectstickers));

            //Enable the home button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //Set the back arrow icon for toolbar
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

            getSupportActionBar().setHomeActionContentDescription(getResources().getString(R.string.back));

            //Set the appearance of text in toolbar
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTextAppearance);
            toolbar.setTitleTextColor(Color.parseColor("#FF4081"));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //This function sets the tabs for activity
    private void setupTabs() {

        // Linked before the adapter exists; once setupViewPager sets it, the TabLayout builds one
        // tab per page from getPageTitle, so the getTabAt calls below find their tabs.
        tabLayout.setupWithViewPager(viewPager);

        //Set the tab indicator according to app theme
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff4081"));

        //Setup the tab layouts
        setupViewPager(viewPager);

        //Set the default position of tab layout
        viewPager.setCurrentItem(0);

        //Add and set the text for tabs
        for (int i = 0; i < tabTitles.size(); i++) {
            tabView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);

            // Tab 0 gets the selected style because the pager was just put on page 0, and no
            // selection callback has styled it yet.
            if (i == 0) {
                tabView.setText((CharSequence) tabTitles.get(0));
                tabView.setTextColor(Color.parseColor("#ff4081"));
                tabView.setTextSize(15);
                tabView.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
            } else {
                tabView.setText((CharSequence) tabTitles.get(i));
                tabView.setTextColor(Color.parseColor("#A3A2A2"));
                tabView.setTextSize(15);
            }

            tabLayout.getTabAt(i).setCustomView(null);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }

        //Listener to restyle the tabs when the selection changes
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                                               @Override
                                               public void onTabUnselected(TabLayout.Tab tabs) {    //Tab is restyled as unselected here
                                                   super.onTabUnselected(tabs);
                                                   int position = tabs.getPosition();
                                                   // A new view is inflated instead of restyling the
                                                   // old one, so a tab leaving the selection loses its
                                                   // bold serif face without an explicit reset.
                                                   unselectedTabView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                                                   // The scan stops at the first pos equal to the tab's
                                                   // position; unselecting tab 2 of four sets the third
                                                   // title in grey and installs that view on tab 2.
                                                   for (int pos = 0; pos <= tabTitles.size(); pos++) {
                                                       if (position == pos) {
                                                           unselectedTabView.setText((CharSequence) tabTitles.get(pos));
                                                           unselectedTabView.setTextSize(15);
                                                           unselectedTabView.setTextColor(Color.parseColor("#A3A2A2"));
                                                           tabLayout.getTabAt(pos).setCustomView(null);
                                                           tabLayout.getTabAt(pos).setCustomView(unselectedTabView);
                                                           break;
                                                       }
                                                   }

                                               }

                                               @Override
                                               public void onTabSelected(TabLayout.Tab tabs) {          //Tab is restyled as selected here
                                                   super.onTabSelected(tabs);        //Highlight the tab
                                                   int position = tabs.getPosition();
                                                   // Same lookup as in onTabUnselected, but the fresh
                                                   // view gets the pink bold serif style used for tab 0
                                                   // in setupTabs.
                                                   selectedTabView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                                                   for (int pos = 0; pos <= tabTitles.size(); pos++) {
                                                       if (position == pos) {
                                                           selectedTabView.setText((CharSequence) tabTitles.get(pos));
                                                           selectedTabView.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                                                           selectedTabView.setTextSize(15);
                                                           selectedTabView.setTextColor(Color.parseColor("#ff4081"));
                                                           tabLayout.getTabAt(pos).setCustomView(null);
                                                           tabLayout.getTabAt(pos).setCustomView(selectedTabView);
                                                           break;
                                                       }
                                                   }
                                               }

                                           }

        );
    }

    //This function loads fragments on tabs and viewpager
    private void setupViewPager(ViewPager viewPager) {
        // One fragment per title, each told only its tab index under "position"; the title goes to
        // the adapter as the page title.
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment fragment = new StickerSelectionFragment();
            Bundle args = new Bundle();
            args.putInt("position", i);
            fragment.setArguments(args);
            adapter.addFragment(fragment, (String) tabTitles.get(i));
        }
        viewPager.setAdapter(adapter);
    }

    //This class is used with viewpager
    public class PageAdapter extends FragmentPagerAdapter {
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        PageAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    //This function sets the tabs text according to selected category by extracing the titles from json file
    public void loadTabsFromJson(String result) {

        //Create file object and get file path from the stored variable
        File file = new File(dataFilePath);

        //Read the data from the file
        StringBuilder text = new StringBuilder();
        // An IOException is swallowed, so an unreadable or absent file leaves text empty or
        // partial instead of stopping the method.
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            // readLine drops line endings; appending '\n' restores the breaks, which the JSON
            // parser treats as whitespace.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {

        }
        String jsonString = text.toString();

        //Create a JSONObject
        try {
            // Empty or malformed text throws JSONException here and leaves jsonData as it was, so
            // the lookup below then fails.
            jsonData = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Extract the values from JSONObject
        JSONArray result1 = null;
        // A missing key, a non-object element or an element without "name" throws inside this
        // block; the general catch then skips setupTabs, and the screen shows no tabs.
        try {
            result1 = jsonData.getJSONArray(result);
            tabTitles = new ArrayList();
            for (int i = 0; i < result1.length(); i++) {
                JSONObject stub = result1.getJSONObject(i);
                String title = stub.getString("name");
                tabTitles.add(title);
            }

            //Calling the function setuptabs
            setupTabs();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            //Setting the content view of the activity
            setContentView(R.layout.sticker_activity);

            //Creating the file path for the json file
            dataFilePath = String.valueOf(getFilesDir()) + File.separator + "Photo Collage Grid Maker" + File.separator + "Photo Editor.txt";

            // tabLayout and viewPager must be found before loadTabsFromJson, because setupTabs
            // uses both as soon as the titles are read.
            tabLayout = (TabLayout) findViewById(R.id.tablayout);
             viewPager = (ViewPager) findViewById(R.id.pager);


               // Any exception thrown outside loadTabsFromJson's own catches lands in the catch
               // below and skips setupToolbar.
               loadTabsFromJson("Stickers");


            //Calling the function setuptoolbar
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This functions get called when the user presses the back button of toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // setDisplayHomeAsUpEnabled in setupToolbar makes the toolbar arrow report
        // android.R.id.home, which is treated like the device back key here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
