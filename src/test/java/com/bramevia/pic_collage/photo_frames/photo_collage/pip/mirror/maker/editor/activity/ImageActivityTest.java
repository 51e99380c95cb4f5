package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import collage.editor.CollageResources;

/** J4: a collage cell opened in ImageActivity is filtered and flipped, and OK hands it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    @Test
    public void filterAndFlipAreWrittenBackAndOkReturnsResultOk() {
        // cell 2 of a two-photo collage: left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.RED);
        photo.setPixel(1, 0, Color.BLUE);
        CollageResources.defaultBitmap2 = photo;
        CollageGalleryActivity.selectedBitmaps.clear();
        CollageGalleryActivity.selectedBitmaps.add(Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888));
        CollageGalleryActivity.selectedBitmaps.add(photo);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("pos", 2);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        // first filter (grey) through the filter strip's click handler, then a horizontal flip
        ImageActivity.FilterAdapter adapter = (ImageActivity.FilterAdapter) activity.filtersRecycler.getAdapter();
        adapter.new FilterClickListener(0).onAnimationEnd(null);
        activity.findViewById(R.id.flip_hor).performClick();
        activity.findViewById(R.id.okbtn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap edited = CollageResources.defaultBitmap2;
        int left = edited.getPixel(0, 0), right = edited.getPixel(1, 0);
        // grey of blue now on the left, grey of red on the right
        assertEquals(Color.rgb(29, 29, 29), left);
        assertEquals(Color.rgb(76, 76, 76), right);
        assertSame(edited, CollageGalleryActivity.selectedBitmaps.get(1));
    }
}
