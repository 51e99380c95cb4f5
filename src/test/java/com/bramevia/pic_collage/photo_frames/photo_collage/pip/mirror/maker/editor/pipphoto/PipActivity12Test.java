/*
 * Robolectric tests that drive the PIP editor the way a user reaches it: a tap on the home
 * screen's frame strip, a picked photo, then frame changes, blur, background picks, the text
 * dialog and save. PickedPhotoProvider serves the picked photo through a content URI. The photo
 * itself passes between screens in SharedImageHolder's static bitmaps, which the set-up clears
 * before each test. Each test either goes through the home screen (pickOnHomePipStrip) or loads
 * the photo itself and starts the editor at a given frame (openWithPhoto). In both cases open()
 * idles the main looper so the editor's posted work has finished before any assertion.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import collage.SharedImageHolder;
import sticker.StickerTextView;

/** Photo-in-photo: the picked photo inside a PIP frame, frame change, blurred background, text, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipActivity12Test {

    /**
     * Registers the provider so its URIs resolve, and writes the photo into the cache dir, before
     * any test picks or decodes it.
     */
    @Before
    public void pickablePhoto() throws Exception {
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        PickedPhotoProvider.writePhoto(RuntimeEnvironment.getApplication().getCacheDir());
        // Both holders are static, so they are cleared here; otherwise a bitmap left by an earlier
        // test could satisfy this test's checks.
        SharedImageHolder.sharedBitmap = null;
        SharedImageHolder.resultBitmap = null;
    }

    @Test
    public void homePipStripOpensThePhotoInTheChosenFrame() {
        Intent editor = pickOnHomePipStrip(PickedPhotoProvider.PHOTO);
        assertEquals(PipActivity12.class.getName(), editor.getComponent().getClassName());
        // The "pos" extra carries the strip position that was tapped, 2 here.
        assertEquals(2, editor.getIntExtra("pos", -1));
        assertNotNull(SharedImageHolder.sharedBitmap);

        // 50 and 321 are the window's corner in the 612-px frame art; assertPhotoInFrame scales
        // them to the screen.
        assertPhotoInFrame(open(editor), R.drawable.fire_heart, 50, 321);
    }

    @Test
    public void aHomePickWithoutAFilePathStillOpensTheEditor() {
        assertEquals(PipActivity12.class.getName(), pickOnHomePipStrip(PickedPhotoProvider.PHOTO_WITHOUT_PATH).getComponent().getClassName());
        // Checking the width, not just non-null, shows the bitmap really was decoded from the URI
        // even though the URI has no file path.
        assertEquals(200, SharedImageHolder.sharedBitmap.getWidth());
    }

    /** Home PIP strip, frame 2, the picker hands back photo: what the home screen starts next. */
    private static Intent pickOnHomePipStrip(Uri photo) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the strip's adapter has bound its holders; without it
        // findViewHolderForAdapterPosition(2) can return null.
        shadowOf(getMainLooper()).idle();
        RecyclerView strip = home.findViewById(R.id.pipframerecyclerview);
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageview).performClick();
        // Advances the clock two seconds so any delayed work started by the click has run before
        // the picker request is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // Answers the picker with the photo URI; the activity the home screen starts from that
        // result is the editor under test.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void choosingAnotherFrameMovesThePhotoIntoIt() {
        PipActivity12 pip = openWithPhoto(2);
        AdapterView<?> frames = pip.findViewById(R.id.gallery);
        // Builds the cell straight from the adapter, since the gallery may have no laid-out
        // children to click.
        View cell = frames.getAdapter().getView(5, null, frames);
        frames.performItemClick(cell, 5, 5);
        shadowOf(getMainLooper()).idle();

        // Frame 5's window sits at 354, 240 in 612-px art coordinates.
        assertPhotoInFrame(pip, R.drawable.apple, 354, 240);
    }

    @Test
    public void blurSeekBarReblursTheBackgroundAndZeroShowsThePlainPhoto() {
        PipActivity12 pip = openWithPhoto(0);
        ImageView background = pip.findViewById(R.id.pip_blur);
        Bitmap radius3 = bitmapOf(background);
        // The background is the photo at 0.3 of its size.
        assertEquals(Math.round(SharedImageHolder.sharedBitmap.getWidth() * 0.3f), radius3.getWidth());

        SeekBar bar = pip.findViewById(R.id.seekBar_blur);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(12);
        // setProgress alone never fires onStopTrackingTouch, which only a real touch ends with, so
        // the captured listener is called by hand to make the editor reblur.
        listener.onStopTrackingTouch(bar);
        assertFalse(bitmapOf(background).sameAs(radius3));

        bar.setProgress(0);
        listener.onStopTrackingTouch(bar);
        // At progress 0 the background must match the photo pixel for pixel, not a shrunken copy.
        assertTrue(bitmapOf(background).sameAs(SharedImageHolder.sharedBitmap));
    }

    @Test
    public void aBackgroundPickedWithoutAFilePathIsShown() {
        PipActivity12 pip = openWithPhoto(0);
        ImageView background = pip.findViewById(R.id.pip_blur);
        Bitmap photoBackground = bitmapOf(background);
        // Position 2 puts some background other than the photo in place; the null second argument
        // is passed as is.
        pip.onBackgroundSelected(2, null);
        assertFalse(bitmapOf(background).sameAs(photoBackground));

        pip.onBackgroundSelected(1, null);
        ShadowActivity.IntentForResult picker = shadowOf(pip).getNextStartedActivityForResult();
        // The picked background URI has no file path. Matching the photo's background afterwards
        // shows the image was read from the URI's content.
        shadowOf(pip).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO_WITHOUT_PATH));
        assertTrue(bitmapOf(background).sameAs(photoBackground));
    }

    @Test
    public void blankTextIsRefusedAndRealTextAddsATextSticker() {
        PipActivity12 pip = openWithPhoto(0);
        ViewGroup stickers = pip.findViewById(R.id.txt_stkr_rel);

        // Text made only of spaces counts as blank. The add button must show the custom toast,
        // keep the dialog open and add no sticker.
        pip.showTextInputDialog("   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertTrue(ShadowToast.showedCustomToast(pip.getString(R.string.please_enter_text), R.id.toasttext));
        assertTrue(dialog.isShowing());
        assertEquals(0, stickers.getChildCount());

        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hello");
        // The same dialog is reused: after real text is typed, one click adds exactly one
        // StickerTextView.
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerTextView);
    }

    @Test
    public void saveHandsTheCaptureToTheShareScreen() {
        PipActivity12 pip = openWithPhoto(2);
        View canvas = pip.findViewById(R.id.relview);

        // The click does the capture at once; the result is read with no looper idle in between.
        pip.findViewById(R.id.pipsave).performClick();

        Bitmap result = SharedImageHolder.resultBitmap;
        // The capture has the canvas view's own size, not the size of the photo or of the frame
        // art.
        assertEquals(canvas.getWidth(), result.getWidth());
        assertEquals(canvas.getHeight(), result.getHeight());
        // The frame art covers the canvas corner.
        Bitmap frame = BitmapFactory.decodeResource(pip.getResources(), R.drawable.fire_heart);
        assertEquals(frame.getPixel(0, 0), result.getPixel(1, 1));
        Intent share = shadowOf(pip).getNextStartedActivity();
        assertEquals(PhotoShare2.class.getName(), share.getComponent().getClassName());
    }

    /** Frame art shown over the canvas, the picked photo in the view placed on the frame's window (612-px art scaled to the screen). */
    private static void assertPhotoInFrame(PipActivity12 pip, int frameArt, int windowLeft, int windowTop) {
        ImageView cover = pip.findViewById(R.id.pip_cover);
        assertTrue(bitmapOf(cover).sameAs(BitmapFactory.decodeResource(pip.getResources(), frameArt)));
        PIPTouchImageView photo = pip.findViewById(R.id.pip_mask);
        // assertSame demands the very bitmap instance from SharedImageHolder, reached through
        // BitmapHolderDrawable.
        assertSame(SharedImageHolder.sharedBitmap, ((BitmapHolderDrawable) photo.getDrawable()).getBitmap());
        // For example, on a 1080-px-wide screen scale is about 1.765, so windowLeft 50 gives (int)
        // 88.2 = 88; the cast truncates the same way as the expected margins.
        float scale = pip.getResources().getDisplayMetrics().widthPixels / 612f;
        FrameLayout.LayoutParams window = (FrameLayout.LayoutParams) photo.getLayoutParams();
        assertEquals((int) (windowLeft * scale), window.leftMargin);
        assertEquals((int) (windowTop * scale), window.topMargin);
    }

    private static PipActivity12 openWithPhoto(int frame) {
        // Loads the photo the home screen would have handed over and fills MainActivity's static
        // context, so the editor can start without the home screen running.
        SharedImageHolder.sharedBitmap = BitmapFactory.decodeFile(PickedPhotoProvider.path);
        MainActivity.localContext = RuntimeEnvironment.getApplication();
        return open(new Intent(RuntimeEnvironment.getApplication(), PipActivity12.class).putExtra("pos", frame));
    }

    private static PipActivity12 open(Intent intent) {
        // setup() runs create, start and resume; the idle then drains work posted during them.
        PipActivity12 pip = Robolectric.buildActivity(PipActivity12.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return pip;
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
