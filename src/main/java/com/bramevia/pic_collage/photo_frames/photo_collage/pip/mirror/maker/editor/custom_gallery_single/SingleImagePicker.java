package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_gallery_single;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames.PhotoFrameActivity;

import app.gallery.picker.AlbumGalleryController;
import app.gallery.picker.SelectionListener;
import collage.SharedImageHolder;

import java.io.File;

/**
 * Picks one photo to replace a photo of a frame: AlbumGalleryController shows the albums and the
 * grid; the tapped photo is put in the SharedImageHolder slot (1..4) named by the "slot" extra,
 * where PhotoFrameActivity.onActivityResult reads it for the same request code.
 */
public class SingleImagePicker extends AppCompatActivity implements SelectionListener {

    public static final String EXTRA_SLOT = "slot";

    AlbumGalleryController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_gallery);
        controller = new AlbumGalleryController((LinearLayout) findViewById(R.id.gallery_root), this);
    }

    @Override
    public void onImageSelected(String path) {
        Bitmap bitmap = PhotoFrameActivity.decodeSampledBitmap(new File(path), 1);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        switch (getIntent().getIntExtra(EXTRA_SLOT, 1)) {
            case 2:
                SharedImageHolder.bitmapSlot2 = bitmap;
                break;
            case 3:
                SharedImageHolder.bitmapSlot3 = bitmap;
                break;
            case 4:
                SharedImageHolder.bitmapSlot4 = bitmap;
                break;
            default:
                SharedImageHolder.bitmapSlot1 = bitmap;
                break;
        }
        setResult(RESULT_OK);
        finish();
    }
}
