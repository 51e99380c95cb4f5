/*
 * Runs typed or pasted text through EmojiCompat so emoji are replaced as they are entered. The
 * filter works on each edit, and when EmojiCompat has not finished loading it lets the edit
 * through unchanged and registers a callback. That callback, TextViewInitCallback, processes the
 * view's whole text once loading succeeds. restoreSelection then puts the cursor back on the
 * replaced text.
 */
package emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Input filter that runs entered text through EmojiCompat; before EmojiCompat has loaded, the
 * text passes unchanged and the whole view text is processed once loading finishes.
 */
final class EmojiFilter implements InputFilter {
    private final TextView textView;
    private EmojiCompat.InitCallback initCallback;

    /**
     * Holds the view only weakly, so a callback left registered with EmojiCompat does not keep the
     * TextView alive after the view goes away.
     */
    private static class TextViewInitCallback extends EmojiCompat.InitCallback {
        private final Reference<TextView> textViewRef;

        TextViewInitCallback(TextView textView) {
            this.textViewRef = new WeakReference<>(textView);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView textView = this.textViewRef.get();
            // A view that was collected or is no longer attached to a window is left alone.
            if (textView == null || !textView.isAttachedToWindow()) {
                return;
            }
            CharSequence text = textView.getText();
            CharSequence processed = EmojiCompat.get().process(text);
            // process returns the same object when nothing was replaced, and then setText is
            // skipped so the text and cursor stay as they are.
            if (processed == text) {
                return;
            }
            // The selection is read before setText and set again afterwards, because setText
            // replaces the text the cursor was in.
            int selectionStart = Selection.getSelectionStart(processed);
            int selectionEnd = Selection.getSelectionEnd(processed);
            textView.setText(processed);
            if (processed instanceof Spannable) {
                restoreSelection((Spannable) processed, selectionStart, selectionEnd);
            }
        }
    }

    EmojiFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null tells the framework to keep the source unchanged; this also covers the
        // layout editor preview, where EmojiCompat is not touched.
        if (this.textView.isInEditMode() || source == null) {
            return null;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // Only the inserted range start..end is processed; a subSequence is taken unless
                // the range is the whole source.
                CharSequence text = (start == 0 && end == source.length()) ? source : source.subSequence(start, end);
                return EmojiCompat.get().process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // One callback instance is created lazily and reused by later edits made while
                // EmojiCompat is still loading.
                if (this.initCallback == null) {
                    this.initCallback = new TextViewInitCallback(this.textView);
                }
                EmojiCompat.get().registerInitCallback(this.initCallback);
                return null;
            // Any other load state, such as a failed load, leaves the text as typed.
            default:
                return null;
        }
    }

    // Puts the selection back after the text was replaced; negative positions are skipped.
    static void restoreSelection(Spannable spannable, int selectionStart, int selectionEnd) {
        // For example, start 3 and end -1 put a plain cursor at 3.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(spannable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionEnd);
        }
    }
}
