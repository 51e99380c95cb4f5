package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import java.io.File;
import java.util.Collections;

import model.MediaItem;

/**
 * Shows one saved image: a MediaStore item from Creations ("media_object", "from"="gallery") or the
 * file just written by PhotoShare2 ("filepath", "from"="photoshare"). It can share the image; when
 * "show" is false (opened from the gallery for a result) it can also delete it and then returns
 * RESULT_OK so Creations reloads.
 */
public class ImageViewer extends AppCompatActivity {

    private static final int DELETE_REQUEST = 101;

    private Uri imageUri;
    private String filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);

        Intent intent = getIntent();
        filepath = intent.getStringExtra("filepath");
        boolean show = intent.getBooleanExtra("show", false);

        if (filepath != null) {
            imageUri = Uri.fromFile(new File(filepath));
        } else {
            MediaItem media = intent.getParcelableExtra("media_object");
            imageUri = Uri.parse(media.getUri());
        }

        ImageView imageView = findViewById(R.id.viewer_image);
        imageView.setImageURI(imageUri);

        findViewById(R.id.viewer_back).setOnClickListener(v -> finish());
        findViewById(R.id.viewer_share).setOnClickListener(v -> shareImage());
        View deleteButton = findViewById(R.id.viewer_delete);
        deleteButton.setVisibility(show ? View.GONE : View.VISIBLE);
        deleteButton.setOnClickListener(v -> confirmDelete());
    }

    private void shareImage() {
        // A file path is shared through the app's FileProvider; a MediaStore item by its own Uri.
        Uri shareUri = filepath != null
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filepath))
                : imageUri;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, shareUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share image to.."));
    }

    private void confirmDelete() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_completed);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialouge_text)).setText("Are you sure you want to delete this image?");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.positive_button).setOnClickListener(v -> {
            dialog.dismiss();
            deleteImage();
        });
        dialog.findViewById(R.id.negative_button).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * From Android 11 on the system asks the user and reports back to onActivityResult; before
     * that the MediaStore row (and with it the file) is removed directly.
     */
    private void deleteImage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent request = MediaStore.createDeleteRequest(getContentResolver(), Collections.singletonList(imageUri));
                startIntentSenderForResult(request.getIntentSender(), DELETE_REQUEST, null, 0, 0, 0, null);
            } else {
                getContentResolver().delete(imageUri, null, null);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DELETE_REQUEST && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
