/*
 * Robolectric tests of ImageActivity opened on cell 2 of a two-photo collage. openCellTwo stores
 * one 2x1 bitmap, red on the left and blue on the right, both in CollageResources.defaultBitmap2
 * and at index 1 of CollageGalleryActivity.selectedBitmaps, then starts the activity with pos 2.
 * The tests drive the flip and replace buttons, the filter strip's click listener and the seek bar
 * listeners. They then check the bitmap left in defaultBitmap2 and that the same object still sits
 * in the list. The static list is cleared on every open, so picks from an earlier test don't carry
 * over.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PickedPhotoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import collage.editor.CollageResources;

/** A collage cell opened in ImageActivity is flipped, replaced and filtered, and OK hands it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    private ImageActivity openCellTwo() {
        // cell 2 of a two-photo collage: left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // Two pixels are enough to tell a flip apart and to check each colour's grey on its own.
        photo.setPixel(0, 0, Color.RED);
        photo.setPixel(1, 0, Color.BLUE);
        // Cell 2 is backed by defaultBitmap2 and by index 1 of selectedBitmaps; both must hold the
        // same object for the assertSame checks below.
        CollageResources.defaultBitmap2 = photo;
        CollageGalleryActivity.selectedBitmaps.clear();
        // A blank bitmap at index 0 stands for cell 1, so the photo lands at index 1.
        CollageGalleryActivity.selectedBitmaps.add(Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888));
        CollageGalleryActivity.selectedBitmaps.add(photo);
        // "pos" 2 tells the activity which collage cell it edits.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("pos", 2);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    /** The first filter (grey) through the filter strip's click handler. */
    private static void greyFilter(ImageActivity activity) {
        // filtersRecycler and FilterAdapter are reached directly from this test in the same
        // package.
        ImageActivity.FilterAdapter adapter = (ImageActivity.FilterAdapter) activity.filtersRecycler.getAdapter();
        // Calling onAnimationEnd(null) on a new FilterClickListener runs the click action without
        // playing the press animation; index 0 is the first filter.
        adapter.new FilterClickListener(0).onAnimationEnd(null);
    }

    @Test
    public void flipThenFilterIsWrittenBackAndOkReturnsResultOk() {
        ImageActivity activity = openCellTwo();
        // A horizontal flip swaps the two pixels: blue moves to x=0 and red to x=1.
        activity.findViewById(R.id.flip_hor).performClick();
        greyFilter(activity);
        activity.findViewById(R.id.okbtn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap edited = CollageResources.defaultBitmap2;
        int left = edited.getPixel(0, 0), right = edited.getPixel(1, 0);
        // grey of blue now on the left, grey of red on the right
        assertEquals(Color.rgb(29, 29, 29), left);
        assertEquals(Color.rgb(76, 76, 76), right);
        // The edited bitmap must be the very object in selectedBitmaps, not a copy left only in
        // defaultBitmap2.
        assertSame(edited, CollageGalleryActivity.selectedBitmaps.get(1));
    }

    @Test
    public void aTapOnTheSharpenBarKeepsThePhoto() {
        ImageActivity activity = openCellTwo();
        SeekBar sharpen = activity.findViewById(R.id.seekBar_sharpen);
        // SeekBar has no getter for its listener, so the private field mOnSeekBarChangeListener is
        // read by reflection.
        SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(sharpen, "mOnSeekBarChangeListener");
        // A start followed by a stop with no progress change is a bare tap.
        listener.onStartTrackingTouch(sharpen);
        listener.onStopTrackingTouch(sharpen);

        Bitmap kept = CollageResources.defaultBitmap2;
        // The photo must keep its 2-pixel width and stay the same object in the list.
        assertEquals(2, kept.getWidth());
        assertSame(kept, CollageGalleryActivity.selectedBitmaps.get(1));
    }

    @Test
    public void aSliderAfterAFilterKeepsTheFilter() {
        ImageActivity activity = openCellTwo();
        greyFilter(activity);
        SeekBar brightness = activity.findViewById(R.id.seekBar_bright);
        SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(brightness, "mOnSeekBarChangeListener");
        // Only the stop callback runs, with the bar at its initial progress.
        listener.onStopTrackingTouch(brightness);

        int p = CollageResources.defaultBitmap2.getPixel(1, 0);
        // After the grey filter red must still equal blue within 2, which shows the slider
        // re-applied the filter rather than restoring the colour photo.
        assertEquals(Color.red(p), Color.blue(p), 2);
    }

    @Test
    public void replaceThenFilterFiltersTheNewPhoto() throws Exception {
        // Registers the test provider under its authority, so PickedPhotoProvider.PHOTO resolves
        // through the content resolver.
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        // Writes the 200x100 red/blue JPEG and points the provider's DATA column at it.
        PickedPhotoProvider.writePhoto(RuntimeEnvironment.getApplication().getCacheDir());
        ImageActivity activity = openCellTwo();
        activity.findViewById(R.id.replace).performClick();
        // Replace starts a picker for a result; that request is taken here and answered on the
        // next line.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Hands back the PHOTO Uri as the picked image, as the system picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO));
        greyFilter(activity);

        Bitmap edited = CollageResources.defaultBitmap2;
        // A width of 200 proves the 2-pixel photo was replaced by the picked one.
        assertEquals(200, edited.getWidth());
        // (150, 50) lies in the blue half; after the grey filter red must equal blue within 2,
        // allowing for JPEG loss.
        int p = edited.getPixel(150, 50);
        assertEquals(Color.red(p), Color.blue(p), 2);
    }
}
