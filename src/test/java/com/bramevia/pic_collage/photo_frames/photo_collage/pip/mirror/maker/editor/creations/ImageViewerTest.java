/*
 * Robolectric test that writes a 30 by 20 blue JPEG into a folder under public Pictures and opens
 * ImageViewer on it. The intent carries the file path, "show" set to true and "from" set to
 * "photoshare". The test checks that the displayed drawable has the file's size and that the
 * delete control is hidden.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The viewer shows the file PhotoShare2 hands it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    @Test
    public void showsTheGivenFile() throws Exception {
        // The file goes into a folder under public Pictures, created first so the write can
        // succeed.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage Grid Maker");
        dir.mkdirs();
        File file = new File(dir, "Image-7.jpg");
        // A 30 by 20 size makes it easy to check that the shown drawable came from this file.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class)
                .putExtra("filepath", file.getPath()).putExtra("show", true).putExtra("from", "photoshare");

        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();

        Drawable shown = ((ImageView) viewer.findViewById(R.id.viewer_image)).getDrawable();
        // The intrinsic width and height must equal the file's 30 by 20 pixels.
        assertEquals(30, shown.getIntrinsicWidth());
        assertEquals(20, shown.getIntrinsicHeight());
        // For this launch the delete control must be GONE, not merely invisible.
        assertEquals(View.GONE, viewer.findViewById(R.id.viewer_delete).getVisibility());
    }
}
