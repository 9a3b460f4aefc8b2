// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): result of a full-screen ad load; the stand-in only ever reports a failure.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
