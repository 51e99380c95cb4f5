/*
 * Gives each of the thirteen public filters a fixed matrix and routes it through apply. apply
 * unpacks each ARGB pixel and computes every output channel as one matrix row dotted with (r, g,
 * b, a), plus that row's fifth entry as an offset in 0..255 units. It clamps the result and packs
 * it into a new bitmap of the same size. Rows are in the order red, green, blue, alpha. The last
 * row of every matrix passes alpha through unchanged. No filter uses its Context argument.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The thirteen colour filters of the one-photo editor. Each returns a new bitmap (the source is
 * left as it is), or null for a null source. Every filter is a 4x5 colour matrix applied per pixel.
 */
public class FilterEffects {

    /**
     * Every row weights r, g and b the same, so all three channels receive one brightness value:
     * pure red (255, 0, 0) becomes 0.299 * 255 = 76 in each channel.
     */
    private static final float[] GRAYSCALE = {
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0};
    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * Each colour channel becomes 255 minus itself, so a red value of 200 becomes 55.
     */
    private static final float[] INVERT = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};
    private static final float[] VINTAGE = {
            0.9f, 0.5f, 0.1f, 0, 0,
            0.3f, 0.8f, 0.1f, 0, 0,
            0.2f, 0.3f, 0.5f, 0, 0,
            0, 0, 0, 1, 0};
    private static final float[] COOL = {
            0.8f, 0, 0, 0, 0,
            0, 0.95f, 0, 0, 0,
            0, 0, 1.2f, 0, 30,
            0, 0, 0, 1, 0};
    private static final float[] WARM = {
            1.2f, 0, 0, 0, 30,
            0, 1.05f, 0, 0, 10,
            0, 0, 0.8f, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * Stretches values around mid-grey: 1.6 * 128 - 77 = 127.8, so 128 stays near 128, while 200
     * becomes 243 and 50 becomes 3.
     */
    private static final float[] CONTRAST = {
            1.6f, 0, 0, 0, -77,
            0, 1.6f, 0, 0, -77,
            0, 0, 1.6f, 0, -77,
            0, 0, 0, 1, 0};
    /**
     * Adds 50 to each colour channel, so any input above 205 clips at 255.
     */
    private static final float[] BRIGHT = {
            1, 0, 0, 0, 50,
            0, 1, 0, 0, 50,
            0, 0, 1, 0, 50,
            0, 0, 0, 1, 0};
    private static final float[] POLAROID = {
            1.438f, -0.062f, -0.062f, 0, 0,
            -0.122f, 1.378f, -0.122f, 0, 0,
            -0.016f, -0.016f, 1.483f, 0, 0,
            0, 0, 0, 1, 0};
    private static final float[] KODACHROME = {
            1.128f, -0.396f, -0.039f, 0, 63.7f,
            -0.164f, 1.083f, -0.054f, 0, 24.7f,
            -0.167f, -0.560f, 1.601f, 0, 35.6f,
            0, 0, 0, 1, 0};
    private static final float[] TECHNICOLOR = {
            1.913f, -0.854f, -0.092f, 0, 11.8f,
            -0.309f, 1.766f, -0.386f, 0, -70.0f,
            -0.231f, -0.750f, 1.956f, 0, 30.9f,
            0, 0, 0, 1, 0};
    /**
     * The red row reads only blue and the blue row reads only red, which exchanges those two
     * channels and leaves green as it is.
     */
    private static final float[] CHANNEL_SWAP = {
            0, 0, 1, 0, 0,
            0, 1, 0, 0, 0,
            1, 0, 0, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * The weights sum to 2.0, so a grey of 100 becomes 200 - 128 = 72 and any grey at or below 64
     * goes to black.
     */
    private static final float[] NOIR = {
            0.6f, 1.2f, 0.2f, 0, -128,
            0.6f, 1.2f, 0.2f, 0, -128,
            0.6f, 1.2f, 0.2f, 0, -128,
            0, 0, 0, 1, 0};

    public Bitmap firstFilter(Context context, Bitmap src) {
        return apply(src, GRAYSCALE);
    }

    public Bitmap secondFilter(Context context, Bitmap src) {
        return apply(src, SEPIA);
    }

    public Bitmap thirdFilter(Context context, Bitmap src) {
        return apply(src, INVERT);
    }

    public Bitmap fourthFilter(Context context, Bitmap src) {
        return apply(src, VINTAGE);
    }

    public Bitmap fifthFilter(Context context, Bitmap src) {
        return apply(src, COOL);
    }

    public Bitmap sixthFilter(Context context, Bitmap src) {
        return apply(src, WARM);
    }

    public Bitmap seventhFilter(Context context, Bitmap src) {
        return apply(src, CONTRAST);
    }

    public Bitmap eighthFilter(Context context, Bitmap src) {
        return apply(src, BRIGHT);
    }

    public Bitmap ninthFilter(Context context, Bitmap src) {
        return apply(src, POLAROID);
    }

    public Bitmap tenthFilter(Context context, Bitmap src) {
        return apply(src, KODACHROME);
    }

    public Bitmap eleventhFilter(Context context, Bitmap src) {
        return apply(src, TECHNICOLOR);
    }

    public Bitmap twelfthFilter(Context context, Bitmap src) {
        return apply(src, CHANNEL_SWAP);
    }

    public Bitmap thirteenthFilter(Context context, Bitmap src) {
        return apply(src, NOIR);
    }

    /**
     * Reads the whole image into one int array of w * h entries with stride w, transforms it in
     * place, then copies it into a fresh bitmap. Because of this the source bitmap is never
     * written.
     */
    private static Bitmap apply(Bitmap src, float[] m) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Alpha uses an unsigned shift, so the top byte comes out as 0..255 without sign
            // extension. The colour channels are shifted and then masked to 8 bits.
            int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            // clamp has already kept each value within 0..255, so no shifted channel can spill
            // into its neighbour.
            px[i] = na << 24 | nr << 16 | ng << 8 | nb;
        }
        // The output is always ARGB_8888, whatever config the source bitmap had.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Values in range are truncated toward zero, so 243.9 becomes 243.
     */
    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
