/*
 * Handles the result of loading a rewarded ad and works through the shared fields of
 * RewardAdManager. If the secondary unit fails, it loads the primary unit with a new listener of
 * this class. If the primary unit fails, that ends the chain: the pending effect is applied
 * through effectAdapter and the adapter is cleared. A successful load always stores the ad. The ad
 * is shown at once only when showOnLoad is set and both an activity and a binding are present.
 */
package ads

import app.ads2.NativeRevenueListener
import app.interop.CallbackAdapter
import app.ads3.FullScreenCallback
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.seltavia.voicerecorder.R

class RewardAdLoadListener(val adId: Int, val context: Context) :
    RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("1111122221", "onAdFailedToLoad")
        if (adId == R.string.voice_recorder_reward_ads_id) {
            // The !! throws if the primary unit fails while no adapter is set. applyPending has to
            // run before the field is nulled, because afterwards the adapter can no longer be
            // reached.
            RewardAdManager.effectAdapter!!.applyPending()
            RewardAdManager.effectAdapter = null
        }
        if (adId == R.string.voice_recorder_reward_ads_id2) {
            // Fall back to the primary reward unit
            Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_reward_ads_id")
            // The fallback sends a fresh request and passes a listener keyed to the primary id, so
            // a second failure takes the branch above rather than looping.
            val request = AdRequest.Builder().build()
            RewardedAd.load(
                context,
                context.getString(R.string.voice_recorder_reward_ads_id),
                request,
                RewardAdLoadListener(R.string.voice_recorder_reward_ads_id, context)
            )
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d("1111122221", "onAdLoaded reward${(RewardAdManager.activityRef?.get() as Activity?) != null}")
        RewardAdManager.rewardedAd = rewardedAd
        if (RewardAdManager.showOnLoad) {
            if ((RewardAdManager.activityRef?.get() as Activity?) != null) {
                if (RewardAdManager.binding != null) {
                    // Clearing the flag before showing means a later load only stores its ad and
                    // does not show it again.
                    RewardAdManager.showOnLoad = false
                    RewardAdManager.rewardedAd?.setOnPaidEventListener(
                        NativeRevenueListener(
                            context,
                            5
                        )
                    )
                    RewardAdManager.rewardedAd?.setFullScreenContentCallback(
                        FullScreenCallback(
                            3,
                            RewardAdManager.activityRef?.get(),
                            RewardAdManager.effectAdapter
                        )
                    )
                    // activityRef is read again here rather than reused from the check above, and
                    // the !! throws if it now yields null.
                    RewardAdManager.rewardedAd?.show(
                        (RewardAdManager.activityRef?.get() as Activity?)!!,
                        CallbackAdapter(25)
                    )
                }
            }
        }
    }
}
