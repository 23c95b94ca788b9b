// Stand-in for Google Mobile Ads' reward listener, which the rewarded ad (z2.c_2) calls.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(z2.b_2 rewardItem);
}
