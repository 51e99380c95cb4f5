/*
 * Robolectric tests for the text and image sticker views on a bare FrameLayout canvas inside a
 * plain Activity. addText builds a text sticker from a CollageHelper the same way the editors'
 * text dialog does, and attaches a listener that records each event name in heard. layout() forces
 * a 480x800 measure and layout so sizes and positions can be read without waiting on the looper.
 * touch() feeds synthetic events straight to a view. The mdpi qualifier makes 1 dp equal 1 px, so
 * the expected pixel sizes can be written as plain numbers.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The text and image stickers: the sticker box as the editors build it, moved and resized by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StickerTextViewTest {

    /**
     * Rebuilt in setUp for every test, so no sticker carries over between tests.
     */
    private FrameLayout canvas;
    /**
     * Event names in arrival order; the tests compare it as a string such as "[down, move, up]".
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new FrameLayout(activity);
        activity.setContentView(canvas);
    }

    private StickerTextView addText(String text) {
        // What the editors' text dialog does with accepted text: a 150x60 dp box at 0,0.
        CollageHelper info = new CollageHelper();
        info.setPosX(0);
        info.setPosY(0);
        // With the mdpi qualifier this is 150 px, the text width the first test expects.
        info.setWidth(DimensionUtils.dpToPx(canvas.getContext(), 150));
        info.setHeight(DimensionUtils.dpToPx(canvas.getContext(), 60));
        info.setText(text);
        info.setFontName("no-such-font.ttf");
        // -1 is 0xFFFFFFFF, opaque white.
        info.setTextColor(-1);
        StickerTextView sticker = new StickerTextView(canvas.getContext());
        canvas.addView(sticker);
        sticker.setTextInfo(info, false);
        sticker.setTextStickerListener(new StickerTextView.TextStickerListener() {
            public void onTouchDown(View v) { heard.add("down"); }
            public void onTouchMove(View v) { heard.add("move"); }
            public void onTouchUp(View v) { heard.add("up"); }
            public void onScaleDown(View v) { heard.add("scaleDown"); }
            public void onScaleMove(View v) { }
            public void onScaleUp(View v) { heard.add("scaleUp"); }
            public void onRotateDown(View v) { }
            public void onRotateMove(View v) { }
            public void onRotateUp(View v) { }
            @Override public void onHideTextPanel() { heard.add("deleted"); }
        });
        sticker.setBorderVisibility(true);
        // Without this pass the sticker and its text view would still report zero width and
        // height.
        layout();
        return sticker;
    }

    private void layout() {
        // EXACTLY specs fix the canvas at 480x800 no matter what the window would give it.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 480, 800);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is sent straight to the view, so x and y are read as the view's own
        // coordinates; recycle returns it to the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void textStickerShowsTheTextInItsBoxAndFollowsADrag() {
        StickerTextView sticker = addText("Hello world");
        TextView text = (TextView) sticker.content;
        assertEquals("Hello world", text.getText().toString());
        assertEquals(150, text.getWidth());
        assertEquals(60, text.getHeight());
        float startX = sticker.getX(), startY = sticker.getY();

        touch(sticker, MotionEvent.ACTION_DOWN, 50, 30);
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 70);
        touch(sticker, MotionEvent.ACTION_UP, 80, 70);

        // The drag goes from (50,30) to (80,70), so the sticker moves by the same 30 and 40.
        assertEquals(startX + 30, sticker.getX(), 0.01f);
        assertEquals(startY + 40, sticker.getY(), 0.01f);
        assertEquals("[down, move, up]", heard.toString());
    }

    @Test
    public void scaleHandleResizesAboutTheCentreAndTheTextIsRefitted() {
        StickerTextView sticker = addText("Hello world");
        TextView text = (TextView) sticker.content;
        float centreX = sticker.getX() + sticker.getWidth() / 2f, centreY = sticker.getY() + sticker.getHeight() / 2f;
        int[] canvasOnScreen = new int[2];
        canvas.getLocationOnScreen(canvasOnScreen);
        // Adds the canvas's screen offset to turn the sticker centre into screen coordinates for
        // the handle events.
        float rawX = canvasOnScreen[0] + centreX, rawY = canvasOnScreen[1] + centreY;
        float sizeBefore = text.getTextSize();

        // Drag the handle from 100 px right of the centre to 200 px right of it: twice the size.
        touch(sticker.scaleHandle, MotionEvent.ACTION_DOWN, rawX + 100, rawY);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, rawX + 200, rawY);
        touch(sticker.scaleHandle, MotionEvent.ACTION_UP, rawX + 200, rawY);
        // A fresh layout applies the new size, and fit() is then called directly so the text size
        // matches the larger box.
        layout();
        ((StickerTextView.FittedTextView) text).fit();

        // The box doubles from 150x60 to 300x120, the same factor as the handle's distance from
        // the centre.
        assertEquals(300, text.getWidth());
        assertEquals(120, text.getHeight());
        // The 0.5 tolerance allows for integer rounding of the laid-out size and position.
        assertEquals(centreX, sticker.getX() + sticker.getWidth() / 2f, 0.5f);
        assertEquals(centreY, sticker.getY() + sticker.getHeight() / 2f, 0.5f);
        assertTrue(text.getTextSize() > sizeBefore);
        assertEquals("[scaleDown, scaleUp]", heard.toString());
    }

    @Test
    public void deleteHandleRemovesTheStickerAndTellsTheEditor() {
        StickerTextView sticker = addText("Bye");

        // The click alone must remove the sticker from the canvas and report "deleted".
        sticker.deleteHandle.performClick();

        assertEquals(0, canvas.getChildCount());
        assertEquals("[deleted]", heard.toString());
    }

    @Test
    public void aStyleWithoutBackgroundClearsTheEarlierOne() {
        StickerTextView sticker = addText("Hi");
        CollageHelper info = new CollageHelper();
        info.setText("Hi");
        info.setBgColor(Color.RED);
        info.setBgAlpha(255);
        // The same info object is reused, so the only change between the two calls is the
        // background alpha.
        sticker.setTextInfo(info, true);
        assertTrue(sticker.content.getBackground() instanceof ColorDrawable);

        info.setBgAlpha(0);
        sticker.setTextInfo(info, true);
        // Alpha 0 must take away the earlier red ColorDrawable, not leave it in place.
        assertFalse(sticker.content.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void imageStickerWithoutPositionIsCentredAndRecoloured() {
        StickerComponentInfo info = new StickerComponentInfo();
        info.setX(0f);
        info.setY(0f);
        info.setWidth(140);
        info.setHeight(140);
        info.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ColorChangeHolder holder = new ColorChangeHolder(canvas.getContext());
        // With x and y both 0 the holder is placed in the middle of the 480x600 area: (480-140)/2
        // = 170 and (600-140)/2 = 230, measured at the content corner, which is half a handle in
        // from the holder's own corner.
        holder.setCenter(480, 600);
        holder.setSize(480, 600);
        holder.setComponentInfo(info);
        canvas.addView(holder);
        layout();

        assertEquals((480 - 140) / 2f, holder.getX() + holder.handleSize / 2f, 0.01f);
        assertEquals((600 - 140) / 2f, holder.getY() + holder.handleSize / 2f, 0.01f);
        // A newly added image sticker starts with its border hidden.
        assertFalse(holder.getBorderVisbilty());
        holder.setColor(0xFF00FF00);
        assertTrue(((android.widget.ImageView) holder.content).getColorFilter() != null);
        // Colour 0 must remove the filter that the green colour set.
        holder.setColor(0);
        assertTrue(((android.widget.ImageView) holder.content).getColorFilter() == null);
    }
}
