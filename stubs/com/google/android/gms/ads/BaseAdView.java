/* Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only; every load fails with a LoadAdError and nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad can be had: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
