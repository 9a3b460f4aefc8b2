// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): request settings; child-directed treatment is unspecified (-1).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;

    public int getTagForChildDirectedTreatment() {
        // Fixed here; the real one is settable.
        return TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
    }
}
