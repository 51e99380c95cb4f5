package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text dialog's input: an EditText whose text size shrinks (AutoSizeTextHelper) so the typed
 * text fits its width and line count.
 */
public class AutoFitEditText extends AppCompatEditText {

    public AutoFitEditText(Context context) {
        this(context, null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This attaches the shrinking helper with the same attributes and default style the
        // EditText was built with.
        AutoSizeTextHelper.create(this, attrs, defStyleAttr);
    }
}
