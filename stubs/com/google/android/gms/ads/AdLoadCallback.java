// Stand-in for Google Mobile Ads' ad load callback: a on failure, b with the loaded ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public abstract void a(f2.l_2 error);

    public abstract void b(Object ad);
}
