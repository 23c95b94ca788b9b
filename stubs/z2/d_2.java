// Shrunken name of Google Mobile Ads' rewarded ad load callback (stand-in).
package z2;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class d_2 extends AdLoadCallback {
}
