/*
 * Moves one snowflake sprite vertically with sideways drift from a start column in the middle
 * third of the screen, wrapping at the edges and resetting x on each wrap. moveToward pushes it
 * away from a point with a step that shrinks away and then clears the active flag set through
 * setActive.
 */
package app.flakes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Collage_Photo_Editor_Settings_Activity;

import java.util.Random;

public class SnowFlake {
    private Bitmap bitmap;
    int alpha = 255;
    static Paint sharedPaint = new Paint();
    private float x;
    private float y;
    float speed;
    private final float fallSpeed;
    private final float startX;
    private boolean active;
    private final int bottomLimit;
    private float horizontalDrag;
    private float drift;
    private int scaledWidth, scaledHeight;

    /**
     * The int parameter y is a height used only for bottomLimit; inside the constructor it hides
     * the y field, which is why the position is written as this.y.
     */
    public SnowFlake(Bitmap srcBitmap, int y, int screenWidth) {
        Random rand = new Random();
        // Falls 1 to just under 4 pixels per move.
        fallSpeed = rand.nextFloat() * 3 + 1;
        // Scale is 0.2 when the random value is at or below 0.3, otherwise between 0.3 and 0.4.
        float scaleFactor = rand.nextFloat() * 0.4f;
        if (scaleFactor <= 0.3)
            scaleFactor = 0.2f;
        scaledWidth = (int) (srcBitmap.getWidth() * scaleFactor);
        scaledHeight = (int) (srcBitmap.getHeight() * scaleFactor);
        if ((scaledWidth == 0) || (scaledHeight == 0)) {
            scaledWidth = srcBitmap.getWidth() / 4;
            scaledHeight = srcBitmap.getHeight() / 4;
        }
        // The sprite is half the scaled size: a 100-pixel source at 0.2 gives 20, then 10 pixels.
        this.bitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth / 2,
                scaledHeight / 2, true);
        // screenWidth / 3 is integer division; with width 900 the start column lies in [300, 600).
        startX = (screenWidth / 3) + rand.nextFloat() * screenWidth / 3.0f;
        x = startX;
        this.y = -bitmap.getHeight();
        this.bottomLimit = y + bitmap.getHeight();
        this.horizontalDrag = 8.0f;
        this.active = false;
        // Drift in [0, 3) folded to [-1.5, 1.5).
        float offset = 1.5f;
        this.drift = rand.nextFloat() * (offset * 2);
        if (this.drift >= offset) {
            this.drift -= (offset * 2);
        }
        sharedPaint.setAlpha(alpha);
    }

    public void draw(Canvas c, Paint p) {
        c.drawBitmap(this.bitmap, this.x - 50, this.y, sharedPaint);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void move(boolean down) {
        if (down) {
            this.y += fallSpeed;
            x += this.drift;
            if (this.y >= this.bottomLimit) {
                this.y = -bitmap.getHeight();
                x = this.startX;

            }
        } else {
            this.y -= fallSpeed;
            x += this.drift;
            if (this.y <= -bitmap.getHeight()) {
                this.y = this.bottomLimit;
                x = this.startX;

            }
        }
    }

    /**
     * Parameters x and y are the target and hide the fields, so this.x and this.y are the flake's
     * own position.
     */
    public void moveToward(float x, float y) {
        float xCenter = this.x + ((float) bitmap.getWidth() / 2.0f);
        float yCenter = this.y + ((float) bitmap.getHeight() / 2.0f);
        if (xCenter <= x) {
            this.x -= horizontalDrag;
            if (yCenter <= y) {
                this.y -= horizontalDrag;
            } else {
                this.y += horizontalDrag;
            }
        } else {
            this.x += horizontalDrag;
            if (yCenter <= y) {
                this.y -= horizontalDrag;
            } else {
                this.y += horizontalDrag;
            }
        }
        horizontalDrag *= 0.9;
        if (horizontalDrag < 1) {
            horizontalDrag = 8;
            active = false;
        }
    }

    public boolean isActive() {
        return active;
    }

    public void loadSpeedSetting() {
        speed = Collage_Photo_Editor_Settings_Activity.layoutO;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
