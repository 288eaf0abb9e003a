// Stand-in for the Google Mobile Ads library, which is not served here: no ad network is reachable.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    // With no ad network, initialization never completes and the listener is not called.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
