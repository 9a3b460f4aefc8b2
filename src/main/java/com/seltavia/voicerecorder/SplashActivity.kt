/*
 * Shows a full-screen splash, runs the User Messaging Platform consent check and then moves on to
 * the next screen. onCreate resets shared AdsHelper state before any consent callback can run.
 * When consent info fails to update, or ads may not be requested, onAdDismissed is called directly
 * through onAdsReady; otherwise that same lambda is handed to AdsHelper.initializeMobileAds.
 * onAdDismissed opens the language screen on first open and the home screen otherwise, then closes
 * the splash.
 */
package com.seltavia.voicerecorder

import app.ads2.AdsHelper
import app.ads2.BaseAdActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding.LifecycleBinding
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.seltavia.voicerecorder.databinding.ActivitySplashBinding
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import config.AdConfigFlags
import app.language.ui.LanguageOption
import app.prefs.AppPrefs
import remoteconfig.FirebaseRemoteConfigClient
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : BaseAdActivity() {

    private val binding by LifecycleBinding(this, ActivitySplashBinding::inflate, 1)
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfigClient

    /**
     * finishAffinity closes every activity of this task, so leaving the splash with back exits the
     * app instead of revealing another screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    fun fetchRemoteConfig() {
        mFirebaseRemoteConfig.getBoolean("is_show_language")
        mFirebaseRemoteConfig.getValue("size_ads_native_language")
        // Copies the two flags into the global AdConfigFlags so later screens can read them
        // without the client; mFirebaseRemoteConfig must be assigned before this runs, or the
        // lateinit read throws.
        AdConfigFlags.isShowFullNativeIntro = mFirebaseRemoteConfig.getBoolean("is_show_full_native_intro")
        AdConfigFlags.isShowLanguageLoading = mFirebaseRemoteConfig.getBoolean("is_show_language_loading")
    }

    override fun onAdDismissed() {
        // Once finish() has run, any later call returns here, so a repeated ads or consent
        // callback cannot launch a second screen.
        if (isDestroyed || isFinishing) return
        if (AppPrefs.isFirstOpen()) {
            val intent = Intent(this, LanguageActivity::class.java)
            // Tags the launch with LanguageOption.Splash under the key from_what.
            intent.putExtra("from_what", LanguageOption.Splash)
            startActivity(intent)
        } else {
            startActivity(HomeActivity.newIntent(this))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // The listener hands the insets back unchanged and applies no padding, so the splash
        // layout draws under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { _, insets -> insets }

        // Full screen splash: system bars only come back on a swipe
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        val startTime = System.currentTimeMillis()

        val application = application
        val onAdsReady: () -> Unit = { onAdDismissed() }
        // Resets the shared AdsHelper counters and flags, and gives it a fresh AtomicBoolean, so
        // each run of the splash starts the ads setup from a clean state.
        AdsHelper.retryCount = 0
        AdsHelper.isShowingAd = false
        AdsHelper.isMobileAdsInitialized = AtomicBoolean(false)

        ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("C494D39152C569FEB3D26AB4855FB6BD")
            .build()
        // The request states that the user is not under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The first lambda runs when the consent info is updated and the second when the update
        // fails; on failure the app moves on without starting ads.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // This callback runs after the form is dismissed, or right away when no form is
                // needed, and canRequestAds is only read after that.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    if (consentInformation.canRequestAds()) {
                        AdsHelper.initializeMobileAds(application, onAdsReady)
                    } else {
                        onAdsReady()
                    }
                }
            },
            { onAdsReady() }
        )
        // Consent stored from an earlier session may already allow ads, so ads setup starts at
        // once instead of waiting for the update request.
        if (consentInformation.canRequestAds()) {
            AdsHelper.initializeMobileAds(application, onAdsReady)
        }
    }
}
