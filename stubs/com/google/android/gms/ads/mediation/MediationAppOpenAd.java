// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): an app-open ad loaded by a mediation adapter.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
