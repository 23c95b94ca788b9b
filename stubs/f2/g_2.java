// Shrunken name of Google Mobile Ads' ad request (stand-in, built on AdRequest); a_2 is its builder.
package f2;

import com.google.android.gms.ads.AdRequest;

public class g_2 extends AdRequest {
    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
