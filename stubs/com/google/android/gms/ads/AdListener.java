// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): banner and native ad events; the stand-in only ever reports a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
