// Stand-in for the init callback of the AdMob Vungle mediation adapter (com.google.ads.mediation:vungle is not served by Maven Central).
package vungle

import com.google.android.gms.ads.AdError

interface InitCallback {
    fun onSuccess()
    fun onFailure(error: AdError)
}
