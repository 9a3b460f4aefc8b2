// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): the revenue of a paid ad event; no ad is served, so none is ever made.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract long getValueMicros();

    public abstract String getCurrencyCode();
}
