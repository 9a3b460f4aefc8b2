// Stand-in for Google User Messaging Platform (user-messaging-platform is not served by Maven Central): the consent form's dismissal listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
