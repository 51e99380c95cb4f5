package sticker;

import android.content.Context;
import android.util.TypedValue;

/** Converts density-independent sizes to pixels for the sticker and text widgets. */
public class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel. For example, 24 dp at density 2.625 is 63 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
