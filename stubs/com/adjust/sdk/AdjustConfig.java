// Stand-in for the Adjust SDK (adjust-android is not served by Maven Central): the app token, environment and settings (nothing is sent).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private boolean preinstallTrackingEnabled;

    /**
     * The context is dropped here, while Adjust's config keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setPreinstallTrackingEnabled(boolean enabled) {
        preinstallTrackingEnabled = enabled;
    }
}
