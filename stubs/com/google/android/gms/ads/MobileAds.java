// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): initialization completes at once, with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * The listener runs on the main thread after this returns, as with the real SDK.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports no adapters here; the real SDK lists each mediation adapter's status.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(Collections::emptyMap));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return new RequestConfiguration();
    }
}
