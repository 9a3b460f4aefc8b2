// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): one mediation adapter's initialization state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
