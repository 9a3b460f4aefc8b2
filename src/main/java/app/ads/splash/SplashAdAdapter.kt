/*
 * Shows an already loaded splash ad for an app-open mediation request. showAd builds a new
 * RelativeLayout, attaches it to the activity's content view so that it sits above the existing
 * views, and passes it with the bid token to the ad's splash handler.
 */
package app.ads.splash

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.base.AppOpenAdBase
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class SplashAdAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
): AppOpenAdBase(configuration, callback) {
    /**
     * Must be assigned before showAd runs, because reading an unset lateinit property throws.
     */
    lateinit var bidToken: String

    /**
     * Does nothing when splashAd is null. The container is created from activity, not from the
     * context argument.
     */
    override fun showAd(context: Context) {
        splashAd?.let { ad ->
            val container = RelativeLayout(activity)

            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .addView(container)

            val token = bidToken
            // A null handler skips the show call. The container stays attached either way.
            val handler = ad.handler as MBSplashHandler?
            handler?.show(container, token)
        }
    }

}
