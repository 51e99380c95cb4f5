package layouts;

import java.util.ArrayList;
import java.util.List;

import app.collage.layout2.SlantLayoutFactory;

/**
 * The layouts offered for a number of photos: type 0 is the slanted family, any other type the
 * straight family. Only eight photos have straight layouts; other counts use the slanted ones.
 */
public final class CollageLayoutFactory {

    private CollageLayoutFactory() {
    }

    /** Every layout for pieceCount photos, slanted first, then straight. */
    public static List<CollageLayoutData> getLayouts(int pieceCount) {
        List<CollageLayoutData> layouts = new ArrayList<>();
        // Slanted layouts come back untyped and are cast; an entry of another type would throw
        // ClassCastException.
        for (Object layout : SlantLayoutFactory.createLayouts(pieceCount)) {
            layouts.add((CollageLayoutData) layout);
        }
        layouts.addAll(straightLayouts(pieceCount));
        return layouts;
    }

    /**
     * The layout of the given type for pieceCount photos and theme. A theme past the end of its
     * family gives the family's first layout; a count with no layouts gives the two-cell one.
     */
    public static CollageLayoutData create(int type, int pieceCount, int theme) {
        List<CollageLayoutData> family = new ArrayList<>();
        if (type != 0) {
            family.addAll(straightLayouts(pieceCount));
        }
        // Type 0, or a count without straight layouts, falls back to the slanted family.
        if (family.isEmpty()) {
            for (Object layout : SlantLayoutFactory.createLayouts(pieceCount)) {
                family.add((CollageLayoutData) layout);
            }
        }
        // Last resort, so family.get(0) below has an element as long as two photos have layouts.
        if (family.isEmpty()) {
            for (Object layout : SlantLayoutFactory.createLayouts(2)) {
                family.add((CollageLayoutData) layout);
            }
        }
        // e.g. type 1, eight photos and theme 12 give StraightLayout(0).
        return theme >= 0 && theme < family.size() ? family.get(theme) : family.get(0);
    }

    private static List<CollageLayoutData> straightLayouts(int pieceCount) {
        List<CollageLayoutData> layouts = new ArrayList<>();
        if (pieceCount == 8) {
            // Twelve straight themes, numbered 0 to 11.
            for (int i = 0; i < 12; i++) {
                layouts.add(new StraightLayout(i));
            }
        }
        return layouts;
    }
}
