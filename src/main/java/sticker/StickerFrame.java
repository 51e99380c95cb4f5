/*
 * The body and the handles each track their own gesture. A body drag adds the change in raw screen
 * coordinates to the box's position. A handle drag works from the centre, distance, angle and size
 * captured on its ACTION_DOWN, so each handle gesture must begin with a down event. place() sets
 * the box size as the content size plus one handleSize in each dimension, and onHandleTouch
 * resizes only through place().
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

/**
 * The box shared by StickerTextView and ColorChangeHolder: a content view inside a dashed
 * border with a delete, a rotate and a scale handle. Dragging the body moves it, the rotate
 * handle turns it about its centre and the scale handle resizes it about its centre. Each
 * gesture is reported through dispatch(), which the subclasses pass on to their listener.
 */
abstract class StickerFrame extends RelativeLayout {
    /**
     * Codes passed to dispatch; subclasses switch on these exact values.
     */
    static final int TOUCH_DOWN = 0, TOUCH_MOVE = 1, TOUCH_UP = 2;
    static final int SCALE_DOWN = 3, SCALE_MOVE = 4, SCALE_UP = 5;
    static final int ROTATE_DOWN = 6, ROTATE_MOVE = 7, ROTATE_UP = 8;

    /**
     * 24dp in px; the box is this much larger than its content in each dimension, because the
     * content has half of it as margin on every side.
     */
    final int handleSize;
    final View content;
    final ImageView deleteHandle, rotateHandle, scaleHandle;
    private final GradientDrawable border = new GradientDrawable();
    private boolean borderVisible;

    private float lastRawX, lastRawY;
    /**
     * A snapshot taken on the handle's down; each move is computed from it rather than from the
     * previous move, so rounding does not pile up.
     */
    private float centerX, centerY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;
    private final GestureDetector doubleTapDetector;

    StickerFrame(Context context, View content) {
        super(context);
        this.content = content;
        handleSize = DimensionUtils.dpToPx(context, 24);

        border.setColor(Color.TRANSPARENT);
        // A 1dp white dashed line with 4dp dashes and 2dp gaps.
        border.setStroke(DimensionUtils.dpToPx(context, 1), Color.WHITE,
                DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 2));

        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half a handle of margin puts the content's corners at the handles' centres, so each
        // handle sits half outside the content.
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(content, contentParams);

        deleteHandle = addHandle(R.drawable.sticker_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = addHandle(R.drawable.sticker_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = addHandle(R.drawable.sticker_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        // Detaches this box from its parent before calling onDeleted, so subclasses react to a
        // view that is already removed.
        deleteHandle.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
            onDeleted();
        });
        rotateHandle.setOnTouchListener((v, event) -> onHandleTouch(event, false));
        scaleHandle.setOnTouchListener((v, event) -> onHandleTouch(event, true));

        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapped();
                return true;
            }
        });
        // Starts unselected: no border, and the handles are GONE.
        setBorderVisibility(false);
    }

    private ImageView addHandle(int drawable, int horizontalRule, int verticalRule) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    abstract void dispatch(int event);

    void onDeleted() {
    }

    void onDoubleTapped() {
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        content.setBackground(visible ? border : null);
        int handles = visible ? View.VISIBLE : View.GONE;
        deleteHandle.setVisibility(handles);
        rotateHandle.setVisibility(handles);
        scaleHandle.setVisibility(handles);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /** Places the box with its content area at left/top and of width x height. */
    void place(float left, float top, int width, int height, float rotation) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the box is attached it has no layout params, so plain ones are created.
        if (params == null) params = new ViewGroup.LayoutParams(width + handleSize, height + handleSize);
        params.width = width + handleSize;
        params.height = height + handleSize;
        setLayoutParams(params);
        // Shifted by half a handle so that the content's top-left, not the box's, lands at
        // left/top; for example, handleSize 48 and left 100 put the box at x 76.
        setX(left - handleSize / 2f);
        setY(top - handleSize / 2f);
        setRotation(rotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sees every event first, so a double tap is noticed while drags still move the box.
        doubleTapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dispatch(TOUCH_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen coordinates because the view's own coordinates shift as it
                // moves; for example, raw x going from 290 to 300 adds 10 to getX.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dispatch(TOUCH_MOVE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dispatch(TOUCH_UP);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean onHandleTouch(MotionEvent event, boolean scale) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                // The box's centre on screen is the parent's screen position plus this box's
                // position plus half its size.
                centerX = location[0] + getX() + getWidth() / 2f;
                centerY = location[1] + getY() + getHeight() / 2f;
                float dx = event.getRawX() - centerX, dy = event.getRawY() - centerY;
                // Clamped to 1px, so the scale factor never divides by zero when the press lands
                // on the centre.
                startDistance = Math.max(1f, (float) Math.hypot(dx, dy));
                startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                startRotation = getRotation();
                // The content size, without the handle margin that place() adds back.
                startWidth = getWidth() - handleSize;
                startHeight = getHeight() - handleSize;
                dispatch(scale ? SCALE_DOWN : ROTATE_DOWN);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - centerX, dy = event.getRawY() - centerY;
                if (scale) {
                    // For example, a press 100px from the centre that is now 150px away gives
                    // factor 1.5, so 200x100 content becomes 300x150; each side stays at least
                    // handleSize.
                    float factor = (float) Math.hypot(dx, dy) / startDistance;
                    int width = Math.max(handleSize, Math.round(startWidth * factor));
                    int height = Math.max(handleSize, Math.round(startHeight * factor));
                    int[] location = new int[2];
                    ((View) getParent()).getLocationOnScreen(location);
                    // Turns the saved screen centre back into parent coordinates, so the box grows
                    // or shrinks around the same centre.
                    place(centerX - location[0] - width / 2f, centerY - location[1] - height / 2f, width, height, getRotation());
                    dispatch(SCALE_MOVE);
                } else {
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // Adds the change in the finger's angle around the centre to the rotation at
                    // the down; for example, a start of 30° with the finger moving from 0° to 45°
                    // gives 75°.
                    setRotation(startRotation + angle - startAngle);
                    dispatch(ROTATE_MOVE);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dispatch(scale ? SCALE_UP : ROTATE_UP);
                return true;
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }
}
