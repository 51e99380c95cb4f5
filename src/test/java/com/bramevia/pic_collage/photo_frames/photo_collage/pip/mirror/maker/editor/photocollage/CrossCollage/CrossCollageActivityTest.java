package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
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
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;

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

import collage.SharedImageHolder;

/** J3: pick photos, lay them out in CrossCollageActivity, change ratio and border, save to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrossCollageActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** MediaStore holding the photos written by the test, all in one "Camera" album. */
    public static class PhotoStore extends ContentProvider {
        static final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID});
        static int count;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            rows.moveToPosition(-1);
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) copy.addRow(new Object[]{rows.getString(0), rows.getLong(1), rows.getString(2), rows.getString(3)});
            return copy;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MainActivity.localContext = context;
        MainActivity.localResources = context.getResources();
        CollageGalleryActivity.selectedBitmaps.clear();
    }

    private void addPhoto(int color) throws IOException {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = folder.newFile("photo" + PhotoStore.count + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoStore.rows.addRow(new Object[]{file.getAbsolutePath(), ++PhotoStore.count, "Camera", "1"});
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private CrossCollageActivity openEditor(int photos) {
        for (int i = 0; i < photos; i++) {
            Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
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
        Robolectric.setupContentProvider(PhotoStore.class, "media");
        addPhoto(Color.RED);
        addPhoto(Color.GREEN);
        addPhoto(Color.BLUE);
        Intent open = new Intent(context, CollageGalleryActivity.class).putExtra("home", false).putExtra("no_of_frames", 9);
        CollageGalleryActivity picker = Robolectric.buildActivity(CollageGalleryActivity.class, open).setup().get();
        GridView grid = picker.findViewById(R.id.gridGallery);
        for (int i = 0; i < 3; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            grid.performItemClick(cell, i, i);
        }
        picker.findViewById(R.id.imageDone1).performClick();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            idle(100);
            Thread.sleep(50);
            next = shadowOf(picker).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CrossCollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("piece_size", 0));

        CrossCollageActivity editor = Robolectric.buildActivity(CrossCollageActivity.class, next).setup().get();
        idle(2000);
        assertEquals(3, CrossCollageActivity.puzzleView.getPieceCount());
        assertEquals(3, CrossCollageActivity.puzzleView.getPuzzleLayout().getAreaCount());
        assertTrue(editor.findViewById(R.id.puzzle_view).getWidth() > 0);
    }

    @Test
    public void ratioAndBorderChangeTheCanvas() {
        CrossCollageActivity editor = openEditor(3);
        ViewGroup.LayoutParams before = editor.canvasLayout.getLayoutParams();
        editor.findViewById(R.id.ratio13).performClick();
        ViewGroup.LayoutParams after = editor.canvasLayout.getLayoutParams();
        assertEquals(after.width * 2, after.height, 2);
        assertNotEquals(before.width, after.width);

        float padding = CrossCollageActivity.puzzleView.getPiecePadding();
        ((SeekBar) editor.findViewById(R.id.degree_seek_bar_1)).setProgress(25);
        assertEquals(25f, CrossCollageActivity.puzzleView.getPiecePadding(), 0f);
        assertNotEquals(padding, 25f, 0f);
    }

    @Test
    public void rotateWithoutASelectedPieceToastsAndSaveOpensTheShareScreen() {
        CrossCollageActivity editor = openEditor(2);
        editor.findViewById(R.id.btn_rotate).performClick();
        assertEquals(context.getString(R.string.please_select_image), ((TextView) editor.toastText).getText().toString());

        SharedImageHolder.resultBitmap = null;
        editor.findViewById(R.id.btn_save).performClick();
        idle(500);
        assertNotNull(SharedImageHolder.resultBitmap);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShare2.class.getName(), share.getComponent().getClassName());
    }
}
