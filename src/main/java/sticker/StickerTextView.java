package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A text sticker: one line of text that fills its box, drawn with the font, colour, opacity,
 * outline, shadow and background of a CollageHelper. The box is moved, rotated and resized by
 * touch (see StickerFrame); the text is refitted to the box on every resize.
 */
public class StickerTextView extends StickerFrame {

    /** What the editors hear from a text sticker (and, under the same names, from ColorChangeHolder). */
    public interface TextStickerListener {
        void onTouchDown(View view);
        void onTouchMove(View view);
        void onTouchUp(View view);
        void onScaleDown(View view);
        void onScaleMove(View view);
        void onScaleUp(View view);
        void onRotateDown(View view);
        void onRotateMove(View view);
        void onRotateUp(View view);
        /** The sticker was double-tapped (it selects itself first). */
        default void onTextAction() {
        }
        /** The sticker was deleted with its delete handle. */
        default void onHideTextPanel() {
        }
    }

    private final FittedTextView textView;
    private TextStickerListener listener;
    private CollageHelper textInfo = new CollageHelper();

    public StickerTextView(Context context) {
        super(context, new FittedTextView(context));
        textView = (FittedTextView) content;
    }

    public void setTextStickerListener(TextStickerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows info's text and style. Unless keepPlacement, the box also takes info's position,
     * size and rotation.
     */
    public void setTextInfo(CollageHelper info, boolean keepPlacement) {
        textInfo = info.copy();
        if (!keepPlacement) place(info.posX, info.posY, info.width, info.height, info.rotation);
        textView.setText(info.text);
        setTextFont(info.fontName);
        setTextColor(info.textColor);
        textView.setLetterSpacing(info.letterSpacing);
        textView.setLineSpacing(info.lineSpacing, 1f);
        textView.strokeWidth = info.strokeWidth;
        textView.strokeColor = info.outlineColor;
        textView.fit();
        int gravity = "1".equals(info.textAlignment) ? Gravity.START : "2".equals(info.textAlignment) ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        applyBackground();
        setTextShadowProg(info.shadowProgress > 0 ? info.shadowProgress : info.shadowRadius);
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        int alpha = Math.round(Math.max(0, Math.min(100, textInfo.textAlpha)) * 2.55f);
        textView.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** fontName is a file under assets/fonts; an empty or missing one keeps the default font. */
    public void setTextFont(String fontName) {
        textInfo.fontName = fontName;
        Typeface typeface = Typeface.DEFAULT;
        if (fontName != null && fontName.length() > 0) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        textView.setTypeface(typeface);
        textView.fit();
    }

    /** A shadow of this radius in px, offset by the info's shadow offset; 0 removes it. */
    public void setTextShadowProg(int progress) {
        textInfo.shadowProgress = progress;
        textView.setShadowLayer(progress, textInfo.shadowOffset, textInfo.shadowOffset,
                progress > 0 ? textInfo.shadowColor : Color.TRANSPARENT);
    }

    private void applyBackground() {
        int resId = 0;
        if (textInfo.bgDrawable != null && !"0".equals(textInfo.bgDrawable)) {
            resId = getResources().getIdentifier(textInfo.bgDrawable, "drawable", getContext().getPackageName());
        }
        if (resId != 0) {
            textView.setBackgroundResource(resId);
            textView.getBackground().mutate().setAlpha(textInfo.bgAlpha);
        } else if (textInfo.bgAlpha > 0) {
            textView.setBackgroundColor(Color.argb(textInfo.bgAlpha, Color.red(textInfo.bgColor), Color.green(textInfo.bgColor), Color.blue(textInfo.bgColor)));
        } else {
            // No background of its own: an earlier one gives way to the border, or to nothing.
            super.setBorderVisibility(getBorderVisibility());
        }
    }

    @Override
    public void setBorderVisibility(boolean visible) {
        super.setBorderVisibility(visible);
        // The text background and the border share the content view.
        if (!visible && textInfo != null) applyBackground();
    }

    @Override
    void onDeleted() {
        if (listener != null) listener.onHideTextPanel();
    }

    @Override
    void onDoubleTapped() {
        setBorderVisibility(true);
        if (listener != null) listener.onTextAction();
    }

    @Override
    void dispatch(int event) {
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

    /** One line of text sized to fill its box, with an optional outline drawn under the fill. */
    static class FittedTextView extends TextView {
        int strokeWidth;
        int strokeColor = Color.BLACK;
        private boolean drawingStroke;

        FittedTextView(Context context) {
            super(context);
            setSingleLine(true);
            setIncludeFontPadding(false);
        }

        void fit() {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            if (width <= 0 || height <= 0) return;
            Paint paint = new Paint(getPaint());
            float size = height * 0.8f;
            paint.setTextSize(size);
            float textWidth = paint.measureText(getText().toString()) + strokeWidth * 2;
            if (textWidth > width) size = size * width / textWidth;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, size));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            post(this::fit);
        }

        @Override
        protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            fit();
        }

        @Override
        public void invalidate() {
            if (!drawingStroke) super.invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (strokeWidth > 0) {
                // Draws the text once as an outline in the stroke colour, then the fill over it.
                drawingStroke = true;
                int fill = getCurrentTextColor();
                Paint paint = getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                setTextColor(strokeColor);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(fill);
                drawingStroke = false;
            }
            super.onDraw(canvas);
        }
    }
}
