// Shrunken name of Google Mobile Ads' interstitial ad request (stand-in, built on AdRequest); a_3 is its builder.
package g2;

import com.google.android.gms.ads.AdRequest;

public class a_2 extends AdRequest {
    public static class a_3 {
        public a_2 g() {
            return new a_2();
        }
    }
}
