/* Stand-in for the outside blur library (not served here): blurs a bitmap with the radius of its options,
 * by three box-blur passes each way (close to a Gaussian blur). */
package w8;

import android.content.Context;
import android.graphics.Bitmap;

import x8.BlurOptions;

public class BlurProcessor {
    private BlurOptions options = new BlurOptions();

    public BlurProcessor(Context context) {
    }

    /** The options are read when process runs, so a radius set after this call still counts. */
    public void setFilter(BlurOptions options) {
        this.options = options;
    }

    public Bitmap process(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int r = Math.max(1, Math.round(options.getRadius()));
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, 1, w);
            boxBlur(tmp, pixels, h, w, r, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each run of 2r+1 pixels along lines of length len (step apart), lines lineStep apart. */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
