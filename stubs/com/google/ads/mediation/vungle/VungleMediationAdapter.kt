// Stand-in for the AdMob Vungle mediation adapter (com.google.ads.mediation:vungle is not served by Maven Central); no ad is loaded.
package com.google.ads.mediation.vungle

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.VungleError

class VungleMediationAdapter(val mediationListener: MediationAdLoadCallback<*, *>) {
    val vungleFactory = VungleFactory()
    val adConfig = AdConfig()
    var watermark: String? = null
    lateinit var bannerView: RewardedAd

    class AdConfig

    class VungleFactory {
        fun createRewardedAd(context: Context, placementId: String, adConfig: AdConfig) = RewardedAd()
    }

    class RewardedAd {
        fun setAdListener(listener: VungleMediationAdapter) {}
        fun setUserId(userId: String?) {}
        /**
         * Empty here; the Vungle SDK's load fetches the ad and reports the result to its listener.
         */
        fun load(adMarkup: String?) {}
    }

    companion object {
        const val TAG = "VungleMediationAdapter"

        @JvmStatic fun getAdError(error: VungleError) = AdError(error.code, error.errorMessage)
    }
}
