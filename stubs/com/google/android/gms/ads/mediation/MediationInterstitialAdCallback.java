// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): what a mediated interstitial reports; never called since no ad is shown.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();

    void reportAdImpression();
}
