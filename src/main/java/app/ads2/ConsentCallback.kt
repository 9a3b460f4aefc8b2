/*
 * Handles dismissal of the UMP consent form. It logs any form error, and if consent now allows ad
 * requests it starts Mobile Ads setup through AdsHelper, passing the remote-config callback along.
 */
package app.ads2

import android.app.Application
import android.util.Log
import app.ads3.AdShowListener
import app.splash.SetupRemoteConfigLambda
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener as ConsentDismissedListener
import com.google.android.ump.FormError as ConsentError

class ConsentCallback(
    private val consentInfo: ConsentInformation,
    private val application: Application,
    private val adsListener: AdShowListener,
    onConsentLoaded: SetupRemoteConfigLambda
) : ConsentDismissedListener {
    /**
     * This assignment compiles only because SetupRemoteConfigLambda is a () -> Unit; the value is
     * kept just to pass on.
     */
    private val onConsentLoaded: () -> Unit = onConsentLoaded

    override fun onConsentFormDismissed(formError: ConsentError?) {
        Log.w(
            "11111111",
            String.format(
                "%s : %s: %s",
                "loadAndShowError",
                formError?.errorCode,
                formError?.message
            )
        )
        // The check runs whether or not formError is set, so ads start whenever consent permits.
        if (consentInfo.canRequestAds()) {
            AdsHelper.initializeMobileAds(
                application,
                onConsentLoaded
            )
        }
    }
}
