// Shrunken name of Google Mobile Ads' interstitial ad (stand-in): it loads at once, onto the main
// looper as the ad service would; showing it has nothing to display here.
package g2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class c_2 {
    public static void f(Context context, String adUnitId, a_2 request, d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new c_2()));
    }

    public void e(Activity activity) {
        Log.d("Ads", "Interstitial ad shown.");
    }
}
