// Stand-in for Google User Messaging Platform (user-messaging-platform is not served by Maven Central): every update succeeds and ads may be requested unless a test says the user declined.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /** Whether the user allows ads; a test sets it false as a user who declines would. */
    public static boolean consentGiven = true;

    ConsentInformation() {
    }

    /**
     * Calls onSuccess on the main thread after this returns.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Always succeeds and never calls onFailure; the real one contacts the consent server and
        // may report a FormError.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return consentGiven;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
