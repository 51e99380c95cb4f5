/*
 * Robolectric tests for the Creations screen, backed by FakeMediaStore registered under the
 * MediaStore authority before each test. addImage writes a one-byte file into a folder under
 * public Pictures, inserts a matching row and returns the row's content URI. open builds the
 * activity, polls until its background query has either set an adapter or shown the empty view,
 * and then lays out the grid so view holders exist. Assertions read the grid adapter, the static
 * Creations.imagePaths list and, through ReflectionHelpers, the private mediaItems and actionMode
 * fields.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.MediaItem;

/** My Creations lists the app's saved images from MediaStore, shows the empty state, deletes a selection. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Before
    public void registerMediaStore() {
        // Without this registration the screen's MediaStore query would not reach the rows the
        // test inserts.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static Uri addImage(String bucket, String name, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bucket);
        // The bucket folder must exist before the file is opened for writing.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One byte is enough: the tests only check that the file exists, is listed or is
            // deleted, and never decode it.
            out.write(1);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        // FakeMediaStore.insert appends the new row id to the collection URI, so each call returns
        // a distinct item URI.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static String path(String name) {
        // Builds the path the screen is expected to report for a file in the app's own bucket
        // folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage Grid Maker/" + name).getPath();
    }

    /** Starts the screen and waits for its background query to reach the grid. */
    private static Creations open() throws InterruptedException {
        Creations creations = Robolectric.buildActivity(Creations.class).setup().get();
        RecyclerView grid = creations.findViewById(R.id.recyclerView);
        // Polls up to 250 times with a 20 ms sleep, about 5 seconds at most. The sleep gives the
        // background thread time to run, and idle() delivers its posted result to the main thread.
        for (int i = 0; i < 250 && grid.getAdapter() == null
                && creations.findViewById(R.id.no_images).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without an exact 1080 by 1920 measure and layout the RecyclerView creates no view
        // holders, and findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return creations;
    }

    @Test
    public void listsTheSavedImagesOldestFirstWithMatchingMediaItems() throws Exception {
        // Four rows, of which only the first two should be listed: IMG_1.jpg is in another bucket
        // and notes.txt is not an image name. Dates 1000 and 2000 fix the oldest-first order.
        Uri first = addImage("Photo Collage Grid Maker", "Image-1.jpg", 1000);
        Uri second = addImage("Photo Collage Grid Maker", "Image-2.png", 2000);
        addImage("Camera", "IMG_1.jpg", 3000);
        addImage("Photo Collage Grid Maker", "notes.txt", 4000);

        Creations creations = open();

        // Two items are expected from the four inserted rows.
        assertEquals(2, ((RecyclerView) creations.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(Arrays.asList(path("Image-1.jpg"), path("Image-2.png")), Creations.imagePaths);
        // A tap opens mediaItems[pos] and a delete removes it, so it must be the same image as imagePaths[pos].
        List<MediaItem> items = ReflectionHelpers.getField(creations, "mediaItems");
        assertEquals(first.toString(), items.get(0).getUri());
        assertEquals(second.toString(), items.get(1).getUri());
    }

    @Test
    public void showsTheEmptyStateWithNoSavedImages() throws Exception {
        // The only row is outside the app's bucket, so the screen should find nothing of its own.
        addImage("Camera", "IMG_1.jpg", 3000);

        Creations creations = open();

        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_images).getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.textempty).getVisibility());
        // In the empty state no adapter is set on the grid.
        assertNull(((RecyclerView) creations.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void deletesTheSelectedImageAfterTheConfirmation() throws Exception {
        addImage("Photo Collage Grid Maker", "Image-1.jpg", 1000);
        addImage("Photo Collage Grid Maker", "Image-2.jpg", 2000);
        Creations creations = open();
        RecyclerView grid = creations.findViewById(R.id.recyclerView);

        // Position 1 holds Image-2.jpg, the newer of the two, because the list is oldest first. A
        // long press starts the selection action mode.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView1).performLongClick();
        ActionMode mode = ReflectionHelpers.getField(creations, "actionMode");
        assertEquals("1 item selected", mode.getSubtitle().toString());
        // Triggering the delete item asks for confirmation instead of deleting right away.
        mode.getMenu().performIdentifierAction(R.id.delete1, 0);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this image?",
                ((TextView) confirm.findViewById(R.id.dialouge_text)).getText().toString());
        // Before confirmation the file is still on disk.
        assertTrue(new File(path("Image-2.jpg")).exists());
        confirm.findViewById(R.id.positive_button).performClick();

        // The confirmed delete removes only the selected file, and the static list and the adapter
        // both drop to the one remaining image.
        assertFalse(new File(path("Image-2.jpg")).exists());
        assertTrue(new File(path("Image-1.jpg")).exists());
        assertEquals(Collections.singletonList(path("Image-1.jpg")), Creations.imagePaths);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
