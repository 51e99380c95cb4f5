package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.hlistview.widget.HListView;

import java.util.ArrayList;

import collage.editor.CollageResources;
import gallery.collage.picker.CollageGalleryController;

/**
 * The photo picker of the collage: albums, a photo grid and the strip of picked photos, run by
 * CollageGalleryController. Its statics carry the picked photos and the picking limits to the
 * controller and the collage editor.
 */
public class CollageGalleryActivity extends AppCompatActivity {

    /** The decoded photos handed to the collage editor, in picking order. */
    public static ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /** How many photos may be picked (the no_of_frames extra, 9 from home). */
    public static int pieceCount = 9;
    public static CollageResources.FrameCount frameCount;
    public static int selectedCount;
    public static int launchMode;
    public static Toast toast;
    public static TextView toastText;

    private TextView countText;
    private CollageGalleryController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_gallery);
        pieceCount = getIntent().getIntExtra("no_of_frames", 9);
        CollageResources.FrameCount[] counts = CollageResources.FrameCount.values();
        // The count is mapped to the enum by position and clamped. 1 picks the first constant, 0
        // or less also picks the first, and counts above the number of constants pick the last.
        frameCount = counts[Math.max(0, Math.min(pieceCount, counts.length) - 1)];
        // These statics outlive the activity, so the counters are reset every time the picker
        // opens.
        selectedCount = 0;
        launchMode = 0;

        // One custom toast view is kept in statics so other code can set its text and show it.
        View toastView = getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        toastText = toastView.findViewById(R.id.toasttext);
        toast = new Toast(getApplicationContext());
        toast.setView(toastView);

        countText = findViewById(R.id.selected_count);
        findViewById(R.id.gallery_back).setOnClickListener(v -> finish());
        // This must run after countText is found. It shows 0/pieceCount before anything is picked.
        updateSelectionCount(0);
        controller = new CollageGalleryController(this, (LinearLayout) findViewById(R.id.gallery_root),
                (HListView) findViewById(R.id.hListView1), (LinearLayout) findViewById(R.id.gallery_bottom), pieceCount);
    }

    /** Shows how many photos are picked. */
    public void updateSelectionCount(int count) {
        countText.setText(count + "/" + pieceCount);
    }
}
