/*
 * Reacts to a loaded native ad by filling its template and showing it.
 */
package app.adcallback

import android.content.Context
import android.view.View
import app.ads2.NativeRevenueListener
import com.cyrivia.ads.nativead.TemplateView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a loaded native ad in [template], then reports true to [callback]. [kind] tags the ad's
 * paid events (NativeRevenueListener kinds).
 */
class NativeAdLoadedHandler(
    private val template: TemplateView,
    private val callback: (Boolean) -> Unit,
    private val context: Context,
    private val kind: Int
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        template.setNativeAd(nativeAd)
        // The template becomes visible only once it holds the ad.
        template.visibility = View.VISIBLE
        // From here on, paid events go to NativeRevenueListener with this context and kind.
        nativeAd.setOnPaidEventListener(NativeRevenueListener(context, kind))
        // This handler only ever passes true; nothing in this class reports a failure.
        callback(true)
    }
}
