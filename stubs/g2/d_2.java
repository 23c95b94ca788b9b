// Shrunken name of Google Mobile Ads' interstitial ad load callback (stand-in).
package g2;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class d_2 extends AdLoadCallback {
}
