// Stand-in for Google User Messaging Platform (user-messaging-platform is not served by Maven Central): consent request parameters; with no form ever shown, the settings are not kept.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            // Ignored here, unlike UMP, which keeps the flag.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
