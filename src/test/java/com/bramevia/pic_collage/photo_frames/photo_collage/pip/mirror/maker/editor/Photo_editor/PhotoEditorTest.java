/*
 * Tests the photo editor hub end to end under Robolectric. A content provider serves a prepared
 * photo, the home screen picks it, and the hub is built from the intent that home starts. The hub
 * and every tool share the picked image through the static Main_class.currentBitmap and
 * Main_class.mainImage. Each tool is opened from a hub button, driven with synthetic touches or
 * clicks, and checked by the pixels of the bitmap it leaves in currentBitmap. The tests reset that
 * field to the original photo before each later tool, so no tool works on another tool's output.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Draw.Draw_activity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.blur_newww.Make_Me_Blur_Activity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.cascade.Cascade_act;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.color_splash.EraserActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.square_fit.Squre_fit;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.vignette.ImageViewVignette;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.vignette.Vignette_act;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PickedPhotoProvider;

import org.junit.Before;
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

/** Home -> picker -> the editor hub; each tool changes the photo as its name says and hands it back; save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private Main_class hub;

    @Before
    public void openHubFromHome() throws Exception {
        // The provider is registered and its photo written to the cache directory before home
        // starts, so the picker result URI set below resolves to that photo.
        Robolectric.setupContentProvider(PickedPhotoProvider.class, PickedPhotoProvider.AUTHORITY);
        PickedPhotoProvider.writePhoto(RuntimeEnvironment.getApplication().getCacheDir());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.photo_editor).performClick();
        // The two-second idle lets the delayed work behind the photo_editor button run, after
        // which the picker request is queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedPhotoProvider.PHOTO));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Main_class.class.getName(), editor.getComponent().getClassName());
        // The hub is built from the exact intent home started, so it receives whatever extras home
        // attached.
        hub = Robolectric.buildActivity(Main_class.class, editor).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void hubShowsThePickedPhoto() {
        Bitmap shown = ((BitmapDrawable) Main_class.mainImage.getDrawable()).getBitmap();
        assertSame(Main_class.currentBitmap, shown);
        // The picked photo is 200 by 100, with red on the left and blue on the right, as the pixel
        // reads at x 20 and x 180 on row 50 show.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertTrue(Color.red(shown.getPixel(20, 50)) > 200 && Color.blue(shown.getPixel(180, 50)) > 200);
    }

    @Test
    public void eachToolChangesThePhotoAndHandsItBack() {
        Bitmap photo = Main_class.currentBitmap;
        // draw: a stroke across the middle leaves its colour on the middle row, not on the top row
        Draw_activity draw = openTool(R.id.tool_draw, Draw_activity.class);
        View canvas = draw.findViewById(R.id.image);
        int y = canvas.getHeight() / 2;
        // A horizontal stroke from x 5 to 5 pixels short of the right edge, along the canvas's
        // middle row.
        drag(canvas, 5, y, canvas.getWidth() - 5, y);
        draw.draw_ok(null);
        Bitmap drawn = handedBack(draw);
        int x = drawn.getWidth() / 4;
        // A quarter of the way across, the top row (y 3) must differ from the middle row, where
        // the stroke passed.
        assertNotEquals(drawn.getPixel(x, 3), drawn.getPixel(x, drawn.getHeight() / 2));

        // vignette: the photo's corner gets darker than the middle of its (all red) left half
        Main_class.currentBitmap = photo;
        Vignette_act vignette = openTool(R.id.tool_vignette, Vignette_act.class);
        // The vignette is sampled in the coordinates of the shown photo's rectangle, read before
        // apply.
        RectF shown = ((ImageViewVignette) vignette.findViewById(R.id.image)).getBitmapRect();
        vignette.vignette_apply(null);
        Bitmap vignetted = handedBack(vignette);
        int corner = vignetted.getPixel((int) shown.left + 1, (int) shown.top + 1);
        // The middle point lies at a quarter of the rectangle's width, inside the red half, so the
        // comparison uses the red channel. The corner's red must be lower by more than 40.
        int middle = vignetted.getPixel((int) (shown.left + shown.width() / 4), (int) shown.centerY());
        assertTrue(Color.red(corner) + 40 < Color.red(middle));

        Main_class.currentBitmap = photo;
        // square fit: the 2:1 photo comes back square
        Squre_fit square = openTool(R.id.tool_square, Squre_fit.class);
        square.apply_square(null);
        Bitmap squared = handedBack(square);
        assertEquals(squared.getWidth(), squared.getHeight());

        // cascade: stacked copies
        Main_class.currentBitmap = photo;
        Cascade_act cascade = openTool(R.id.tool_cascade, Cascade_act.class);
        cascade.cascade_apply(null);
        assertFalse(handedBack(cascade).sameAs(photo));

        Main_class.currentBitmap = photo;
        // colour splash: untouched, the photo comes back grey
        EraserActivity splash = openTool(R.id.tool_splash, EraserActivity.class);
        clickAndFinishAnimation(splash.findViewById(R.id.save_image_btn));
        Bitmap grey = handedBack(splash);
        int p = grey.getPixel(grey.getWidth() / 2, grey.getHeight() / 2);
        // "Grey" here means red, green and blue are equal within 2 at the centre pixel.
        assertEquals(Color.red(p), Color.green(p), 2);
        assertEquals(Color.green(p), Color.blue(p), 2);
    }

    @Test
    public void blurWipeBlursTheEdgeAndReturnsJustThePhoto() {
        // wiping the sharp layer across the red/blue edge shows the blurred photo there
        Make_Me_Blur_Activity blur = openTool(R.id.tool_blur, Make_Me_Blur_Activity.class);
        // The half-second idle lets the blur screen finish its posted setup before the brush layer
        // is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        FrameLayout frame = blur.findViewById(R.id.frame);
        // The last child of the frame is the topmost view, so the touches go to the brush layer
        // rather than the layers under it.
        View brush = frame.getChildAt(frame.getChildCount() - 1);
        int mid = frame.getHeight() / 2;
        drag(brush, 5, mid, frame.getWidth() - 5, mid);
        clickAndFinishAnimation(blur.findViewById(R.id.okbtn));
        Bitmap blurred = handedBack(blur);
        // The width is twice the height within 2 pixels, which is the picked photo's 2:1 shape.
        assertEquals(blurred.getWidth(), blurred.getHeight() * 2, 2);
        // Alpha 255 down the whole column a quarter of the way across means the result has no
        // transparent padding around the photo.
        for (int y = 0; y < blurred.getHeight(); y++) {
            assertEquals(255, Color.alpha(blurred.getPixel(blurred.getWidth() / 4, y)));
        }
        // On the wiped row the sharpest red step must be less than half of the step on the
        // untouched row 3, where the red/blue edge stays sharp.
        assertTrue(maxStep(blurred, mid) * 2 < maxStep(blurred, 3));
    }

    @Test
    public void focusKeepsTheChosenShapeSharpAndBlursAroundIt() {
        com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.focus.Make_Me_Blur_Activity focus =
                openTool(R.id.tool_focus, com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.focus.Make_Me_Blur_Activity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Choosing shape blur must show the shape list and hide the pip list before a shape can be
        // picked.
        focus.findViewById(R.id.shapeblur).performClick();
        assertTrue(focus.findViewById(R.id.shape_list).isShown());
        assertFalse(focus.findViewById(R.id.pip_list).isShown());
        ((android.widget.AdapterView<?>) focus.findViewById(R.id.shape_scrool_list)).performItemClick(null, 16, 16);
        shadowOf(getMainLooper()).idle();
        focus.findViewById(R.id.okbtn).performClick();
        Bitmap result = handedBack(focus);
        assertEquals(result.getWidth(), result.getHeight() * 2, 2);
        // the shape (a centred circle) keeps the red/blue edge sharp; above it the edge is blurred
        assertTrue(maxStep(result, 3) * 2 < maxStep(result, result.getHeight() / 2));
    }

    @Test
    public void undoWithNothingDrawnSaysSo() {
        Draw_activity draw = openTool(R.id.tool_draw, Draw_activity.class);
        draw.Undo(null);
        // Calling Undo before anything is drawn must show this toast.
        assertEquals("Can't undo more", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveHandsThePhotoToTheShareScreen() {
        hub.findViewById(R.id.editor_save).performClick();
        // The save hands over the same bitmap instance, not a copy.
        assertSame(Main_class.currentBitmap, SharedImageHolder.resultBitmap);
        assertEquals(PhotoShare2.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks a hub button, checks that the queued intent targets the expected tool class, and
     * builds the tool from that intent so it gets the hub's extras. The idle runs work the tool
     * posts during setup.
     */
    private <T extends Activity> T openTool(int button, Class<T> tool) {
        hub.findViewById(button).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(tool, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The tool finished, and the hub shows the bitmap it left in currentBitmap. */
    private Bitmap handedBack(Activity tool) {
        // A tool that has not called finish has not handed back, even if it changed currentBitmap.
        assertTrue(tool.isFinishing());
        assertSame(Main_class.currentBitmap, ((BitmapDrawable) Main_class.mainImage.getDrawable()).getBitmap());
        return Main_class.currentBitmap;
    }

    /**
     * Sends a down event, ten moves 1 ms apart at evenly spaced points, and an up event. From x 5
     * to x 195 on one row, each move advances 19 pixels.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The tools act when the press animation ends. */
    private static void clickAndFinishAnimation(View button) {
        // The one-second idle covers animations driven by the looper clock.
        button.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Animation animation = button.getAnimation();
        // If the animation is still running, the first getTransformation call starts it at the
        // current time and the second, 10 seconds later, runs it past its end, which fires its end
        // listener. The last idle runs whatever that listener posts.
        if (animation != null && !animation.hasEnded()) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            animation.getTransformation(now, new Transformation());
            animation.getTransformation(now + 10_000, new Transformation());
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The largest red change between neighbouring pixels of a row: the sharper the edge, the larger. */
    private static int maxStep(Bitmap bitmap, int y) {
        int max = 0;
        for (int x = 1; x < bitmap.getWidth(); x++) {
            max = Math.max(max, Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y))));
        }
        return max;
    }
}
