/*
 * Holds the app-wide interstitial state and starts loads and shows, while the load and full-screen
 * callbacks write back into these fields. A regular load tries voice_recorder_inters_id_1 first.
 * If that fails, InterstitialLoadCallback falls back to voice_recorder_inters_id, and if that also
 * fails it sets loadFailed. showInterstitial then either reports dismissal right away or shows the
 * stored ad after one second with a type 2 FullScreenCallback.
 */
package app.ads3

import com.seltavia.voicerecorder.R
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads2.AdsHelper
import app.ads2.BaseAdActivity
import premium.AdUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

object InterstitialAdManager {

    /**
     * Set by the load callbacks and cleared by FullScreenCallback when an ad is shown or
     * dismissed. Null means no ad is ready.
     */
    var interstitialAd: InterstitialAd? = null
    var loadFailed = false
    /**
     * Starts true. InterstitialLoadCallback.onAdLoaded attaches callbacks only while it is true
     * and then clears it.
     */
    var showPending = true
    /**
     * A WeakReference does not keep the activity alive. FullScreenCallback type 0 reloads through
     * it.
     */
    var activityRef: WeakReference<Activity>? = null

    var maxRetries = 3
    var loadCount = 0

    fun loadInterstitial(requestId: Int, context: Context) {
        if(requestId == R.string.voice_recorder_inters_id_1) Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_inters_id_1")
        if(requestId == R.string.voice_recorder_inters_id)   Log.d("zzzzzzzzzz", "loadAds reward: voice_recorder_inters_id")
        // Reset on every attempt, so a failed earlier chain does not block the next show.
        loadFailed = false
        if (context is Activity) {
            activityRef = WeakReference(context)
        }

        InterstitialAd.load(
            context,
            context.getString(requestId),
            AdRequest.Builder().build(),
            InterstitialLoadCallback(requestId, context)
        )
    }

    fun reloadInterstitial(context: Context) {
        loadInterstitial(R.string.voice_recorder_inters_id_1, context)
    }

    fun loadShowSplash(requestId: Int, listener: AdShowListener?, context: AppCompatActivity) {
        Log.d("TestSplashAds", "loadShowSplashAds ")

        if (AdsHelper.splashAdsEnabled && !AdUtils.isPremium()) {

            InterstitialAd.load(
                context,
                context.getString(requestId),
                AdRequest.Builder().build(),
                SplashAdLoadCallback(requestId, listener, context)
            )

        } else {
            // The delay runs in the activity's lifecycleScope, so the listener is not called if
            // the activity is destroyed within the 2 seconds.
            context.lifecycleScope.launch {
                delay(2.seconds)
                listener?.onAdDismissed()
            }
        }
    }

    fun showInterstitial(activity: Activity, listener: AdShowListener?) {
        if (loadFailed) {
            listener?.onAdDismissed()
            return
        }

        if (interstitialAd != null) {

            // This wait-dialog path requires listener to be a BaseAdActivity. Any other listener
            // type throws ClassCastException.
            if (AdsHelper.showWaitDialog && listener != null) {
                val baseActivity = listener as BaseAdActivity
                Log.d("zzzzzzzzzz", "showAds: onWaitAds")
                baseActivity.loadingDialog?.show()
            }

            interstitialAd?.onPaidEventListener = PaidEventListener(activity, 0)

            // Show the ad after a short delay
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Assigned just before show, replacing any type 0 callback set at load time.
                    // The ?. calls read interstitialAd again when the runnable runs.
                    interstitialAd?.fullScreenContentCallback =
                        FullScreenCallback(2, listener, activity)
                    interstitialAd?.show(activity)
                },
                1000
            )

        } else {
            listener?.onAdDismissed()
        }
    }
}
