// Stand-in for the Google Mobile Ads library, which is not served here: no ad network is reachable.
package com.google.android.gms.ads;

public class AdRequest {
    // Ads are never filled: every load reports this code to onAdFailedToLoad.
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
