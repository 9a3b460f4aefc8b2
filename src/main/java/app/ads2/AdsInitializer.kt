/*
 * Runs once the Google Mobile Ads SDK reports that initialization is complete. It logs each
 * mediation adapter's state, then starts loading an interstitial, a rewarded ad and a rewarded
 * interstitial, and finally sends an Adjust event. The loads are only started here; their results
 * arrive later in InterstitialAdManager, RewardAdLoadListener and RewardedInterstitialCallback.
 */
package app.ads2

import com.seltavia.voicerecorder.R
import android.app.Application
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import ads.RewardAdLoadListener
import ads2.RewardedInterstitialCallback
import app.ads3.InterstitialAdManager

class AdsInitializer(private val application: Application) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Keys are adapter class names; the !! below holds because each key is read back from this
        // same map.
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            val status = statusMap[adapterClass]!! // Retrieve status
            Log.d(
                "8888888888",
                String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass,
                    status.getDescription(),
                    status.getLatency()
                )
            )
        }
        InterstitialAdManager.loadInterstitial(R.string.voice_recorder_inters_id, application)
        Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_reward_ads_id_1")
        var request = AdRequest.Builder().build()
        RewardedAd.load(
            application,
            application.getString(R.string.voice_recorder_reward_ads_id_1),
            request,
            RewardAdLoadListener(R.string.voice_recorder_reward_ads_id_1, application)
        )
        // Each load gets its own freshly built AdRequest rather than reusing the first one.
        request = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            application,
            application.getString(R.string.voice_recorder_reward_ads_id_2),
            request,
            RewardedInterstitialCallback(application)
        )
        // Sent right after the three loads are started, not after they finish, so it marks
        // initialization rather than ad availability.
        Adjust.trackEvent(AdjustEvent("ltckxd"))
    }
}
