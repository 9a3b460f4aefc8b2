// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): what a mediated app-open ad reports; never called since no ad is shown.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback {
    void onAdOpened();

    void onAdClosed();
}
