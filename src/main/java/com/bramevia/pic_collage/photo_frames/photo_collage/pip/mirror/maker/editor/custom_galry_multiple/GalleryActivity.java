package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.hlistview.widget.HListView;

import collage.SharedImageHolder;
import collage.gallery.GalleryPicker;

/**
 * Photo picker for the frames: album list, photo grid and the strip of picked photos, run by
 * GalleryPicker. The frame chosen on the calling screen arrives in the extras and is kept in the
 * statics GalleryPicker reads and hands on to PhotoFrameActivity.
 */
public class GalleryActivity extends AppCompatActivity {

    /** Frames tab 0..3 (single, double, triple, four): Done needs tabPos + 1 photos. */
    public static int tabPos;
    public static SharedImageHolder.FrameItem noOfFrames;
    /** Frame index 0..5 within the tab. */
    public static int imagePos;
    public static boolean home;
    /** Taps on the grid; set to the limit when a tap is refused. */
    public static int pickCounter;
    /** 1 once Done has run with photos picked. */
    public static int pickState;

    GalleryPicker picker;
    TextView selectedCount;
    int maxSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frames_gallery);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            noOfFrames = (SharedImageHolder.FrameItem) extras.getSerializable("no_of_frames");
            imagePos = extras.getInt("key_image_pos", 0);
            tabPos = extras.getInt("key_tab_pos", 0);
            home = extras.getBoolean("home", false);
        }
        pickCounter = 0;
        pickState = 0;
        maxSelection = tabPos + 1;

        selectedCount = findViewById(R.id.selected_count);
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        picker = new GalleryPicker(this, (LinearLayout) findViewById(R.id.gallery_root),
                (HListView) findViewById(R.id.hListView1), (LinearLayout) findViewById(R.id.gallery_bottom), maxSelection);
        updateSelectedCount(0);
    }

    /** Shows how many photos are in the strip out of the number the frame takes. */
    public void updateSelectedCount(int count) {
        selectedCount.setText(count + "/" + maxSelection);
    }
}
