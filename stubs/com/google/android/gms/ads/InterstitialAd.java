// Stand-in for the Google Mobile Ads library, which is not served here: no ad network is reachable.
// An interstitial that never loads: isLoaded() is false, and each load reports a failure to the
// listener through the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends AdLoader {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing is ever loaded, so there is nothing to show.
    public void show() {
    }
}
