/*
 * Drives a shape-collage fragment inside a bare host activity, using solid-colour bitmaps placed
 * in the shared CollageResources fields as the four photos. It reads pixels from each frame view
 * to check that every photo appears only inside its own quadrant. It then simulates a double tap
 * on the overlay and checks that the editor is started for frame 2. Finally it feeds back a
 * changed bitmap and a successful result, and checks that the frame redraws it under the same
 * mask.
 */
package app.collage.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import collage.editor.CollageResources;

/** The shape tab: four picked photos fill the four masked frames; a double tap on a frame opens it in ImageActivity, and its result is redrawn in the frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCollageTest {
    /**
     * A 40 by 40 bitmap filled with one colour, so any pixel sampled inside it has that exact
     * colour.
     */
    private static Bitmap solid(int colour) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    /**
     * Samples the frame's bitmap at fractions of its size: on a 40 by 40 bitmap, (0.75, 0.25)
     * reads pixel (30, 10). The view must be showing a BitmapDrawable, or the cast fails.
     */
    private static int pixel(ImageView v, float fx, float fy) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    @Test
    public void fourPhotosFillTheFramesAndATapOpensTheEditor() {
        // The photos are set before the fragment is created, because the fragment takes them from
        // these static fields.
        CollageResources.defaultBitmap1 = solid(Color.RED);
        CollageResources.defaultBitmap2 = solid(Color.GREEN);
        CollageResources.defaultBitmap3 = solid(Color.BLUE);
        CollageResources.defaultBitmap4 = solid(Color.YELLOW);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The fragment transaction needs a container id, so the root is given a generated one.
        root.setId(View.generateViewId());
        host.setContentView(root);
        FourShapeFragment fragment = new FourShapeFragment();
        Bundle args = new Bundle();
        args.putInt("allcollage", 1);
        fragment.setArguments(args);
        // commitNow creates the fragment's views synchronously, so the frame views can be read on
        // the next line.
        host.getFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();

        // default masks split the canvas into quadrants: frame N shows photo N in quadrant N
        assertEquals(Color.RED, pixel(fragment.frame1View, 0.25f, 0.25f));
        assertEquals(Color.GREEN, pixel(fragment.frame2View, 0.75f, 0.25f));
        assertEquals(Color.BLUE, pixel(fragment.frame3View, 0.25f, 0.75f));
        assertEquals(Color.YELLOW, pixel(fragment.frame4View, 0.75f, 0.75f));
        // Frame 2 is fully transparent in quadrant 1, which shows the mask clips each photo to its
        // own quadrant.
        assertEquals(0, Color.alpha(pixel(fragment.frame2View, 0.25f, 0.25f)));

        // double tap on frame 2's overlay
        View overlay = fragment.cornerView1;
        // The point at (0.75, 0.25) of the overlay lies in quadrant 2, which is why the started
        // editor gets "pos" 2.
        float x = overlay.getWidth() * 0.75f, y = overlay.getHeight() * 0.25f;
        long t = SystemClock.uptimeMillis();
        // There are two taps of 50 ms each, 150 ms apart, which is close enough for the gesture
        // handling to count them as a double tap.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("pos", -1));

        // ImageActivity wrote the edited photo back and returned OK: the cell shows it, masked
        CollageResources.defaultBitmap2 = solid(Color.MAGENTA);
        // The data intent is null, so the fragment has to take the edited photo from
        // CollageResources.defaultBitmap2, which was replaced just above.
        fragment.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Color.MAGENTA, pixel(fragment.frame2View, 0.75f, 0.25f));
        assertEquals(0, Color.alpha(pixel(fragment.frame2View, 0.25f, 0.25f)));
    }
}
