/*
 * Robolectric tests of PhotoShare2. Each test first puts a solid-colour 40x30 bitmap in the static
 * SharedImageHolder.resultBitmap through openWithResult, then runs the activity up to resume. The
 * first test reads back the JPEG written under the public Pictures folder and the bitmap shown in
 * saved_image. The second blocks that folder with a plain file so the write fails. The third idles
 * the main looper until the rate dialog appears, then checks that its positive button opens the
 * store page.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import collage.SharedImageHolder;

/** The editors' result is saved as a JPEG under Pictures/Photo Collage Grid Maker and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShare2Test {

    /**
     * resultBitmap is static state read by the activity, so it must be set before setup() runs
     * create, start and resume.
     */
    private static PhotoShare2 openWithResult(int color) {
        Bitmap result = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, so whichever pixel is sampled later carries the chosen
        // colour.
        result.eraseColor(color);
        SharedImageHolder.resultBitmap = result;
        return Robolectric.buildActivity(PhotoShare2.class).setup().get();
    }

    @Test
    public void savesTheResultAsJpegAndShowsIt() {
        PhotoShare2 share = openWithResult(Color.rgb(200, 30, 40));

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage Grid Maker");
        File[] saved = dir.listFiles();
        // One launch must write exactly one file, named "Image-" plus digits plus ".jpg".
        assertEquals(1, saved.length);
        // The file name is passed as the message, so a failed match prints it.
        assertTrue(saved[0].getName(), saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(40, written.getWidth());
        // (20, 15) is the centre of the 40x30 image.
        int pixel = written.getPixel(20, 15);
        // JPEG is lossy, so each channel gets a tolerance of 10: red 200 passes anywhere from 190
        // to 210.
        assertEquals(200, Color.red(pixel), 10);
        assertEquals(30, Color.green(pixel), 10);
        assertEquals(40, Color.blue(pixel), 10);

        // The view's drawable must be a BitmapDrawable whose bitmap keeps the full 40x30 size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.saved_image)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void aFailedWriteIsToldAndNothingIsShared() throws Exception {
        // a file where the folder should be: nothing can be written under it
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createNewFile needs its parent to exist, so Pictures is made first.
        pictures.mkdirs();
        // With a regular file holding the folder's name, the folder can't be created and the save
        // fails.
        new File(pictures, "Photo Collage Grid Maker").createNewFile();

        PhotoShare2 share = openWithResult(Color.WHITE);

        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        // After the failure toast the activity closes itself instead of showing or sharing
        // anything.
        assertTrue(share.isFinishing());
    }

    /** No Play Store here, so the review request fails and the app's own rate dialog must appear. */
    @Test
    public void failedReviewRequestFallsBackToTheRateDialog() {
        PhotoShare2 share = openWithResult(Color.WHITE);
        // Runs the queued main-thread messages, so the failed review request is handled and the
        // dialog gets shown.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("rate dialog", dialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle, no activity would have been started yet when the next line checks.
        shadowOf(Looper.getMainLooper()).idle(); // the button's listener runs from a posted message
        // The positive button must start a view intent with the market URI built from this package
        // name.
        assertEquals("market://details?id=" + share.getPackageName(),
                shadowOf(share).getNextStartedActivity().getData().toString());
    }
}
