// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): told of ad revenue; never called since no ad is served.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
