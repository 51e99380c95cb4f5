package sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker: the picture of a StickerComponentInfo in a box that is moved, rotated and
 * resized by touch (see StickerFrame), and that can be recoloured.
 */
public class ColorChangeHolder extends StickerFrame {

    /** What the editors hear from an image sticker. */
    public interface ColorChangeListener {
        void onTouchDown(View view);
        void onTouchMove(View view);
        void onTouchUp(View view);
        void onScaleDown(View view);
        void onScaleMove(View view);
        void onScaleUp(View view);
        void onRotateDown(View view);
        void onRotateMove(View view);
        void onRotateUp(View view);
    }

    private final ImageView imageView;
    private ColorChangeListener listener;
    /**
     * areaWidth/areaHeight are used only for centring. containerWidth/containerHeight are used
     * only for clamping.
     */
    private float areaWidth, areaHeight;
    private int containerWidth, containerHeight;
    private StickerComponentInfo info;

    public ColorChangeHolder(Context context) {
        super(context, new ImageView(context));
        // content is the ImageView handed to super, so this cast always holds.
        imageView = (ImageView) content;
        // FIT_CENTER keeps the picture's aspect ratio inside the box.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same single listener as setColorChangeListener, so the last one set wins.
     */
    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /** The area the sticker is centred in when its info gives no position (0,0). */
    public void setMainLayoutSize(float width, float height) {
        areaWidth = width;
        areaHeight = height;
    }

    /**
     * This, setCenter and setPosition all set the centring area, not a position.
     */
    public void setScreenSize(float width, float height) {
        setMainLayoutSize(width, height);
    }

    public void setCenter(float width, float height) {
        setMainLayoutSize(width, height);
    }

    public void setPosition(float width, float height) {
        setMainLayoutSize(width, height);
    }

    /** The container's size: a new sticker is kept inside it. */
    public void setFrameSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
    }

    /**
     * Both setCanvasSize and setSize set the clamping container.
     */
    public void setCanvasSize(int width, int height) {
        setFrameSize(width, height);
    }

    public void setSize(int width, int height) {
        setFrameSize(width, height);
    }

    /** Shows info's picture at its place, size, rotation, opacity and tint. */
    public void setComponentInfo(StickerComponentInfo info) {
        this.info = info;
        float left = info.x, top = info.y;
        // (0,0) counts as "no position", so a sticker meant for the top-left corner is centred
        // when an area is known. For example, area 1080x1920 with a 200x200 sticker gives left
        // 440, top 860.
        if (left == 0 && top == 0 && areaWidth > 0 && areaHeight > 0) {
            left = (areaWidth - info.width) / 2f;
            top = (areaHeight - info.height) / 2f;
        }
        // Keeps the content inside the container. For example, container 1000, width 300 and left
        // 800 gives left 700. A sticker wider than the container gets left 0.
        if (containerWidth > 0) left = Math.max(0, Math.min(left, containerWidth - info.width));
        if (containerHeight > 0) top = Math.max(0, Math.min(top, containerHeight - info.height));
        place(left, top, info.width, info.height, info.rotation);
        imageView.setImageBitmap(info.bitmap);
        // Opacity 0 counts as unset and shows fully opaque. Values above 255 are capped.
        imageView.setImageAlpha(info.opacity > 0 ? Math.min(255, info.opacity) : 255);
        // Runs after info is stored, so setColor writes the tint back into it.
        setColor(info.color);
    }

    /** Tints the picture with color; 0 (or a fully transparent colour) removes the tint. */
    public void setColor(int color) {
        // Keeps info in step, so applying the same info again keeps the tint.
        if (info != null) info.color = color;
        // Alpha 0 includes color 0, so an untinted info clears an earlier filter. SRC_ATOP paints
        // the tint only over the picture's own pixels and keeps its shape.
        if (Color.alpha(color) == 0) imageView.clearColorFilter();
        else imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public boolean getBorderVisbilty() {
        return getBorderVisibility();
    }

    @Override
    void dispatch(int event) {
        // Without a listener, moving, scaling and rotating still happen. Only the reports are
        // dropped.
        if (listener == null) return;
        switch (event) {
            case TOUCH_DOWN: listener.onTouchDown(this); break;
            case TOUCH_MOVE: listener.onTouchMove(this); break;
            case TOUCH_UP: listener.onTouchUp(this); break;
            case SCALE_DOWN: listener.onScaleDown(this); break;
            case SCALE_MOVE: listener.onScaleMove(this); break;
            case SCALE_UP: listener.onScaleUp(this); break;
            case ROTATE_DOWN: listener.onRotateDown(this); break;
            case ROTATE_MOVE: listener.onRotateMove(this); break;
            case ROTATE_UP: listener.onRotateUp(this); break;
        }
    }
}
