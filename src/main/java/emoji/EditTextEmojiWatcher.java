/*
 * Runs EmojiCompat over text typed into an EditText. onTextChanged processes only the inserted
 * range at once when loading has succeeded (state 1). While loading (0) or not yet started (3), it
 * registers one lazily built init callback. That callback later reprocesses the whole text through
 * refreshEditText and keeps the selection. setEnabled unregisters the callback before changing the
 * flag, refreshes the text when turning on, and the callback holds the EditText only weakly.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EditTextEmojiWatcher implements TextWatcher {
    private final EditText editText;
    private boolean enabled;
    /**
     * No cap: every emoji in a changed range may be processed; this and replaceStrategy are handed
     * to EmojiCompat.process unchanged.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int replaceStrategy = 0;
    private EmojiCompat.InitCallback spanWatcher;
    /**
     * When true, processing runs even if EmojiCompat.isConfigured() is false.
     */
    private final boolean skipDefaultCheck;

    private static class EditTextInitCallback extends EmojiCompat.InitCallback {
        /**
         * Weak so a callback still registered with the global EmojiCompat does not keep the view
         * alive; a cleared reference yields null, which refreshEditText ignores.
         */
        private final Reference<EditText> editTextRef;

        EditTextInitCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            EditTextEmojiWatcher.refreshEditText((EditText) this.editTextRef.get(), 1);
        }
    }

    EditTextEmojiWatcher(EditText editText, boolean skipDefaultCheck) {
        this.editText = editText;
        this.skipDefaultCheck = skipDefaultCheck;
        this.enabled = true;
    }

    /**
     * Built once and reused, so repeated registrations and the unregister in setEnabled all refer
     * to the same object.
     */
    private EmojiCompat.InitCallback getSpanWatcher() {
        if (this.spanWatcher == null) {
            this.spanWatcher = new EditTextInitCallback(this.editText);
        }
        return this.spanWatcher;
    }

    // Reprocesses the whole text of an attached view and keeps its selection.
    static void refreshEditText(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat.get().process(editableText);
            EmojiFilter.restoreSelection(editableText, selectionStart, selectionEnd);
        }
    }

    private boolean shouldSkipEmoji() {
        if (this.enabled) {
            // Skip when disabled, or when EmojiCompat is not configured and skipDefaultCheck is
            // false.
            return (this.skipDefaultCheck || EmojiCompat.isConfigured()) ? false : true;
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void setEnabled(boolean enabled) {
        // Setting the same value does nothing; unregistering first stops a pending init callback
        // from reprocessing text after disabling.
        if (this.enabled != enabled) {
            if (this.spanWatcher != null) {
                EmojiCompat.get().unregisterInitCallback(this.spanWatcher);
            }
            this.enabled = enabled;
            if (enabled) {
                refreshEditText(this.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // before <= count lets insertions and same-length replacements through; replacing 3 chars
        // with 1 (before 3, count 1) is skipped, as is any pure deletion.
        if (!this.editText.isInEditMode() && !shouldSkipEmoji() && before <= count) {
            if (charSequence instanceof Spannable) {
                int loadState = EmojiCompat.get().getLoadState();
                // A failed load (2) reaches the return below and is not retried here.
                if (loadState != 0) {
                    if (loadState != 1) {
                        if (loadState != 3) {
                            return;
                        }
                    } else {
                        Spannable spannable = (Spannable) charSequence;
                        EmojiCompat.get().process(spannable, start, start + count, this.maxEmojiCount, this.replaceStrategy);
                        return;
                    }
                }
                // Not loaded yet: process once initialization finishes.
                EmojiCompat.get().registerInitCallback(getSpanWatcher());
            }
        }
    }
}
