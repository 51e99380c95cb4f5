/*
 * Moves one sprite vertically with sideways drift, wrapping at the screen edges and resetting to
 * its start column, and pushes it away from a point through moveToward with a decaying step that
 * ends by clearing the active flag. Unlike the other flakes it keeps no Paint and draws with null,
 * so no alpha is applied beyond the bitmap's own.
 */
package app.flakes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Collage_Photo_Editor_Settings_Activity;

import java.util.Random;

public class SpinFlake {
    private Bitmap bitmap;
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
     * Height comes before width in the arguments.
     */
    public SpinFlake(Bitmap bitmap, int screenHeight, int screenWidth) {
        Random random = new Random();
        // Falls 1 to just under 11 pixels per move.
        this.fallSpeed = (random.nextFloat() * 10.0f) + 1.0f;
        // Scale in [0, 0.2), raised to 0.1 only when at or below 0.01, so it is 0.1 or between
        // 0.01 and 0.2.
        float nextFloat = random.nextFloat() * 0.2f;
        if (nextFloat <= 0.01d) {
            nextFloat = 0.1f;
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
        // Drift starts in [0, 9); values of 1.5 or more lose 3, so the result lies in [-1.5, 6),
        // for example 7.0 becomes 4.0, which biases motion to the right.
        this.drift = random.nextFloat() * 9.0f;
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Half sizes use integer division before conversion, so a 15-pixel width adds 7; the
        // bitmap's top-left lands at about the centre point moveToward measures from.
        float width = this.x + ((float) (this.bitmap.getWidth() / 2));
        float height = this.y + ((float) (this.bitmap.getHeight() / 2));
        canvas.drawBitmap(this.bitmap, width, height, null);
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
     * Downward moves wrap to just above the top at bottomLimit, upward ones to bottomLimit once
     * fully above the top; both restore startX.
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
