/*
 * Handles the show, dismiss, click and failure-to-show events of a full-screen ad for four ad
 * flows plus a mediation pass-through, with type choosing the branch. The interstitial flows (0 to
 * 2) update the shared AdsHelper flags, clear InterstitialAdManager.interstitialAd and start
 * loading the next interstitial. The reward flow (3) clears RewardAdManager.rewardedAd, loads the
 * next rewarded ad and applies the pending effect through its EffectAdapter. The mediation flow
 * forwards events to its listener. The params are cast on each call, so the object must be built
 * with the pairing its type expects before the SDK calls any method.
 */
package app.ads3

import com.seltavia.voicerecorder.R
import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads2.AdsHelper
import tracking.AdRevenueTracker as AdEventLogger
import app.audio.effects.EffectAdapter
import ads.RewardAdLoadListener
import ads.RewardAdManager
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.rewarded.RewardedAd
import androidx.appcompat.app.AppCompatActivity

/**
 * type selects the branch and fixes what param1 and param2 must hold. 0: param1 null, param2
 * Context. 1: listener and AppCompatActivity. 2: listener and Activity. 3: Activity and
 * EffectAdapter. Any other value: mediation adapter and listener. A mismatch fails with
 * ClassCastException.
 */
class FullScreenCallback(
    private val type: Int,
    private val param1: Any?,
    private val param2: Any?
) : FullScreenContentCallback() {

    /**
     * Type 0 is the one InterstitialLoadCallback.onAdLoaded builds. With no listener, its dismiss
     * and failure branches only update state and reload.
     */
    constructor(context: Context) : this(0, null, context)

    /**
     * Type 4 goes into every else branch, so any type above 3 behaves the same way.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) : this(4, adapter, listener)

    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                // Preloaded interstitial
                (param1 as AdShowListener?)?.onAdDismissed()

                // Stored in whole seconds: a clock reading of 12_345 ms gives 12.
                AdsHelper.lastAdDismissTime = System.currentTimeMillis() / 1000
                AdsHelper.interstitialDismissFlag = 1
                InterstitialAdManager.interstitialAd = null
                AdsHelper.isAdClosed = true

                // Reloads through the activity last recorded by loadInterstitial rather than
                // through param2. It requires activityRef to still hold an activity, or the !!
                // throws.
                val context = InterstitialAdManager.activityRef?.get()!!
                InterstitialAdManager.loadInterstitial(R.string.voice_recorder_inters_id_1, context)
                // Cleared after the load call. The load result arrives later, so the new ad's
                // InterstitialLoadCallback sees false and attaches no callbacks of its own.
                InterstitialAdManager.showPending = false
            }

            1 -> {
                // Splash interstitial
                (param1 as AdShowListener?)?.onAdDismissed()

                AdsHelper.lastAdDismissTime = System.currentTimeMillis() / 1000
                AdsHelper.interstitialDismissFlag = 1
                InterstitialAdManager.interstitialAd = null
                AdsHelper.isAdClosed = true

                // Loads the next interstitial with voice_recorder_inters_id_1.
                InterstitialAdManager.reloadInterstitial(param2 as AppCompatActivity)
            }

            // Used by InterstitialAdManager.showInterstitial. It makes the same state changes as
            // type 1 but reloads through a plain Activity.
            2 -> {
                (param1 as AdShowListener?)?.onAdDismissed()

                AdsHelper.lastAdDismissTime = System.currentTimeMillis() / 1000
                AdsHelper.interstitialDismissFlag = 1
                AdsHelper.isAdClosed = true
                InterstitialAdManager.interstitialAd = null

                InterstitialAdManager.reloadInterstitial(param2 as Activity)
            }

            3 -> {
                // Reward logic
                AdsHelper.isAdClosed = true

                Log.d("55555555555555", "onAdDismissedFullScreenContent")

                // Cleared so the used rewarded ad is not shown again. The load below starts a new
                // request with the same reward id.
                RewardAdManager.rewardedAd = null
                AdsHelper.lastAdDismissTime = System.currentTimeMillis() / 1000

                val context = param1 as Activity
                Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_reward_ads_id_1")
                RewardedAd.load(
                    context,
                    context.getString(R.string.voice_recorder_reward_ads_id_1),
                    AdRequest.Builder().build(),
                    RewardAdLoadListener(R.string.voice_recorder_reward_ads_id_1, context)
                )

                (param2 as EffectAdapter).applyPending()
                // Detached only after applyPending has run on the adapter held in param2.
                RewardAdManager.effectAdapter = null
            }

            else -> {
                // Mediation logic
                (param2 as MediationInterstitialListener).onAdClosed(param1 as AbstractAdViewAdapter)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Each interstitial branch clears the stored ad once it is on screen. A later
        // showInterstitial then finds null and reports dismissal at once instead of reusing the
        // shown ad.
        when (type) {
            0 -> {
                AdsHelper.isAdClosed = false
                InterstitialAdManager.interstitialAd = null
            }

            1 -> {
                AdsHelper.isAdClosed = false
                InterstitialAdManager.interstitialAd = null
            }

            2 -> {
                AdsHelper.isAdClosed = false
                InterstitialAdManager.interstitialAd = null
            }

            3 -> {
                AdsHelper.isAdClosed = false
                Log.d("55555555555555", "onAdShowedFullScreenContent")
                RewardAdManager.rewardedAd = null
            }

            else -> {
                (param2 as MediationInterstitialListener).onAdOpened(param1 as AbstractAdViewAdapter)
            }
        }
    }

    override fun onAdClicked() {
        // Types 0 to 3 count the click in AdsHelper and log it. The context comes from param2 for
        // interstitials and from param1 for reward, matching the constructor pairings.
        when (type) {
            0 -> {
                super.onAdClicked()
                AdsHelper.adClickCount++
                AdEventLogger.logAdClick(param2 as Context, "inter")
            }

            1 -> {
                super.onAdClicked()
                AdsHelper.adClickCount++
                AdEventLogger.logAdClick(param2 as AppCompatActivity, "inter")
            }

            2 -> {
                super.onAdClicked()
                AdsHelper.adClickCount++
                AdEventLogger.logAdClick(param2 as Activity, "inter")
            }

            3 -> {
                super.onAdClicked()
                AdsHelper.adClickCount++
                AdEventLogger.logAdClick(param1 as Activity, "reward")
            }

            else -> super.onAdClicked()
        }
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // For the listener, a failed show counts as a dismissal so callers carry on, and
        // isAdClosed becomes true. lastAdDismissTime, interstitialDismissFlag and interstitialAd
        // stay unchanged.
        when (type) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (param1 as AdShowListener?)?.onAdDismissed()

                AdsHelper.isAdClosed = true
                // Same activityRef requirement as the dismiss path.
                val context = InterstitialAdManager.activityRef?.get()!!
                InterstitialAdManager.loadInterstitial(R.string.voice_recorder_inters_id_1, context)
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (param1 as AdShowListener?)?.onAdDismissed()

                AdsHelper.isAdClosed = true
                InterstitialAdManager.reloadInterstitial(param2 as AppCompatActivity)
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (param1 as AdShowListener?)?.onAdDismissed()

                AdsHelper.isAdClosed = true
                InterstitialAdManager.reloadInterstitial(param2 as Activity)
            }

            3 -> {
                // Reloads and applies the pending effect as on dismissal, but leaves
                // RewardAdManager.rewardedAd and effectAdapter as they are.
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d("1111122221", "onAdFailedToShowFullScreenContent:   +" + adError.message)

                val context = param1 as Activity
                Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_reward_ads_id_1")
                RewardedAd.load(
                    context,
                    context.getString(R.string.voice_recorder_reward_ads_id_1),
                    AdRequest.Builder().build(),
                    RewardAdLoadListener(R.string.voice_recorder_reward_ads_id_1, context)
                )

                (param2 as EffectAdapter).applyPending()
                AdsHelper.isAdClosed = true
            }

            else -> {
                // Mediation failures only reach the base class, and the mediation listener gets no
                // callback.
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }
}
