// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): hands a finished internal load result on; with no ad SDK nothing consumes it.
package com.google.android.gms.ads.internal.client;

public final class a_2 {
    private a_2() {
    }

    public static void s(Object value) {
    }
}
