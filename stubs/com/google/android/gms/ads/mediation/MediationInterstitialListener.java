// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): a mediation adapter's interstitial events; never called since no ad is shown.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface MediationInterstitialListener {
    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdOpened(AbstractAdViewAdapter adapter);
}
