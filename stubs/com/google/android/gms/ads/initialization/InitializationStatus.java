// Stand-in for the Google Mobile Ads library, which is not served here: no ad network is reachable.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
