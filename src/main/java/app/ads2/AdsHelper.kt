/*
 * Holds the app's ad state and the calls that load ads. Flags and counters are plain vars that
 * other ad classes read and write directly. initializeMobileAds guards itself with an atomic flag.
 * loadNativeAd and loadBanner build requests and hand the outcome to listener classes. prepare
 * asks InterstitialAdManager to load the shared interstitial when a screen wants one and none is
 * held.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import app.ads3.InterstitialAdManager
import com.cyrivia.ads.nativead.TemplateView
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.seltavia.voicerecorder.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's ad facade: shared ad state and the calls that load each kind of ad.
 */
object AdsHelper {
    var adsEnabled = true
    var splashAdsEnabled = true
    var showWaitDialog = true
    var isRewardEnabled = true
    var rewardShowCount = 0
    var rewardMaxCount = 3

    /**
     * Ad clicks in this process; at [clickLimit] the clicked ads are hidden.
     */
    var clickCount = 0
    var clickLimit = 3
    var adClickCount = 0

    /**
     * When the last full-screen ad closed, in seconds.
     */
    var lastAdDismissTime = 0L
    var interstitialDismissFlag = 0
    var isAdClosed = true
    var nativeAd: NativeAd? = null
    var nativeAdOptions = false
    var retryCount = 0
    var isShowingAd = false

    /**
     * Set off while the user is sent to the system settings for a permission.
     */
    var appOpenAdEnabled = true
    /**
     * Atomic, so that two callers racing into initializeMobileAds still initialize only once.
     */
    var isMobileAdsInitialized = AtomicBoolean(false)

    /**
     * Initializes the ad SDK once; [onReady] runs when it has answered.
     */
    fun initializeMobileAds(application: Application, onReady: () -> Unit) {
        // getAndSet returns the old value: the first caller sees false and goes on, while later
        // callers see true and return, so their onReady never runs.
        if (isMobileAdsInitialized.getAndSet(true)) return
        val initializer = AdsInitializer(application)
        // Inside the SDK's completion callback, AdsInitializer gets the status first and onReady
        // runs after it.
        MobileAds.initialize(application) { status ->
            initializer.onInitializationComplete(status)
            onReady()
        }
    }

    /**
     * Loads the native ad of [resId] into [template]; on failure NativeFallbackListener tries the
     * next unit or hides the template.
     */
    fun loadNativeAd(resId: Int, onDone: () -> Unit, context: Context, template: TemplateView, retry: Boolean) {
        // Both listeners get the same resId, completion and template; the request uses default
        // native options and a default ad request.
        AdLoader.Builder(context, context.getString(resId))
            .forNativeAd(NativeAdLoader(resId, onDone, context, template))
            .withAdListener(NativeFallbackListener(resId, onDone, context, template, retry))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Loads the native ad of [id] into [ad] on [activity]'s screen; for premium users the ad is hidden instead.
     */
    fun loadInto(activity: Activity, ad: TemplateView, id: Int) {
        // Premium users get the template hidden and no request is made; others load with retry on
        // and an empty completion.
        if (premium.AdUtils.isPremium()) ad.visibility = android.view.View.GONE
        else loadNativeAd(id, {}, activity, ad, true)
    }

    /**
     * Shows a banner of [unitId] in [container]; BannerAdListener hides the container when none
     * loads.
     */
    fun loadBanner(activity: Activity, container: FrameLayout, unitId: String) {
        val adView = AdView(activity)
        adView.adUnitId = unitId
        adView.setAdSize(AdSize.BANNER)
        // A placeholder text view shares the container with the banner. The container is cleared
        // first so that repeated calls do not stack views.
        val loaderView = LoaderTextView(activity, null)
        container.removeAllViews()
        container.addView(loaderView)
        container.addView(adView)
        // The listener is set before loadAd so that it receives this load's result.
        adView.adListener = BannerAdListener(activity, adView, container, loaderView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Applies the fetched remote ad settings; this build defines none, so the defaults above stay.
     */
    fun loadConfig() {
    }

    /**
     * Called as each screen sets its content: an interstitial is loaded for the screen's next
     * move when none is waiting.
     */
    fun prepare(activity: Activity, load: Boolean) {
        // Loads only when asked and when nothing is cached, so a waiting interstitial is not
        // replaced.
        if (load && InterstitialAdManager.interstitialAd == null) {
            InterstitialAdManager.loadInterstitial(R.string.voice_recorder_inters_id, activity)
        }
    }
}
