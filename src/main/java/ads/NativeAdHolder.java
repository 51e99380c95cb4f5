/*
 * Holds one native ad and a loaded flag; markLoaded only sets the flag, and nothing here resets
 * the flag or ties it to the ad.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHolder{

    private NativeAd nativeAd;

    private boolean loaded;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isLoaded() {
        return loaded;
    }
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
    public void markLoaded() {
        loaded = true;
    }
}
