// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): told whether a mediation adapter loaded its ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
