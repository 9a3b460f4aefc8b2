// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): receives the bidding signals a mediation adapter collected.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
