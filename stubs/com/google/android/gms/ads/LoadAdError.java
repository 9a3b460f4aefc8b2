// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): why an ad load failed (here always no fill, code 3).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
