/* Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only; every load fails with a LoadAdError and nothing is shown. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Used by the full-screen formats of this stand-in. */
    public static void fail(AdLoadCallback<?> callback) {
        LoadAdError.failLater(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
