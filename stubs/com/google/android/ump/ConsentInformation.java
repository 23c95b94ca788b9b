// Stand-in for the User Messaging Platform's consent information: every update succeeds, and ads
// may be requested once it has, unless a test has set consentRequired for a user who has not yet
// answered the consent form.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public static boolean consentRequired;
    private boolean updated;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Succeeds at once with no network request, ignoring the activity and parameters;
        // onFailure is never called.
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updated && !consentRequired;
    }
}
