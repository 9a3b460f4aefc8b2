// Stand-in for the AdMob Mintegral mediation adapter (com.google.ads.mediation:mintegral is not served by Maven Central).
package com.google.ads.mediation.mintegral

object MintegralMediationAdapter {
    const val TAG = "MintegralMediationAdapter"
}
