// Stand-in for Firebase Analytics: the analytics service is not served here, and nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // Each call gives a new instance, unlike Firebase's singleton.
        return new FirebaseAnalytics();
    }
}
