// Stand-in for the Adjust SDK (adjust-android is not served by Maven Central): keeps the config and sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * Drops the event, while Adjust itself sends it.
     */
    public static void trackEvent(AdjustEvent event) {
    }
}
