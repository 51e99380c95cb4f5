/*
 * Chooses once, at construction, how emoji support is applied to a TextView, and forwards every
 * public call to that choice. EnabledHelper acts directly: its enabled flag decides whether
 * filterInputs adds or strips EmojiFilter, and whether the transformation method is wrapped in or
 * unwrapped from EmojiTransformation. DisabledHelper wraps its own EnabledHelper and forwards to
 * it only once EmojiCompat.isConfigured() is true; before that it returns inputs unchanged and
 * only records the flag. Callers pass in the TextView's current filters or transformation and
 * install what comes back.
 */
package emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import androidx.core.util.Preconditions;

public final class EmojiInputHelper {
    /**
     * Fixed for the helper's life; alwaysEnabled picks which strategy it is.
     */
    private final EmojiHelperBase delegate;

    private static class EnabledHelper extends EmojiHelperBase {
        /**
         * One filter per helper; addEmojiFilter compares by identity against it, so repeated calls
         * never append it twice.
         */
        private final EmojiFilter emojiFilter;
        private boolean enabled;
        private final TextView textView;

        EnabledHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiFilter(textView);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Changes only the flag and leaves the TextView alone; later wrapping and filtering calls
         * read it.
         */
        void setEnabledNoUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Read, rewrap or unwrap according to the flag, then write back to the TextView.
         */
        void updateTransformation() {
            this.textView.setTransformationMethod(wrapTransformationMethod(this.textView.getTransformationMethod()));
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            // Removal matches any EmojiFilter by type, not only this helper's instance.
            if (!this.enabled) {
                return removeEmojiFilters(inputFilterArr);
            }
            return addEmojiFilter(inputFilterArr);
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only true has an effect, re-applying the transformation for the current flag; the
            // flag itself changes through setTransformationEnabled or setEnabledNoUpdate.
            if (enabled) {
                updateTransformation();
            }
        }

        @Override
        void setTransformationEnabled(boolean enabled) {
            // The flag is set first because updateTransformation and applyFilters both read it.
            this.enabled = enabled;
            updateTransformation();
            applyFilters();
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                return wrapTransformation(transformationMethod);
            }
            return unwrapTransformationMethod(transformationMethod);
        }

        // Appends the emoji filter unless it is already present.
        private InputFilter[] addEmojiFilter(InputFilter[] inputFilterArr) {
            // Example: [A, B] without this filter gives a new array [A, B, emojiFilter]; [A,
            // emojiFilter] comes back as the same array.
            int length = inputFilterArr.length;
            for (int i = 0; i < length; i++) {
                if (inputFilterArr[i] == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] newFilters = new InputFilter[(inputFilterArr.length + 1)];
            System.arraycopy(inputFilterArr, 0, newFilters, 0, length);
            newFilters[length] = this.emojiFilter;
            return newFilters;
        }

        private SparseArray findEmojiFilters(InputFilter[] inputFilterArr) {
            // Keys are the positions of EmojiFilter entries in the input array, so removal can
            // skip them by index.
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        private InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray emojiFilters = findEmojiFilters(inputFilterArr);
            // With none found the input array itself is returned, not a copy. Example: [A, E1, B,
            // E2] finds positions 1 and 3 and yields [A, B].
            if (emojiFilters.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] newFilters = new InputFilter[(inputFilterArr.length - emojiFilters.size())];
            int index = 0;
            for (int i = 0; i < length; i++) {
                if (emojiFilters.indexOfKey(i) < 0) {
                    newFilters[index] = inputFilterArr[i];
                    index++;
                }
            }
            return newFilters;
        }

        private TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            // Any other method, including null, is returned as is.
            if (transformationMethod instanceof EmojiTransformation) {
                return ((EmojiTransformation) transformationMethod).getOriginal();
            }
            return transformationMethod;
        }

        private void applyFilters() {
            // The filtered array is set back so the TextView uses the updated list.
            InputFilter[] filters = this.textView.getFilters();
            this.textView.setFilters(filterInputs(filters));
        }

        // Password fields are never wrapped.
        private TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // An already wrapped method is returned as is, so wrapping never nests.
            if (transformationMethod instanceof EmojiTransformation) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformation(transformationMethod);
        }
    }

    private static class DisabledHelper extends EmojiHelperBase {
        private final EnabledHelper enabledHelper;

        DisabledHelper(TextView textView) {
            this.enabledHelper = new EnabledHelper(textView);
        }

        private boolean isEmojiNotLoaded() {
            // True while EmojiCompat is not configured; each override checks it on every call, so
            // behaviour switches as soon as configuration happens.
            return !EmojiCompat.isConfigured();
        }

        @Override
        public boolean isEnabled() {
            return this.enabledHelper.isEnabled();
        }

        @Override
        void setEnabled(boolean enabled) {
            if (!isEmojiNotLoaded()) {
                this.enabledHelper.setEnabled(enabled);
            }
        }

        @Override
        void setTransformationEnabled(boolean enabled) {
            if (isEmojiNotLoaded()) {
                // Not configured yet: only the flag is stored, for later calls to use once
                // configured.
                this.enabledHelper.setEnabledNoUpdate(enabled);
            } else {
                this.enabledHelper.setTransformationEnabled(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (isEmojiNotLoaded()) {
                return transformationMethod;
            }
            return this.enabledHelper.wrapTransformationMethod(transformationMethod);
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (isEmojiNotLoaded()) {
                return inputFilterArr;
            }
            return this.enabledHelper.filterInputs(inputFilterArr);
        }
    }

    public EmojiInputHelper(TextView textView, boolean alwaysEnabled) {
        // A null textView throws NullPointerException before any helper is built.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        if (!alwaysEnabled) {
            this.delegate = new DisabledHelper(textView);
        } else {
            this.delegate = new EnabledHelper(textView);
        }
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return this.delegate.filterInputs(inputFilterArr);
    }

    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        this.delegate.setEnabled(enabled);
    }

    public void setTransformationEnabled(boolean enabled) {
        this.delegate.setTransformationEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return this.delegate.wrapTransformationMethod(transformationMethod);
    }

    /**
     * Both strategies implement these five operations, and EmojiInputHelper forwards its public
     * methods to them one to one.
     */
    abstract static class EmojiHelperBase {
        public abstract boolean isEnabled();

        abstract void setEnabled(boolean enabled);

        abstract void setTransformationEnabled(boolean enabled);

        abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

        abstract InputFilter[] filterInputs(InputFilter[] inputFilterArr);
    }
}
