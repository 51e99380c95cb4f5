/*
 * Wraps another TransformationMethod and adds emoji replacement on top of its result. The wrapped
 * method runs first, so its output, such as masked text, is what EmojiCompat sees.
 */
package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the wrapped transformation (if any), then replaces emoji in the result once EmojiCompat
 * has loaded.
 */
class EmojiTransformation implements TransformationMethod {
    private final TransformationMethod original;

    EmojiTransformation(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        }
        if (this.original != null) {
            source = this.original.getTransformation(source, view);
        }
        // Before EmojiCompat has loaded, the text is shown without replacement.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes only matter to the wrapped method, so they are passed on to it when there
        // is one.
        if (this.original != null) {
            this.original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Lets a caller unwrap the view's original transformation.
     */
    TransformationMethod getOriginal() {
        return this.original;
    }
}
