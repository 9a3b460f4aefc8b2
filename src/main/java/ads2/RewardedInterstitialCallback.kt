/*
 * Receives rewarded interstitial load results and only logs them under a fixed tag. Neither the
 * loaded ad nor the error's details are kept, and the held context is not read here.
 */
package ads2

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialCallback(val context: Context) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError : LoadAdError) {
        Log.d("1111122221", "onAdFailedToLoad")
    }

    override fun onAdLoaded(rewardedAd : RewardedInterstitialAd) {
        Log.d("1111122221", "onAdLoaded rewardfalse")
    }
}
