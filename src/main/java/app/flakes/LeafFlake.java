/*
 * Moves one leaf sprite vertically with a constant sideways drift, wrapping it around the screen
 * and back to its start column. moveToward pushes it away from a point with a shrinking step and
 * clears the active flag, which callers set through setActive, once the step dies out. All
 * instances draw with one static Paint held at alpha 255.
 */
package app.flakes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Collage_Photo_Editor_Settings_Activity;

import java.util.Random;

public class LeafFlake {
    private Bitmap bitmap;
    int alpha = 255;
    static Paint sharedPaint = new Paint();
    private float x;
    private float y;
    float speed;
    private final float startX;
    private boolean active;
    private final int bottomLimit;
    private float horizontalDrag;
    private float drift;
    private int scaledWidth, scaledHeight;
    private final float fallSpeed;

    /**
     * Arguments are height then width, the reverse of FadingFlake's constructor.
     */
    public LeafFlake(Bitmap bitmap, int screenHeight, int screenWidth) {
        Random random = new Random();
        // Falls 1 to just under 3 pixels per move.
        this.fallSpeed = (random.nextFloat() * 2.0f) + 1.0f;
        // Scale values at or below 0.4 become 0.3, so the scale is either 0.3 or between 0.4 and
        // 0.5.
        float nextFloat = random.nextFloat() * 0.5f;
        if (nextFloat <= 0.4d) {
            nextFloat = 0.3f;
        }
        this.scaledWidth = (int) (bitmap.getWidth() * nextFloat);
        this.scaledHeight = (int) (bitmap.getHeight() * nextFloat);
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = bitmap.getWidth() / 4;
            this.scaledHeight = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.scaledWidth, this.scaledHeight, true);
        this.startX = ((float) screenWidth) * random.nextFloat();
        this.x = this.startX;
        this.y = (float) (-this.bitmap.getHeight());
        this.bottomLimit = screenHeight + this.bitmap.getHeight();
        this.horizontalDrag = 8.0f;
        this.active = false;
        // Sideways drift per move in [-1.5, 1.5).
        this.drift = random.nextFloat() * 3.0f;
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
        sharedPaint.setAlpha(this.alpha);
    }

    public void draw(Canvas canvas, Paint paint) {
        // Drawn 50 pixels left of x, so getX reports a position 50 pixels right of the visible
        // left edge.
        canvas.drawBitmap(this.bitmap, this.x - 50.0f, this.y, sharedPaint);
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

    /**
     * Drift adds up every step, so 1.2 per move puts the leaf 120 pixels from startX after 100
     * moves; wrapping resets both y and x, so the sideways travel starts over.
     */
    public void move(boolean down) {
        if (down) {
            this.y += this.fallSpeed;
            this.x += this.drift;
            if (this.y >= ((float) this.bottomLimit)) {
                this.y = (float) (-this.bitmap.getHeight());
                this.x = this.startX;
                return;
            }
            return;
        }
        this.y -= this.fallSpeed;
        this.x += this.drift;
        if (this.y <= ((float) (-this.bitmap.getHeight()))) {
            this.y = (float) this.bottomLimit;
            this.x = this.startX;
        }
    }

    /**
     * Same decaying push as the other flakes: step 8 scaled by 0.9 each call until it falls below
     * 1, then reset to 8 with active cleared.
     */
    public void moveToward(float targetX, float targetY) {
        float width = this.x + (((float) this.bitmap.getWidth()) / 2.0f);
        float height = this.y + (((float) this.bitmap.getHeight()) / 2.0f);
        if (width <= targetX) {
            this.x -= this.horizontalDrag;
            if (height <= targetY) {
                this.y -= this.horizontalDrag;
            } else {
                this.y += this.horizontalDrag;
            }
        } else {
            this.x += this.horizontalDrag;
            if (height <= targetY) {
                this.y -= this.horizontalDrag;
            } else {
                this.y += this.horizontalDrag;
            }
        }
        this.horizontalDrag = (float) (((double) this.horizontalDrag) * 0.9d);
        if (this.horizontalDrag < 1.0f) {
            this.horizontalDrag = 8.0f;
            this.active = false;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void loadSpeedSetting() {
        this.speed = Collage_Photo_Editor_Settings_Activity.layoutO;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
