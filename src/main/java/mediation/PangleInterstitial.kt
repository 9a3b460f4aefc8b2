/*
 * Holds the mediation callback, null until assigned, that receives interstitial events.
 */
package mediation

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

// A mediated interstitial and the callback its events go to once it has loaded.
class PangleInterstitial {
    @JvmField
    var callback: MediationInterstitialAdCallback? = null
}
