// Stand-in for Google Mobile Ads' ad load callback: onAdLoaded with the loaded ad, onAdFailedToLoad on failure.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
