// Stand-in for the Google Mobile Ads library, which is not served here: no ad network is reachable.
// A banner that never loads: each load reports a failure to the listener through the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdLoader loader = new AdLoader();

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ID is ignored, unlike the library.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd(adRequest);
    }

    public void destroy() {
        loader.setAdListener(null);
    }
}
