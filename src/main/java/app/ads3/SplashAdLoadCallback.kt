/*
 * Handles splash interstitial loads. A loaded ad is stored and shown at once with a type 1
 * FullScreenCallback. A failure on voice_recorder_inters_splash_id_1 retries with
 * voice_recorder_inters_splash_id, and a failure on that id lets the listener proceed after two
 * seconds.
 */
package app.ads3

import com.seltavia.voicerecorder.R
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads2.AdRevenueListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class SplashAdLoadCallback(
    private val adId: Int,
    private val listener: AdShowListener?,
    private val context: AppCompatActivity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("TestSplashAds", "onAdLoaded ${InterstitialAdManager.activityRef}")

        // Stored so the type 1 callback can clear it once the ad shows.
        InterstitialAdManager.interstitialAd = ad
        ad.onPaidEventListener = AdRevenueListener(context, 1)
        InterstitialAdManager.interstitialAd?.fullScreenContentCallback =
            FullScreenCallback(1, listener, context)

        Log.d("TestSplashAds", "showSplashAds load show")
        ad.show(context)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("TestSplashAds", "onAdFailedToLoad ${error.message}")
        Log.d("TestSplashAds", "onAdFailedToLoad ${context.getString(adId)}")
        Log.d("TestSplashAds", "mAdsListener $listener")

        InterstitialAdManager.interstitialAd = null
        // This also makes later showInterstitial calls report dismissal until the next
        // loadInterstitial resets the flag.
        InterstitialAdManager.loadFailed = true

        if (listener != null && adId == R.string.voice_recorder_inters_splash_id) {
            context.lifecycleScope.launch {
                delay(2.seconds)
                listener.onAdDismissed()
            }
        }

        // The retry goes back through loadShowSplash, so the enable and premium checks run again.
        // With a null listener neither branch runs and no one is notified.
        if (listener != null && adId == R.string.voice_recorder_inters_splash_id_1) {
            InterstitialAdManager.loadShowSplash(
                R.string.voice_recorder_inters_splash_id,
                listener,
                context
            )
        }
    }
}
