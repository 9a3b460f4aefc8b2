/*
 * A base activity that applies a saved language to its own context and sends screen changes
 * through an optional interstitial ad. Callers go through showAdThenLaunch, which stores the
 * target intent and then either shows an interstitial, with this activity as both host and
 * listener, or calls onAdDismissed at once. onAdDismissed closes the loading dialog and starts the
 * stored intent. onCreate must run first, because it creates the loader and the dialog and
 * registers the connectivity receiver that onDestroy unregisters.
 */
package app.ads2

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.InterstitialLoader
import app.ui.LoadingDialog
import app.listener.AdDismissListener
import premium.AdUtils
import app.ads3.AdShowListener
import app.ads3.InterstitialAdManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.facebook.internal.ConnectivityReceiver
import java.util.Locale

abstract class BaseAdActivity : AppCompatActivity(), AdDismissListener, AdShowListener {

    private var pendingIntent: Intent? = null
    private var finishPending = false
    private var finishAfterStart = false
    private lateinit var connectivityReceiver: ConnectivityReceiver
    internal lateinit var adLoader: InterstitialLoader
    internal var loadingDialog: LoadingDialog? = null

    /**
     * Reads "keyLang" from the preferences file named after the package, falling back to the
     * device language, and pairs it with a country, so "hi" becomes hi_IN. The locale becomes the
     * process default and is applied to the existing resources and to the configuration context
     * passed to super, so text and layout direction follow it, for example right-to-left for "ar".
     */
    public final override fun attachBaseContext(newBase: Context) {
        val sharedPref: SharedPreferences =
                newBase.getSharedPreferences(newBase.packageName, Context.MODE_PRIVATE)

        val languageCode =
                sharedPref.getString("keyLang", Locale.getDefault().language).toString()
        val countryCode = getCountryCodeForLanguage(languageCode)

        val locale = Locale(languageCode, countryCode)
        Locale.setDefault(locale)

        val config: Configuration = newBase.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)

        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Any code not listed, such as "ru", falls back to "US" and gives ru_US.
     */
    private fun getCountryCodeForLanguage(languageCode: String): String {
        return when (languageCode) {
            "en" -> "US"  // English
            "in" -> "ID"  // Indonesian
            "hi" -> "IN"  // Hindi
            "es" -> "ES"  // Spanish
            "ar" -> "SA"  // Arabic
            "pt" -> "PT"  // Portuguese
            "tr" -> "TR"  // Turkish
            "fr" -> "FR"  // French
            "zh" -> "CN"  // Chinese
            "ja" -> "JP"  // Japanese
            "fil" -> "PH" // Filipino
            "de" -> "DE"  // German
            "ko" -> "KR"  // Korean
            "it" -> "IT"  // Italian
            "vi" -> "VN"  // Vietnamese
            "nl" -> "NL"  // Dutch
            "af" -> "ZA"  // Afrikaans (South Africa)
            "pl" -> "PL"  // Polish
            else -> "US"  // Default for unknown
        }
    }

    /**
     * Runs both when an ad closes and directly when no ad is shown. A pending finish takes
     * priority over the stored intent. pendingIntent is not cleared here; showAdThenLaunch
     * overwrites it on each call.
     */
    override fun onAdDismissed() {
        loadingDialog?.dismiss()
        if (finishPending) {
            finishPending = false
            finish()
        } else {
            pendingIntent?.let {
                startActivity(it)
                if (finishAfterStart) {
                    finish() // chỉ kết thúc nếu finishAfterStart == true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are created after super.onCreate, so subclasses can use the lateinit adLoader only
        // once this has run.
        adLoader = InterstitialLoader(this)

        connectivityReceiver = ConnectivityReceiver(2).apply {
            activity = this@BaseAdActivity
        }

        // From API 33 the exported flag is passed explicitly through ContextCompat; older versions
        // use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ContextCompat.registerReceiver(
            this,
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_EXPORTED
        )
        else registerReceiver(
            connectivityReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        loadingDialog = LoadingDialog(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onDestroy() {
        // The check stops onDestroy from throwing if onCreate ended before the receiver was
        // assigned.
        if (::connectivityReceiver.isInitialized) {
            unregisterReceiver(connectivityReceiver)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Quyết định phát ad hay chuyển màn.
         * - Nếu cho show inter: dismiss dialog sau khi ad đóng (onAdDismissed) rồi mới chuyển màn.
         * - Nếu không show inter: đóng dialog ngay lập tức rồi mới chuyển màn.
         *
         * @param startAfterAd intent cần mở sau khi ad đóng (hoặc khi không có/không hiện ad).
         */
        @JvmStatic
        fun showAdThenLaunch(activity: BaseAdActivity, startAfterAd: Intent?) {
            // A destroyed activity gets nothing, not even the intent launch.
            if (activity.isDestroyed) return
            // Reset on every call, so onAdDismissed starts the intent without finishing this
            // activity.
            activity.finishAfterStart = false
            activity.pendingIntent = startAfterAd
            // Whole seconds, the same unit as AdConfig.lastShowTimeSec.
            val nowSec = System.currentTimeMillis() / 1000
            val interval = when (AdConfig.intervalType) {
                1 -> AdConfig.primaryInterval
                else -> AdConfig.defaultInterval
            }
            // If interstitials are disabled, the user is premium, or clickCount has reached
            // clickLimit, every mode is skipped and the intent is launched directly.
            val canShowByCount = AdConfig.interstitialEnabled && !AdUtils.isPremium() && AdConfig.clickCount < AdConfig.clickLimit
            if(!canShowByCount) {
                activity.onAdDismissed()
                Log.d("qqqqqqq", "inter onAdDismissed")
                return
            }
            // Modes 1 and the default gate only by time, mode 2 only by call count, and mode 3
            // needs both.
            when (AdConfig.showMode) {
                1 -> {
                    if (nowSec - AdConfig.lastShowTimeSec < interval) {
                        activity.onAdDismissed()
                        return
                    }
                    InterstitialAdManager.showInterstitial(activity, activity)
                }

                2 -> {
                    // With maxRetries 3, the counter starts at 0 and goes to 1, which shows an ad.
                    // Later calls give 2 and 3, which skip, then 4, which shows and resets to 1.
                    // The result is one ad per maxRetries calls after the first.
                    InterstitialAdManager.loadCount++
                    if (InterstitialAdManager.loadCount == 1 || InterstitialAdManager.loadCount == InterstitialAdManager.maxRetries + 1) {
                        InterstitialAdManager.loadCount = 1
                        InterstitialAdManager.showInterstitial(activity, activity)
                    } else {
                        activity.onAdDismissed()
                    }
                }

                3 -> {
                    Log.d("5555555555666666", "time oke:  ${(nowSec - AdConfig.lastShowTimeSec) > interval}  click opke:  ${InterstitialAdManager.loadCount} " + " " + "${InterstitialAdManager.maxRetries}")
                    InterstitialAdManager.loadCount++
                    val intervalSatisfied = (nowSec - AdConfig.lastShowTimeSec) > interval
                    // Uses >= so that a count which kept rising during a cooldown still passes.
                    // With maxRetries 3, a count of 6 reached while the time gate failed shows on
                    // the first call after the interval and resets to 1.
                    val frequencySatisfied = InterstitialAdManager.loadCount == 1
                            || InterstitialAdManager.loadCount >= InterstitialAdManager.maxRetries + 1
                            if (intervalSatisfied && frequencySatisfied) {
                        InterstitialAdManager.loadCount = 1
                        InterstitialAdManager.showInterstitial(activity, activity)
                    } else {
                        activity.onAdDismissed()
                    }
                }

                else -> {
                    // With an interval of 30 and the last ad 20 seconds ago, 20 < 30, so the
                    // intent launches without an ad.
                    if (nowSec - AdConfig.lastShowTimeSec < interval) {
                        activity.onAdDismissed()
                        return
                    }
                    InterstitialAdManager.showInterstitial(activity, activity)
                }
            }
        }
    }
}
