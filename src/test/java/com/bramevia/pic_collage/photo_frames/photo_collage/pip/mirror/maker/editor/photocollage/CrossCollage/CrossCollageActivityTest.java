/*
 * Robolectric tests for the cross-collage editor and the multi-photo gallery that leads to it.
 * setUp sets MainActivity's static context and resources and empties the static
 * CollageGalleryActivity.selectedBitmaps list, which the editor reads its pieces from. openEditor
 * fills that list with solid-colour bitmaps and starts CrossCollageActivity with the extras the
 * gallery would send. It then advances the main looper two seconds for posted loading. What the
 * collage view draws is captured with shown and searched with shows. Several checks read static
 * fields such as CrossCollageActivity.puzzleView, CollageFragment.overlayLayout and
 * CollageResources.defaultBitmap1.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations.FakeMediaStore;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.Normal_Collage.classic.CustomTextFragment;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import collage.SharedImageHolder;

/** Pick photos, lay them out in CrossCollageActivity, change ratio and border, save to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrossCollageActivityTest {
    /**
     * Holds the JPEG files written by addPhoto; the rule deletes them after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MainActivity.localContext = context;
        MainActivity.localResources = context.getResources();
        // The list is static, so without clearing it bitmaps from an earlier test would add extra
        // pieces.
        CollageGalleryActivity.selectedBitmaps.clear();
    }

    private void addPhoto(int color) throws IOException {
        // JPEG is lossy, so decoded colours only come close to the original, which is why shows
        // allows a tolerance.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Each photo gets bucket id "1" and display name "Camera", so all three land in one
        // gallery bucket.
        row.put(MediaStore.Images.Media.BUCKET_ID, "1");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static void idle(long millis) {
        // This advances the main looper's clock by the given time and runs what becomes due, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private CrossCollageActivity openEditor(int photos) {
        for (int i = 0; i < photos; i++) {
            Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            // For three photos the colours are rgb(0, 80, 200), rgb(40, 80, 200) and rgb(80, 80,
            // 200), which tests later look for again.
            bitmap.eraseColor(Color.rgb(40 * i, 80, 200));
            CollageGalleryActivity.selectedBitmaps.add(bitmap);
        }
        Intent intent = new Intent(context, CrossCollageActivity.class).putExtra("type", 0).putExtra("clickpos", 0)
                .putExtra("piece_size", photos).putExtra("theme_id", 0)
                .putExtra("no_of_frames", collage.editor.CollageResources.FrameCount.values()[photos - 1]);
        ActivityController<CrossCollageActivity> controller = Robolectric.buildActivity(CrossCollageActivity.class, intent).setup();
        idle(2000);
        return controller.get();
    }

    @Test
    public void pickingThreePhotosOpensTheEditorWithThreePieces() throws Exception {
        // The gallery's image query reaches FakeMediaStore, so it lists the three rows added next.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        addPhoto(Color.RED);
        addPhoto(Color.GREEN);
        addPhoto(Color.BLUE);
        Intent open = new Intent(context, CollageGalleryActivity.class).putExtra("home", false).putExtra("no_of_frames", 9);
        CollageGalleryActivity picker = Robolectric.buildActivity(CollageGalleryActivity.class, open).setup().get();
        GridView grid = picker.findViewById(R.id.gridGallery);
        for (int i = 0; i < 3; i++) {
            // The GridView is not laid out, so each cell is built through the adapter and passed
            // to performItemClick to fire the item click listener.
            View cell = grid.getAdapter().getView(i, null, grid);
            grid.performItemClick(cell, i, i);
        }
        picker.findViewById(R.id.imageDone1).performClick();
        Intent next = null;
        // Polls up to 60 rounds of 100 ms looper time plus a 50 ms real sleep, about 9 seconds at
        // most, so background decoding can finish and start the editor.
        for (int i = 0; i < 60 && next == null; i++) {
            idle(100);
            Thread.sleep(50);
            next = shadowOf(picker).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CrossCollageActivity.class.getName(), next.getComponent().getClassName());
        // The editor must be told it has three pieces, one per picked photo.
        assertEquals(3, next.getIntExtra("piece_size", 0));

        CrossCollageActivity editor = Robolectric.buildActivity(CrossCollageActivity.class, next).setup().get();
        idle(2000);
        Bitmap shown = shown(editor.findViewById(R.id.puzzle_view));
        // Red, green and blue must each appear somewhere in the drawn collage.
        assertTrue(shows(shown, Color.RED) && shows(shown, Color.GREEN) && shows(shown, Color.BLUE));
    }

    /** What the collage view shows. */
    private static Bitmap shown(View view) {
        // Uses the view's laid-out size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Some pixel is this colour, each channel within 24 levels. */
    private static boolean shows(Bitmap bitmap, int color) {
        // Checks every fourth row and column, and each of red, green and blue must be within 24
        // levels of the target.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) <= 24 && Math.abs(Color.green(p) - Color.green(color)) <= 24
                        && Math.abs(Color.blue(p) - Color.blue(color)) <= 24) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLayoutFromTheStripReLaysThePieces() throws Exception {
        CrossCollageActivity editor = openEditor(3);
        View collage = editor.findViewById(R.id.puzzle_view);
        Bitmap before = shown(collage);
        editor.tabLayout.getTabAt(0).select(); // "Cross Collage": the layouts strip
        idle(500);
        // The layouts strip lives on the ViewPager's first page.
        RecyclerView strip = editor.viewPager.getChildAt(0).findViewById(R.id.puzzle_list_col);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls up to 40 rounds until the drawn collage differs from the capture taken before the
        // tap.
        for (int i = 0; i < 40 && shown(collage).sameAs(before); i++) {
            idle(100);
            Thread.sleep(50);
        }
        idle(500);
        Bitmap after = shown(collage);
        assertFalse(after.sameAs(before));
        // The new layout still shows every piece's colour, so the photos were re-laid, not
        // dropped.
        for (int i = 0; i < 3; i++) {
            assertTrue(shows(after, Color.rgb(40 * i, 80, 200)));
        }
    }

    /**
     * Drawing the drawable at 20 by 20 and reading pixel (10, 10) lets a gradient and a plain
     * colour be compared as one colour value.
     */
    private static int centre(Drawable drawable) {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }

    @Test
    public void theNormalTabShowsTheChosenGridWithThePhotos() throws Exception {
        CrossCollageActivity editor = openEditor(2);
        // The static defaults are set to the picked bitmaps so the grid fragment's slots can be
        // checked by identity.
        collage.editor.CollageResources.defaultBitmap1 = CollageGalleryActivity.selectedBitmaps.get(0);
        collage.editor.CollageResources.defaultBitmap2 = CollageGalleryActivity.selectedBitmaps.get(1);
        editor.tabLayout.getTabAt(1).select(); // "Normal Collage": the grid frames
        idle(500);
        RecyclerView grids = editor.viewPager.getChildAt(1).findViewById(R.id.puzzle_list_col);
        // Grid frame 3 is tapped, and the fragment's "layout" argument must equal firstLayouts[3].
        grids.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv).performClick();
        Fragment shown = null;
        for (int i = 0; i < 60 && (shown == null || shown.getView() == null); i++) {
            idle(100);
            Thread.sleep(50);
            // Keeps polling until the fragment under this tag exists and has created its view.
            shown = editor.getFragmentManager().findFragmentByTag("2f4");
        }
        assertTrue(shown instanceof CustomTextFragment);
        assertSame(shown, editor.getFragmentManager().findFragmentById(R.id.fragment_layout));
        assertEquals(editor.firstLayouts[3], shown.getArguments().getInt("layout"));
        CustomTextFragment grid = (CustomTextFragment) shown;
        assertSame(collage.editor.CollageResources.defaultBitmap1, ((BitmapDrawable) grid.slot1View.getDrawable()).getBitmap());
        assertSame(collage.editor.CollageResources.defaultBitmap2, ((BitmapDrawable) grid.slot2View.getDrawable()).getBitmap());
        // Showing the grid fragment makes fontLayout visible and hides the static puzzleView.
        assertEquals(View.VISIBLE, editor.fontLayout.getVisibility());
        assertEquals(View.GONE, CrossCollageActivity.puzzleView.getVisibility());
    }

    @Test
    public void aGradientThenAColourFromTheBackgroundPanelPaintTheCanvas() {
        CrossCollageActivity editor = openEditor(2);
        // bglin opens the background panel, with its colour picker row pick_colorcol.
        editor.findViewById(R.id.bglin).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pick_colorcol).getVisibility());

        RecyclerView gradients = editor.findViewById(R.id.gallery_2);
        gradients.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv).performClick();
        idle(1000);
        // The same gradient resource at index 2 is decoded, and its centre pixel becomes the
        // expected colour for both backgrounds.
        Bitmap gradient = BitmapFactory.decodeResource(editor.getResources(), app.collage.res.CollageResources.gradeFilterIds[2]);
        int expected = gradient.getPixel(gradient.getWidth() / 2, gradient.getHeight() / 2);
        assertEquals(expected, centre(CrossCollageActivity.puzzleView.getBackground()));
        assertEquals(expected, centre(collage.editor.CollageFragment.overlayLayout.getBackground()));

        ColorSeekBar bar = editor.findViewById(R.id.color_bg);
        // A down then up touch, 50 ms apart, at 30% of the bar's width and 20% of its height,
        // picks a colour on the ColorSeekBar.
        float x = bar.getWidth() * 0.3f, y = bar.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        int colour = bar.getColor();
        // The picked colour must differ from the gradient, or the following checks could not show
        // that the background changed.
        assertNotEquals(expected, colour);
        assertEquals(colour, ((ColorDrawable) CrossCollageActivity.puzzleView.getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) collage.editor.CollageFragment.overlayLayout.getBackground()).getColor());
    }

    @Test
    public void ratioAndBorderChangeTheCanvas() {
        CrossCollageActivity editor = openEditor(3);
        ViewGroup.LayoutParams before = editor.canvasLayout.getLayoutParams();
        // ratio13 must make the canvas twice as tall as it is wide.
        editor.findViewById(R.id.ratio13).performClick();
        ViewGroup.LayoutParams after = editor.canvasLayout.getLayoutParams();
        // A delta of 2 allows for integer rounding in the computed size.
        assertEquals(after.width * 2, after.height, 2);
        assertNotEquals(before.width, after.width);

        float padding = CrossCollageActivity.puzzleView.getPiecePadding();
        ((SeekBar) editor.findViewById(R.id.degree_seek_bar_1)).setProgress(25);
        // Progress 25 sets the piece padding to exactly 25, and the next check confirms that the
        // starting padding was not already 25.
        assertEquals(25f, CrossCollageActivity.puzzleView.getPiecePadding(), 0f);
        assertNotEquals(padding, 25f, 0f);
    }

    @Test
    public void rotateWithoutASelectedPieceToastsAndSaveOpensTheShareScreen() {
        CrossCollageActivity editor = openEditor(2);
        // With no piece selected, rotate only sets please_select_image on the editor's toastText
        // view.
        editor.findViewById(R.id.btn_rotate).performClick();
        assertEquals(context.getString(R.string.please_select_image), ((TextView) editor.toastText).getText().toString());

        // The static result is cleared so a non-null value after save comes from this click.
        SharedImageHolder.resultBitmap = null;
        editor.findViewById(R.id.btn_save).performClick();
        idle(500);
        assertNotNull(SharedImageHolder.resultBitmap);
        Intent share = shadowOf(editor).getNextStartedActivity();
        // Saving hands the result to PhotoShare2 as the next started screen.
        assertEquals(PhotoShare2.class.getName(), share.getComponent().getClassName());
    }
}
