// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): what a mediation adapter is asked to load for an app-open ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAppOpenAdConfiguration {
    private final Context context;
    private final String bidResponse;

    public MediationAppOpenAdConfiguration(Context context, String bidResponse) {
        this.context = context;
        this.bidResponse = bidResponse;
    }

    public Context getContext() {
        return context;
    }

    public String getBidResponse() {
        return bidResponse;
    }
}
