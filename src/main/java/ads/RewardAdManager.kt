/*
 * Holds the single rewarded ad and the state kept around showing it. Callers check that an ad
 * exists, show it with a reward listener, and rely on the full-screen callback to finish the
 * adapter's pending effect.
 */
package ads

import android.app.Activity
import app.ads2.AdsHelper
import app.ads3.FullScreenCallback
import app.audio.effects.EffectAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import java.lang.ref.WeakReference

/**
 * The one rewarded-ad slot, and the locked effect waiting for its reward.
 */
object RewardAdManager {
    var rewardedAd: RewardedAd? = null

    /**
     * Set when an effect asked for an ad before one had loaded; the next loaded ad is shown.
     */
    var showOnLoad = false
    var activityRef: WeakReference<*>? = null
    var binding: Any? = null
    var effectAdapter: EffectAdapter? = null
    var earnedRewardListener: OnUserEarnedRewardListener? = null

    /**
     * Shows the loaded ad; closing it unlocks [adapter]'s pending effect (FullScreenCallback type 3).
     */
    fun showAd(activity: Activity, adapter: EffectAdapter, listener: OnUserEarnedRewardListener) {
        // With no loaded ad, the pending effect is applied at once, and nothing is counted or
        // shown.
        val ad = rewardedAd ?: return adapter.applyPending()
        AdsHelper.rewardShowCount++
        ad.setFullScreenContentCallback(FullScreenCallback(3, activity, adapter))
        ad.show(activity, listener)
    }
}
