/*
 * Robolectric tests for DisplayMirrorImage. Before each test a 200 by 150 test photo is placed in
 * SharedImageHolder.sharedBitmap and the result is cleared. open starts the editor with a "pos"
 * style index, and save clicks the OK control and returns SharedImageHolder.resultBitmap.
 * Assertions check the saved bitmap's size and its left-right or top-bottom symmetry, the text and
 * sticker containers, toasts, and the next started screen. One test instead runs the home screen's
 * mirror strip through the photo picker via PickedPhotoProvider.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.mirror_pht_editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PickedPhotoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import collage.SharedImageHolder;

/**
 * The mirror editor. A 480 px wide mdpi screen keeps the editor's offsets (width / 3, width / 4.8,
 * width / 0.96) whole pixels, so a mirrored arrangement is exact to the pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class DisplayMirrorImageTest {

    /**
     * The application context is shared by the setup, the intents and the string lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pickPhoto() {
        // What the home screen leaves behind after the photo picker: the photo and the localized context.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // Each pixel is rgb(x, y, (7x + 3y) % 256); for example (10, 20) is rgb(10, 20, 130). Red
        // rises with x, so the photo itself is never left-right symmetric, and only a real flip
        // can pass isMirrored.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                photo.setPixel(x, y, Color.rgb(x, y, (x * 7 + y * 3) % 256));
            }
        }
        SharedImageHolder.sharedBitmap = photo;
        // The result is cleared so that whatever save returns was produced in this test.
        SharedImageHolder.resultBitmap = null;
        // The editor reads this static context, so it is set before any activity is built.
        MainActivity.localContext = context;
    }

    private DisplayMirrorImage open(int style) {
        Intent intent = new Intent(context, DisplayMirrorImage.class).putExtra("pos", style);
        return Robolectric.buildActivity(DisplayMirrorImage.class, intent).setup().get();
    }

    /**
     * Relies on the OK click writing resultBitmap before performClick returns.
     */
    private static Bitmap save(DisplayMirrorImage activity) {
        activity.findViewById(R.id.oktextn).performClick();
        return SharedImageHolder.resultBitmap;
    }

    /**
     * Exact comparison of each column x with column w - 1 - x; for a 480 wide result that pairs 0
     * with 479 up to 239 with 240.
     */
    private static boolean isMirrored(Bitmap result) {
        int w = result.getWidth();
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < w / 2; x++) {
                if (result.getPixel(x, y) != result.getPixel(w - 1 - x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void homeMirrorStripOpensThePickedPhotoMirrored() throws Exception {
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        PickedPhotoProvider.writePhoto(context.getCacheDir());
        // Clearing the shared bitmap ensures the editor's picture comes from the picked file, not
        // from the setup photo.
        SharedImageHolder.sharedBitmap = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView strip = home.findViewById(R.id.mirrorrecyclerview);
        // Position 0 of the home screen's mirror strip is tapped, and the editor must receive 0 as
        // "pos".
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        // Two seconds of looper time let delayed work run before the picker request is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(DisplayMirrorImage.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("pos", -1));

        Bitmap result = save(Robolectric.buildActivity(DisplayMirrorImage.class, editor).setup().get());
        assertNotNull(result);
        // 480 is the full width of the configured w480dp mdpi screen.
        assertEquals(480, result.getWidth());
        // The picked photo (red left half, blue right half) fills the left side; the right side is it flipped.
        assertTrue(Color.red(result.getPixel(10, 10)) > 200 && Color.blue(result.getPixel(10, 10)) < 50);
        assertTrue(Color.blue(result.getPixel(200, 10)) > 200 && Color.red(result.getPixel(200, 10)) < 50);
        assertTrue(isMirrored(result));
    }

    @Test
    public void anotherStyleChangesTheArrangement() {
        DisplayMirrorImage activity = open(0);
        // Copied so the comparison does not depend on whether a later save reuses or changes the
        // same bitmap.
        Bitmap mirrored = save(activity).copy(Bitmap.Config.ARGB_8888, false);

        // Clicking bg_8 switches the same editor to another arrangement without reopening it.
        activity.findViewById(R.id.bg_8).performClick();
        Bitmap twoCopies = save(activity);

        assertFalse(twoCopies.sameAs(mirrored));
        // The new arrangement differs from the first one and is not a left-right mirror.
        assertFalse(isMirrored(twoCopies));
    }

    /** Share of rows that match their mirror row about the middle, each channel within 8 levels. */
    private static double verticalSymmetry(Bitmap result) {
        // Only every eighth column and only red and green are compared. With h = 515, 257 row
        // pairs are checked and divided by 257.5, so the best possible score is about 0.998.
        int h = result.getHeight(), matching = 0;
        for (int y = 0; y < h / 2; y++) {
            boolean same = true;
            for (int x = 0; x < result.getWidth() && same; x += 8) {
                int a = result.getPixel(x, y), b = result.getPixel(x, h - 1 - y);
                same = Math.abs(Color.red(a) - Color.red(b)) <= 8 && Math.abs(Color.green(a) - Color.green(b)) <= 8;
            }
            matching += same ? 1 : 0;
        }
        return matching / (h / 2.0);
    }

    @Test
    public void bothKindsOfArrangementSaveThePictureHeightMirrored() {
        DisplayMirrorImage activity = open(0);
        // The picture is scaled to 800 / 1.55272727 rows; the save area holds just that, no blank band.
        Bitmap leftRight = save(activity);
        // 515 is 800 / 1.55272727, about 515.2, truncated.
        assertEquals(515, leftRight.getHeight());
        assertTrue(isMirrored(leftRight));

        // The mirror panel is opened, bg_2 is chosen and done is pressed. idle() then runs the
        // work those clicks posted before saving again.
        activity.findViewById(R.id.mirror_icon).performClick();
        activity.findViewById(R.id.bg_2).performClick();
        activity.findViewById(R.id.done_icon).performClick();
        shadowOf(getMainLooper()).idle();
        Bitmap topBottom = save(activity);
        assertEquals(515, topBottom.getHeight());
        // 0.97 of 257.5 is about 249.8, so at least 250 of the 257 row pairs must match, allowing
        // at most 7 mismatched rows.
        assertTrue(verticalSymmetry(topBottom) > 0.97);
    }

    @Test
    public void emptyTextIsRefusedWithTheToastAndRealTextAdded() {
        // A text of only spaces and a newline counts as empty, so the dialog must stay open, show
        // the please_enter_text toast and add nothing.
        DisplayMirrorImage activity = open(0);
        activity.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("  \n ");

        dialog.findViewById(R.id.btnAddTextSDialog).performClick();

        assertTrue(dialog.isShowing());
        // The toast uses a custom view, so its text is read from the toasttext view, not from
        // ShadowToast's plain text.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext);
        assertEquals(context.getString(R.string.please_enter_text), toastText.getText().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.txt_stkr_rel)).getChildCount());

        // The same dialog accepts real text and adds it as a text sticker.
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hi");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        // Valid text closes the dialog and adds one child to the text and sticker container.
        assertFalse(dialog.isShowing());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.txt_stkr_rel)).getChildCount());
    }

    @Test
    public void offlineStickerResultAddsASticker() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the sticker button must still launch a chooser for a result.
        shadowOf(cm).setActiveNetworkInfo(null);
        DisplayMirrorImage activity = open(0);
        activity.findViewById(R.id.stickers).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The reply carries the chosen sticker as "pos" 1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pos", 1));

        // One child in the container shows that the returned sticker was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.txt_stkr_rel)).getChildCount());
    }

    @Test
    public void saveHandsTheCaptureToPhotoShare2() {
        // Style 2 is used to show that the hand-off does not depend on the default style.
        DisplayMirrorImage activity = open(2);

        Bitmap result = save(activity);

        assertNotNull(result);
        // After saving, the next screen must be PhotoShare2.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShare2.class.getName(), next.getComponent().getClassName());
    }
}
