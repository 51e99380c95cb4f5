/*
 * End-to-end Robolectric tests of the frame flow, from the home strip through the gallery picker
 * and the frame editor to the share screen, plus the "more frames" screen. The @Before method
 * turns the network off, grants READ_MEDIA_IMAGES, backs MediaStore with FakeMediaStore holding
 * three JPEGs, clears resultBitmap and starts MainActivity. No screen starts another by itself
 * here. Each step taps a view, takes the intent the current screen started with started(), and
 * builds the next activity from it, idling the main looper in between. tap drives the press
 * animation to its end, because the screens act when that animation ends.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations.FakeMediaStore;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple.GalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.ixvetec.MoreFramesActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.StickerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import collage.SharedImageHolder;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

/** Home frame strip -> GalleryActivity -> PhotoFrameActivity -> PhotoShare2, and the "more frames" screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void homeWithPhotos() throws Exception {
        // A null active network makes the app see itself as offline; the sticker test relies on
        // that to get the built-in grid.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Granted up front so the picker can read the fake media store without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registering FakeMediaStore at MediaStore.AUTHORITY routes every MediaStore query in the
        // app to it.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Newest first: the picker lists a.jpg (120x90), b.jpg (90x120), c.jpg (100x100).
        addPhoto("a.jpg", 120, 90, 3);
        // DATE_TAKEN 3, 2, 1 gives the newest-first order a, b, c that the tests pick by position.
        addPhoto("b.jpg", 90, 120, 2);
        addPhoto("c.jpg", 100, 100, 1);
        // Cleared so the save test's size checks can only pass on a bitmap made during this run.
        SharedImageHolder.resultBitmap = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void addPhoto(String name, int w, int h, long taken) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEGs are real files, because the DATA column points the app at these paths to
            // decode them.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // All three rows share bucket "7" ("Camera"), so they form one album.
        row.put(MediaStore.Images.Media.BUCKET_ID, "7");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Clicks a view and runs the press animation of {@code animated} to its end, where the screens act. */
    private static void tap(View clicked, View animated) {
        // The click starts the press animation; the screen's action waits for that animation to
        // end.
        clicked.performClick();
        Animation animation = animated.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            // Rewinding to 0 and asking for a time far past any duration finishes the animation at
            // once, which fires its end listener.
            animation.setStartTime(0);
            animation.getTransformation(Long.MAX_VALUE / 4, new Transformation());
        }
        // Runs whatever the end listener posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps frame 0 of the home strip for the given tab (1 = double) and opens the picker it starts. */
    private GalleryActivity pickerFromHomeStrip(int stripId) {
        RecyclerView strip = home.findViewById(stripId);
        // The strip's first child is frame 0.
        View item = strip.getChildAt(0);
        tap(item.findViewById(R.id.imageview), item.findViewById(R.id.card));
        Intent intent = started(home, GalleryActivity.class);
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static void pickInGrid(GalleryActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.gridGallery);
        // The click goes through performItemClick with no item view, using the position as the id
        // as well.
        grid.performItemClick(null, position, position);
    }

    /** The next started screen of the given class; others (the home screen's permission request) are skipped. */
    private static Intent started(Activity activity, Class<?> screen) {
        // Each call drains started intents in order and discards the ones of other classes, so a
        // skipped start can't be found by a later call.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent waitForStart(Activity activity, Class<?> screen) throws InterruptedException {
        // Polls for at most 200 × 25 ms, about 5 seconds, idling the main looper each pass so a
        // start posted after other work can run.
        for (int i = 0; i < 200; i++) {
            Intent next = started(activity, screen);
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private PhotoFrameActivity editorWithTwoPhotos() throws Exception {
        // Frame 0 of the double strip; picks 0 and 1 are a.jpg and b.jpg.
        GalleryActivity picker = pickerFromHomeStrip(R.id.doubleframerecyclerview);
        pickInGrid(picker, 0);
        pickInGrid(picker, 1);
        View done = picker.findViewById(R.id.imageDone1);
        tap(done, done);
        // The editor start may not happen on the first idle, so it is polled for.
        Intent intent = waitForStart(picker, PhotoFrameActivity.class);
        assertNotNull("Done opens the editor", intent);
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void twoPhotosPickedFromTheDoubleStripAppearInTheChosenFrame() throws Exception {
        PhotoFrameActivity editor = editorWithTwoPhotos();

        Intent sent = editor.getIntent();
        assertEquals(2, sent.getIntExtra("tell", 0));
        // 1 is the double tab, matching the strip tapped.
        assertEquals(1, sent.getIntExtra("key_tab_pos", -1));
        assertEquals(0, sent.getIntExtra("key_image_pos", -1));
        assertEquals(SharedImageHolder.FrameItem.DOUBLE_PHT, sent.getSerializableExtra("no_of_frames"));
        // The photos went in strip order: a.jpg (wide) first, b.jpg (tall) second.
        assertEquals(120, SharedImageHolder.bitmapSlot1.getWidth());
        assertEquals(120, SharedImageHolder.bitmapSlot2.getHeight());
        // Each image view must show the very bitmap held in its slot.
        assertSame(SharedImageHolder.bitmapSlot1, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img1)).getDrawable()).getBitmap());
        assertSame(SharedImageHolder.bitmapSlot2, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img2)).getDrawable()).getBitmap());
        // Double frame 0 is double_3.
        assertEquals(R.drawable.double_3, shadowOf(((ImageView) editor.findViewById(R.id.frame)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedSetupClosesTheEditor() {
        // no extras: the frame can't be chosen
        assertTrue(Robolectric.buildActivity(PhotoFrameActivity.class).create().get().isFinishing());
    }

    @Test
    public void pickerKeepsToTheFrameCount() {
        GalleryActivity picker = pickerFromHomeStrip(R.id.doubleframerecyclerview);
        View done = picker.findViewById(R.id.imageDone1);

        pickInGrid(picker, 0);
        // One photo for a two-photo frame: Done warns and starts no editor.
        tap(done, done);
        assertEquals("Please select two images", ShadowToast.getTextOfLatestToast());
        assertNull(started(picker, PhotoFrameActivity.class));

        pickInGrid(picker, 1);
        // A third pick is refused with a toast, and the counter stays at 2/2.
        pickInGrid(picker, 2);
        assertEquals("Maximum 2 images only", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.selected_count)).getText().toString());
    }

    @Test
    public void textAndStickersGoOnTheFrameAndSaveOpensTheShareScreen() throws Exception {
        PhotoFrameActivity editor = editorWithTwoPhotos();
        ViewGroup stickers = editor.findViewById(R.id.txt_stkr_rel);

        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("  ");
        // Whitespace-only text is rejected: the dialog stays open and no sticker is added.
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertTrue(dialog.isShowing());
        // The toast uses a custom view, so its text is read from toasttext.
        assertEquals("Please enter text", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString());
        assertEquals(0, stickers.getChildCount());

        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hello");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertTrue(stickers.getChildAt(0) instanceof StickerTextView);

        // Offline, the sticker button opens the built-in grid (request 6); its position comes back.
        editor.findViewById(R.id.stickers).performClick();
        Intent stickerRequest = started(editor, StickerActivity.class);
        // Answers the sticker request with position 0; a ColorChangeHolder must follow the text
        // sticker as the second child.
        shadowOf(editor).receiveResult(stickerRequest, Activity.RESULT_OK, new Intent().putExtra("pos", 0));
        assertTrue(stickers.getChildAt(1) instanceof ColorChangeHolder);

        // Closing the text panel brings the save bar back; saving captures the canvas.
        editor.findViewById(R.id.hide_lay_TextMain).performClick();
        View save = editor.findViewById(R.id.saving);
        assertEquals(View.VISIBLE, save.getVisibility());
        long now = SystemClock.uptimeMillis();
        // Save is driven by a raw down and up touch at (1, 1) rather than performClick.
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        View canvas = editor.findViewById(R.id.midRelative);
        // The captured result must match the size of the midRelative canvas.
        assertEquals(canvas.getWidth(), SharedImageHolder.resultBitmap.getWidth());
        assertEquals(canvas.getHeight(), SharedImageHolder.resultBitmap.getHeight());
        // Saving ends by starting the share screen.
        assertNotNull(started(editor, PhotoShare2.class));
    }

    @Test
    public void moreFramesShowsFourTabsOfSixAndATapOpensThePicker() {
        View more = home.findViewById(R.id.triplemore);
        // The triple strip's "more" view opens MoreFramesActivity on tab 2.
        tap(more, more);
        Intent intent = started(home, MoreFramesActivity.class);
        assertEquals(2, intent.getIntExtra("tab", -1));
        MoreFramesActivity screen = Robolectric.buildActivity(MoreFramesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Four tabs, with the pager opened on the requested tab 2.
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.frames_tabs)).getTabCount());
        ViewPager pager = screen.findViewById(R.id.frames_pager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView grid = null;
        // The pager keeps neighbouring pages as children too; the one on screen is the child whose
        // left edge equals the pager's scroll position.
        for (int i = 0; i < pager.getChildCount() && grid == null; i++) {
            // The page on screen is the one at the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                grid = pager.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        // Each tab's grid holds six frames.
        assertEquals(6, grid.getAdapter().getItemCount());

        View cell = grid.getChildAt(1);
        // Taps frame 1 in the grid; the intent must carry the triple frame type, image position 1
        // and tab 2.
        tap(cell.findViewById(R.id.imageView_grid1), cell.findViewById(R.id.card));
        Intent opened = started(screen, GalleryActivity.class);
        assertEquals(SharedImageHolder.FrameItem.TRIPLE_PHT, opened.getSerializableExtra("no_of_frames"));
        assertEquals(1, opened.getIntExtra("key_image_pos", -1));
        assertEquals(2, opened.getIntExtra("key_tab_pos", -1));
    }
}
