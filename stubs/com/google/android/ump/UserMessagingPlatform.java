// Stand-in for the User Messaging Platform: no consent form is shown. Where a test has set
// ConsentInformation.consentRequired, the form stands open and is never dismissed.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // Each call gives a new instance, unlike the platform's shared one, so the update flag is
        // not kept between calls.
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        if (!ConsentInformation.consentRequired) listener.onConsentFormDismissed(null);
    }
}
