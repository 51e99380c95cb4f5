/*
 * Shrinks a TextView's text size until its text fits the view's inner width within its line limit.
 * While enabled, text-change and layout-change listeners call applyAutoSize. That method
 * binary-searches sizes between zero and the size captured at construction, clamps the result to
 * the minimum size, and notifies listeners when the size changed. create builds a helper and reads
 * XML attributes; the fluent setters refit at once when a value changes. Disabling removes both
 * listeners and restores the stored original size.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

public class AutoSizeTextHelper {
    /**
     * The constructor converts this to pixels with scaledDensity; for example, 8 × 2.0 gives 16
     * px.
     */
    private static final float DEFAULT_MIN_TEXT_SIZE = 8; // sp
    /**
     * The search stops once the low–high interval is narrower than this many pixels.
     */
    private static final float DEFAULT_PRECISION = 0.5f;

    // @formatter:off
    private float originalTextSize;
    /**
     * Starts false, so the first setEnabled(true) registers the listeners and fits.
     */
    private boolean autoSizeEnabled;
    private float minTextSize;
    private int maxLines;
    /**
     * Upper bound of every search, taken once from the view's text size at construction;
     * setOriginalTextSize does not change it.
     */
    private float maxTextSize;
    private float precision;
    private TextView textView;

    /**
     * True only while fitText runs, so setOriginalTextSize ignores the sizes the fitter itself
     * applies.
     */
    private boolean isApplying;
    private AutoSizeTextWatcher textWatcher;
    private AutoSizeLayoutListener layoutListener;

    /**
     * Scratch paint, copied from the view before each fit, so measuring never alters the view's
     * own paint.
     */
    private TextPaint textPaint;
    /**
     * Created lazily by addListener; while it is null, no notifications are sent.
     */
    private ArrayList listeners;
    // @formatter:on

    public interface AutoSizeListener {
        void onTextSizeChanged(float newSize, float oldSize);
    }
    /**
     * Captures the view's current pixel size as both the restore size and the search ceiling, and
     * the line limit, which is 1 under a single-line transformation.
     */
    private AutoSizeTextHelper(TextView textView) {
        Context context = textView.getContext();
        float sp = context.getResources().getDisplayMetrics().scaledDensity;

        this.textWatcher = new AutoSizeTextWatcher();
        this.layoutListener = new AutoSizeLayoutListener();
        this.textView = textView;
        this.textPaint = new TextPaint();

        setOriginalTextSizeInternal(textView.getTextSize());
        this.maxLines = maxLinesOf(textView);
        this.minTextSize = DEFAULT_MIN_TEXT_SIZE * sp;
        this.maxTextSize = originalTextSize;
        this.precision = DEFAULT_PRECISION;
    }

    /**
     * Refits after every layout change, because the available width depends on the view's bounds.
     */
    private class AutoSizeLayoutListener implements android.view.View.OnLayoutChangeListener {
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            applyAutoSize();
        }
    }

    private class AutoSizeTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            applyAutoSize();
        }

        public void afterTextChanged(Editable s) {}
    }

    /**
     * Keeps listeners in insertion order; a listener added twice is notified twice.
     */
    public AutoSizeTextHelper addListener(AutoSizeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(listener);
        return this;
    }

    /**
     * Compares the size before and after fitting, so listeners hear only real changes.
     */
    private void applyAutoSize() {
        float oldSize = this.textView.getTextSize();
        isApplying = true;
        fitText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        isApplying = false;
        float newSize = this.textView.getTextSize();
        if (newSize != oldSize) notifyListeners(newSize, oldSize);
    }

    private static void fitText(TextView textView, TextPaint targetPaint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        // A non-positive or Integer.MAX_VALUE limit disables fitting, and the view's size is left
        // untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return; // Will not fit text to width.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout the width is zero, so nothing happens until the layout listener
        // fires.
        if (targetWidth <= 0) return;

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        // Measures the transformed text, which is what the view actually draws.
        if (method != null) text = method.getTransformation(text, textView);
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        DisplayMetrics displayMetrics;

        // Falls back to system resources when the view has no context.
        if (context != null) r = context.getResources();
        displayMetrics = r.getDisplayMetrics();
        targetPaint.set(textView.getPaint());
        targetPaint.setTextSize(maxTextSize);
        // Searches only when the text at full size is too wide for one line or wraps past the
        // limit; otherwise the full size stays. For example, a single-line text measuring 260 px
        // at 40 px in a 200 px width triggers the search.
        if ((maxLines == 1 && targetPaint.measureText(text, 0, text.length()) > targetWidth) || countLines(text, targetPaint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            maxTextSize = findFittingSize(text, targetPaint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
        }
        // Applies the result in pixels and raises any search result below minTextSize to that
        // floor.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize < minTextSize ? minTextSize : maxTextSize);
    }

    // Binary search between low and high for the largest size that fits the width and line count
    private static float findFittingSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics metrics) {
        // Each call halves [low, high]. With low 0, high 40 and precision 0.5: mid 20 fits but is
        // narrower than the width, so the next call tries 30 within [20, 40], and so on until the
        // interval is under 0.5 and low is returned.
        float mid = (low + high) / 2;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, metrics));

        StaticLayout layout = null;
        int lineCount = 1;
        // One-line text skips the StaticLayout and is judged only by its measured width.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines shrinks toward low; fewer lines than allowed grows toward high.
        if (lineCount > maxLines) {
            if (high - low < precision) return low;
            return findFittingSize(text, paint, targetWidth, maxLines, low, mid, precision, metrics);
        } else if (lineCount < maxLines) {
            return findFittingSize(text, paint, targetWidth, maxLines, mid, high, precision, metrics);
        }

        // With exactly maxLines lines, the widest line decides whether to shrink or grow.
        float maxWidth;
        if (maxLines == 1) maxWidth = paint.measureText(text, 0, text.length());
        else {
            maxWidth = 0;
            for (int i = 0; i < lineCount; i = i + 1)
                if (layout.getLineWidth(i) > maxWidth) maxWidth = layout.getLineWidth(i);
        }
        if (high - low < precision) return low;
        if (maxWidth > targetWidth) return findFittingSize(text, paint, targetWidth, maxLines, low, mid, precision, metrics);
        if (maxWidth < targetWidth) return findFittingSize(text, paint, targetWidth, maxLines, mid, high, precision, metrics);
        // mid is returned only when the widest line exactly equals the target width.
        return mid;
    }

    /**
     * Reads the AutoFitEditText attributes minTextSize (in pixels), precision and sizeToFit
     * (enabled, default true).
     */
    public static AutoSizeTextHelper create(TextView textView, AttributeSet attrs, int defStyleAttr) {
        AutoSizeTextHelper helper = new AutoSizeTextHelper(textView);
        boolean autoSizeEnabled = true;
        if (attrs != null) {
            Context context = textView.getContext();
            // The current floor, truncated to whole pixels, is the default for the XML dimension.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFitEditText, defStyleAttr, 0);
            autoSizeEnabled = typedArray.getBoolean(R.styleable.AutoFitEditText_sizeToFit, true);
            minTextSize = typedArray.getDimensionPixelSize(R.styleable.AutoFitEditText_minTextSize, minTextSize);
            precision = typedArray.getFloat(R.styleable.AutoFitEditText_precision, precision);
            typedArray.recycle();
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize).setPrecision(precision);
        }
        // Registers the listeners and fits only if the attribute, or its default of true, enables
        // it.
        helper.setEnabled(autoSizeEnabled);
        return helper;
    }

    public float getPrecision() {
        return precision;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (listeners == null) return;
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            AutoSizeListener listener = (AutoSizeListener) iterator.next();
            listener.onTextSizeChanged(newSize, oldSize);
        }
    }

    /**
     * Converts to pixels; this size is what setEnabled(false) restores.
     */
    public void setOriginalTextSize(int unit, float size) {
        if (isApplying) return;
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) r = context.getResources();
        setOriginalTextSizeInternal(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }
    /**
     * Lays the text out at the given size and width and returns the wrapped line count.
     */
    private static int countLines(CharSequence text, TextPaint paint, float textSize, float targetWidth, DisplayMetrics metrics) {
        paint.setTextSize(TypedValue.applyDimension(0, textSize, metrics));
        return new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getLineCount();
    }
    private static int maxLinesOf(TextView textView) {
        TransformationMethod method = textView.getTransformationMethod();
        // A single-line transformation counts as one line whatever getMaxLines returns.
        if (method != null && method instanceof SingleLineTransformationMethod) return 1;
        return textView.getMaxLines();
    }

    /**
     * Acts only on a real change. Enabling attaches both listeners and fits now; disabling
     * detaches them and restores originalTextSize in pixels.
     */
    public AutoSizeTextHelper setEnabled(boolean autoSizeEnabled) {
        if (this.autoSizeEnabled != autoSizeEnabled) {
            this.autoSizeEnabled = autoSizeEnabled;
            if (autoSizeEnabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                applyAutoSize();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * Like setPrecision and setMinTextSizeInternal, this refits only when the value differs;
     * setting the same value does nothing.
     */
    public AutoSizeTextHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            applyAutoSize();
        }
        return this;
    }

    /**
     * Converts the size from the given unit to pixels with the view's display metrics before
     * storing it.
     */
    public AutoSizeTextHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) r = context.getResources();
        setMinTextSizeInternal(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    public AutoSizeTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            applyAutoSize();
        }
        return this;
    }

    private void setMinTextSizeInternal(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            applyAutoSize();
        }
    }

    /**
     * Only stores the value; unlike the other setters, it never triggers a refit.
     */
    private void setOriginalTextSizeInternal(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }
}
