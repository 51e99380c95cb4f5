/*
 * Animates one sprite that moves vertically, wraps around the screen and fades according to its
 * height. The constructor picks a random speed, scale and start column; move shifts the flake up
 * or down, and moveToward pushes it away from a point with a step that shrinks each call. Alpha
 * lives on a static Paint shared by every instance, so updateAlpha must run right before each
 * drawBitmap, as draw does, or a flake would show another flake's alpha.
 */
package app.flakes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Collage_Photo_Editor_Settings_Activity;

import java.util.Random;

public class FadingFlake {
    int minSpeed = 60;
    int maxSpeed = 150;
    private Bitmap bitmap;
    /**
     * Direction from the last move call, false until move runs; updateAlpha picks its fade table
     * from it.
     */
    private boolean movingDown;
    /**
     * One Paint for all FadingFlake objects; whichever flake last called updateAlpha decides the
     * alpha the next draw uses.
     */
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

    public FadingFlake(Bitmap bitmap, int screenWidth, int screenHeight) {
        Random random = new Random();
        // nextInt(91) gives 0..90, plus 1 plus minSpeed, so pixels per move fall in 61..151.
        this.fallSpeed = (float) (random.nextInt((this.maxSpeed - this.minSpeed) + 1) + 1 + this.minSpeed);
        // Scale in [0, 0.5), raised to 0.1 when at or below 0.1; a 200-pixel bitmap ends up 20 to
        // just under 100 pixels wide.
        float nextFloat = random.nextFloat() * 0.5f;
        if (nextFloat <= 0.1d) {
            nextFloat = 0.1f;
        }
        this.scaledWidth = (int) (bitmap.getWidth() * nextFloat);
        this.scaledHeight = (int) (bitmap.getHeight() * nextFloat);
        // Very small sources can round to zero: a 5-pixel-wide bitmap at 0.1 gives 0, so it falls
        // back to a quarter, 5 / 4 = 1.
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = bitmap.getWidth() / 4;
            this.scaledHeight = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.scaledWidth, this.scaledHeight, true);
        this.startX = (((float) screenWidth) * random.nextFloat()) + 1.0f;
        this.x = this.startX;
        this.y = (float) (-this.bitmap.getHeight());
        // Adding the sprite height lets the flake leave the bottom edge fully before move wraps it
        // to the top.
        this.bottomLimit = screenHeight + this.bitmap.getHeight();
        this.horizontalDrag = 8.0f;
        this.active = false;
        // Drift in [0, 3) folded to [-1.5, 1.5) by subtracting 3 from values of 1.5 or more.
        this.drift = random.nextFloat() * 3.0f;
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
        sharedPaint.setAlpha(255);
    }

    public void draw(Canvas canvas, Paint paint) {
        // Sets this flake's alpha on the shared paint just before drawing with it.
        updateAlpha();
        canvas.drawBitmap(this.bitmap, this.x, this.y, sharedPaint);
    }

    /**
     * x stays fixed; downward steps wrap to just above the top once y reaches bottomLimit, upward
     * steps wrap to bottomLimit once the sprite is fully above the top.
     */
    public void move(boolean down) {
        this.movingDown = down;
        if (down) {
            this.y += this.fallSpeed;
            updateAlpha();
            if (this.y >= ((float) this.bottomLimit)) {
                this.y = (float) (-this.bitmap.getHeight());
                return;
            }
            return;
        }
        this.y -= this.fallSpeed;
        updateAlpha();
        if (this.y <= ((float) (-this.bitmap.getHeight()))) {
            this.y = (float) this.bottomLimit;
        }
    }

    /**
     * Compares the sprite centre with the target and steps both axes away from it: with drag 8,
     * centre (100, 100) and target (200, 50), x goes to 92 and y to 108. Drag shrinks by 0.9 per
     * call and drops below 1 on the 20th call, when it resets to 8 and the flake is marked
     * inactive.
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
        updateAlpha();
        this.horizontalDrag = (float) (((double) this.horizontalDrag) * 0.9d);
        if (this.horizontalDrag < 1.0f) {
            this.horizontalDrag = 8.0f;
            this.active = false;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    // Sets the shared paint's alpha from the flake's vertical position and direction.
    public void updateAlpha() {
        // Thresholds are integer fractions of bottomLimit; with 1200, y up to 600 gives 255, up to
        // 800 gives 190, up to 900 gives 150, up to 960 gives 125, up to 1000 gives 100, and
        // anything lower reaches the final else and gets 0.
        if (this.movingDown) {
            if (this.y <= ((float) (this.bottomLimit / 2))) {
                sharedPaint.setAlpha(255);
                return;
            } else if (this.y > ((float) (this.bottomLimit / 2)) && this.y <= ((float) ((this.bottomLimit * 2) / 3))) {
                sharedPaint.setAlpha(190);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 2) / 3)) && this.y <= ((float) ((this.bottomLimit * 3) / 4))) {
                sharedPaint.setAlpha(150);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 3) / 4)) && this.y <= ((float) ((this.bottomLimit * 4) / 5))) {
                sharedPaint.setAlpha(125);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 4) / 5)) && this.y <= ((float) ((this.bottomLimit * 5) / 6))) {
                sharedPaint.setAlpha(100);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 5) / 6)) && this.y <= ((float) ((this.bottomLimit * 5) / 7))) {
                sharedPaint.setAlpha(75);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 6) / 7)) && this.y <= ((float) ((this.bottomLimit * 5) / 8))) {
                sharedPaint.setAlpha(50);
                return;
            } else if (this.y > ((float) ((this.bottomLimit * 7) / 8)) && this.y <= ((float) ((this.bottomLimit * 5) / 9))) {
                sharedPaint.setAlpha(25);
                return;
            } else {
                sharedPaint.setAlpha(0);
                return;
            }
        } else if (this.y >= ((float) (this.bottomLimit / 2))) {
            sharedPaint.setAlpha(255);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 2)) && this.y >= ((float) (this.bottomLimit / 3))) {
            sharedPaint.setAlpha(190);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 3)) && this.y >= ((float) (this.bottomLimit / 4))) {
            sharedPaint.setAlpha(170);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 4)) && this.y >= ((float) (this.bottomLimit / 5))) {
            sharedPaint.setAlpha(150);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 5)) && this.y >= ((float) (this.bottomLimit / 6))) {
            sharedPaint.setAlpha(125);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 6)) && this.y >= ((float) (this.bottomLimit / 7))) {
            sharedPaint.setAlpha(100);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 7)) && this.y >= ((float) (this.bottomLimit / 8))) {
            sharedPaint.setAlpha(75);
            return;
        } else if (this.y < ((float) (this.bottomLimit / 8)) && this.y >= ((float) (this.bottomLimit / 9))) {
            sharedPaint.setAlpha(50);
            return;
        } else if (this.y >= ((float) (this.bottomLimit / 9)) || this.y < ((float) (this.bottomLimit / 10))) {
            sharedPaint.setAlpha(0);
            return;
        } else {
            sharedPaint.setAlpha(25);
            return;
        }
    }

    /**
     * Copies the settings activity's static layoutO into speed.
     */
    public void loadSpeedSetting() {
        this.speed = Collage_Photo_Editor_Settings_Activity.layoutO;
    }
}
