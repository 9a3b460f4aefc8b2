// Stand-in for Google User Messaging Platform (user-messaging-platform is not served by Maven Central): consent debug settings; with no form ever shown, the settings are not kept.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here; the real builder keeps the debug geography and test device ids.
         */
        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
