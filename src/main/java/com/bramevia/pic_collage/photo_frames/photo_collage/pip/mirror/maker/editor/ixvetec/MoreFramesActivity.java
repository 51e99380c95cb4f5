/*
 * Shows the frames screen. onCreate reads the "tab" extra, sets the layout and a toolbar with a
 * back arrow, stores the screen height in a static field, and then adds the fragment. The title
 * text is filled only for some languages. The toolbar home button and the back key both leave
 * through onBackPressed with a reverse fade.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.ixvetec;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.LocaleUtils;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import ixvetec.IxveTecFragment;
import collage.SharedImageHolder;

/**
 * Hosts IxveTecFragment in container_body and passes it the "tab" index from the launching
 * intent.
 */
public class MoreFramesActivity extends AppCompatActivity {
    TextView titleView;
    int tabIndex;
    FragmentManager fragmentManager;
    /**
     * Static, so other classes can read it without an instance; every onCreate overwrites it with
     * the display's heightPixels.
     */
    public static int screenHeight;

    private void setTitleText()
    {
        // Reads the string from MainActivity.localResources rather than from this activity's own
        // resources.
        titleView.setText(MainActivity.localResources.getString(R.string.photo_frames));
    }


    private void showFragment() {
        fragmentManager = this.getSupportFragmentManager();
        // The flag is set to true before the early return, so it is set even when no fragment is
        // added.
        SharedImageHolder.isVisible = true;
        // After recreation the FragmentManager restores the earlier fragment into the container,
        // so a second one is not added on top of it.
        if (fragmentManager.findFragmentById(R.id.container_body) != null) {
            return;
        }

        Fragment fragment = new IxveTecFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tabIndex);
        fragment.setArguments(bundle);


        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.container_body, fragment);

        transaction.commit();

    }

    private void setupToolbar() {

        setContentView(R.layout.moreframes_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayOptions(14);
        Drawable upArrow = getResources().getDrawable(R.drawable.arrow_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the reverse fade applies to this finishing activity.
        overridePendingTransition(R.anim.fade_out_rev, R.anim.fade_in_rev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreframes_layout);

        Intent intent = getIntent();
        // getExtras() must not be null, or this throws; if the "tab" key is missing, the index
        // defaults to 0.
        tabIndex = intent.getExtras().getInt("tab");

        setupToolbar();
        setTitle("");
        titleView = (TextView) findViewById(R.id.multiim);


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        this.screenHeight = height;
        showFragment();
        // The title is set only for en, hi, kn and te; for other languages the multiim TextView
        // keeps its layout text.
        if(LocaleUtils.getLanguage(this).equalsIgnoreCase("en") || LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")|| LocaleUtils.getLanguage(this).equalsIgnoreCase("kn") || LocaleUtils.getLanguage(this).equalsIgnoreCase("te"))
        {
            setTitleText();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // Routes the toolbar arrow through onBackPressed so it gets the same fade transition
            // as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
