/* Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only; every load fails with a LoadAdError and nothing is shown. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
