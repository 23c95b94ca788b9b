// Stand-in for Google Mobile Ads' interstitial ad: it loads at once, onto the main looper as the ad
// service would; showing it has nothing to display here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        // Only logs in this stub; the real show opens a full-screen ad.
        Log.d("Ads", "Interstitial ad shown.");
    }
}
