// Stand-in for Google Mobile Ads' rewarded ad: it loads at once, onto the main looper as the ad
// service would, and showing it pays out one reward, as a video watched to the end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Pays the reward immediately, unlike the real ad, which pays only after viewing.
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
