/*
 * Shows a loaded native ad in a TemplateView. It styles and reveals the template, calls onDone,
 * picks the medium layout for two of the ad units, binds the ad and attaches revenue reporting.
 * Finally it hides the template again if the click limit has already been reached.
 */
package app.ads2

import com.seltavia.voicerecorder.R
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.cyrivia.ads.nativead.TemplateView
import adui.TemplateStyle

class NativeAdLoader(
    private val resId: Int,
    private val onDone: () -> Unit,
    private val context: Context,
    private val template: TemplateView
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = TemplateStyle()
        Log.d("3333111111555", nativeAd.responseInfo.toString())
        template.setStyles(styles)
        template.setVisibility(View.VISIBLE)
        onDone()
        if (resId == R.string.voice_recorder_native_ads_id_2 ||
            resId == R.string.voice_recorder_native_ads_id_3
        ) {
            template.setTemplateType(R.layout.gnt_medium_2)
        }
        template.setNativeAd(nativeAd)
        // Kind 3 makes the revenue event carry the native label.
        nativeAd.setOnPaidEventListener(NativeRevenueListener(context, 3))
        // Hides the view again once clickCount has reached clickLimit.
        template.setVisibility(if (AdsHelper.clickCount >= AdsHelper.clickLimit) View.GONE else View.VISIBLE)
    }
}
