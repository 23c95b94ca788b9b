// Stand-in for Google Mobile Ads' entry point: initializing completes at once, with nothing to start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("Ads", "Mobile Ads initialized.");
        // Calls the listener synchronously, unlike the real SDK, which reports later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
