/*
 * Receives the results of regular interstitial loads. It steps from voice_recorder_inters_id_1 to
 * voice_recorder_inters_id on failure and stores any loaded ad in InterstitialAdManager.
 */
package app.ads3

import com.seltavia.voicerecorder.R
import app.ads2.NativeRevenueListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.content.Context

class InterstitialLoadCallback(private val requestId: Int, private val context: Context) :
    InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only a failure of the fallback id is final: the ad is cleared, and loadFailed makes
        // showInterstitial report dismissal at once. Any other id ends with no action.
        if (requestId == R.string.voice_recorder_inters_id) {
            InterstitialAdManager.interstitialAd = null
            InterstitialAdManager.loadFailed = true
        }
        if (requestId == R.string.voice_recorder_inters_id_1) {
            InterstitialAdManager.loadInterstitial(R.string.voice_recorder_inters_id, context)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.interstitialAd = ad
        // Attaches revenue and type 0 callbacks only on the first load while an activity is
        // recorded. Later loads rely on showInterstitial to attach its own.
        if (InterstitialAdManager.showPending && InterstitialAdManager.activityRef?.get() != null) {
            InterstitialAdManager.showPending = false
            InterstitialAdManager.interstitialAd?.onPaidEventListener =
                NativeRevenueListener(context, 4)
            InterstitialAdManager.interstitialAd?.fullScreenContentCallback =
                FullScreenCallback(context)
        }
    }
}
