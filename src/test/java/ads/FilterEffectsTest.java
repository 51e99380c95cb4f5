package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The one-photo editor offers 13 filters (J4): each must change the photo, and no two alike. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterEffectsTest {
    @Test
    public void thirteenFiltersGiveThirteenDistinctResults() {
        Context ctx = RuntimeEnvironment.getApplication();
        Bitmap src = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.rgb(100, 150, 200)};
        src.setPixels(colours, 0, 4, 0, 0, 4, 1);
        FilterEffects f = new FilterEffects();
        Bitmap[] out = {f.firstFilter(ctx, src), f.secondFilter(ctx, src), f.thirdFilter(ctx, src),
                f.fourthFilter(ctx, src), f.fifthFilter(ctx, src), f.sixthFilter(ctx, src),
                f.seventhFilter(ctx, src), f.eighthFilter(ctx, src), f.ninthFilter(ctx, src),
                f.tenthFilter(ctx, src), f.eleventhFilter(ctx, src), f.twelfthFilter(ctx, src),
                f.thirteenthFilter(ctx, src)};
        Set<String> seen = new HashSet<>();
        for (Bitmap b : out) {
            int[] px = new int[4];
            b.getPixels(px, 0, 4, 0, 0, 4, 1);
            assertFalse(Arrays.equals(colours, px));
            seen.add(Arrays.toString(px));
        }
        assertEquals(13, seen.size());
        // the source is left untouched, and an empty slot gives no result
        int[] after = new int[4];
        src.getPixels(after, 0, 4, 0, 0, 4, 1);
        assertEquals(Arrays.toString(colours), Arrays.toString(after));
        assertNull(f.firstFilter(ctx, null));
    }
}
