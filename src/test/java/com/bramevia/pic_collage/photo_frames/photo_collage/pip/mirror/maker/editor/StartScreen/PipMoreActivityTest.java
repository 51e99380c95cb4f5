/*
 * Robolectric tests for PipMoreActivity, which is started with a "type" extra that picks what its
 * grid lists. Each test gets the activity from start, which runs it to the resumed state and
 * drains the main looper so the grid's adapter and view holders exist before they are read. The
 * two pick tests register PickedPhotoProvider and write a file into the cache directory. A tap on
 * a cell launches a picker for a result, and the test answers it with the provider's PHOTO URI.
 * The outcome is then read from the next started intent, from the static
 * SharedImageHolder.sharedBitmap and from the latest toast.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PickedPhotoProvider;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PipActivity12;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import collage.SharedImageHolder;

/** The "more" grid of photo-in-photo and mirror: 14 PIP frames or 15 mirror styles, and a tap goes through the picker to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipMoreActivityTest {

    @Test
    public void gridShowsFourteenPipFramesOrFifteenMirrorStyles() {
        // The counts differ only by the "type" extra: 14 cells for "pip" and 15 for "mirror", each
        // from a freshly started activity.
        assertEquals(14, gridOf(start("pip")).getAdapter().getItemCount());
        assertEquals(15, gridOf(start("mirror")).getAdapter().getItemCount());
    }

    @Test
    public void tappedPipFrameOpensTheEditorWithThePickedPhoto() throws Exception {
        // Registering the provider under its authority makes content resolver reads of
        // PickedPhotoProvider.PHOTO reach this test's file.
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        PickedPhotoProvider.writePhoto(RuntimeEnvironment.getApplication().getCacheDir());
        // sharedBitmap is static and outlives earlier tests, so it is cleared here; a non-null
        // value at the end can then only come from this pick.
        SharedImageHolder.sharedBitmap = null;
        PipMoreActivity more = start("pip");

        // Position 3 is tapped, and the editor must later receive that same index as its "pos"
        // extra.
        gridOf(more).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview).performClick();
        // Advancing the main looper by two seconds lets work posted with a delay run, so the
        // picker launch has happened before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The recorded request is taken from the activity, and its intent is passed back so
        // receiveResult matches the same request.
        ShadowActivity.IntentForResult picker = shadowOf(more).getNextStartedActivityForResult();
        shadowOf(more).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO));

        // After a successful pick the next started screen must be PipActivity12, not another
        // picker.
        Intent editor = shadowOf(more).getNextStartedActivity();
        assertEquals(PipActivity12.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor.getIntExtra("pos", -1));
        assertNotNull(SharedImageHolder.sharedBitmap);
        // A width of 200 shows that the bitmap came from decoding the file writePhoto wrote, not
        // from a stale value.
        assertEquals(200, SharedImageHolder.sharedBitmap.getWidth());
    }

    @Test
    public void anUnreadablePickOpensNoEditor() throws Exception {
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        // The file under the same URI does not decode as an image, so the activity has a result it
        // cannot load.
        PickedPhotoProvider.writeNotAPhoto(RuntimeEnvironment.getApplication().getCacheDir());
        PipMoreActivity more = start("pip");

        gridOf(more).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult picker = shadowOf(more).getNextStartedActivityForResult();
        shadowOf(more).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO));

        // the last screen started is still the picker
        assertEquals(picker.intent, shadowOf(more).getNextStartedActivity());
        // The failed decode is reported only through this toast text.
        assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The "type" extra decides which set of items the grid shows, and idle() runs the main-thread
     * work queued during setup.
     */
    private static PipMoreActivity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PipMoreActivity.class).putExtra("type", type);
        PipMoreActivity activity = Robolectric.buildActivity(PipMoreActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The grid is read straight from the activity's view tree, so it reflects what the adapter
     * bound.
     */
    private static RecyclerView gridOf(PipMoreActivity activity) {
        return activity.findViewById(R.id.pipframerecyclerview);
    }
}
