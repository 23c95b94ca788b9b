// Shrunken name of Google Mobile Ads' rewarded ad (stand-in): it loads at once, onto the main
// looper as the ad service would, and showing it pays out one reward, as a video watched to the end.
package z2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class c_2 {
    public static void b(Context context, String adUnitId, f2.g_2 request, d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new c_2()));
    }

    public void c(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new b_2());
    }
}
