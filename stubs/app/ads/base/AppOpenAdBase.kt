// Stand-in for the app-open ad base of the AdMob Mintegral mediation adapter (not served by Maven Central); it never loads an ad.
package app.ads.base

import android.app.Activity
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

abstract class AppOpenAdBase(
    val configuration: MediationAppOpenAdConfiguration,
    val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MediationAppOpenAd {
    lateinit var activity: Activity
    var splashAd: SplashAd? = null

    class SplashAd(val handler: Any?)
}
