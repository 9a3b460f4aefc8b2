/*
 * Drives a fallback chain of native ad units. When one unit fails to load, it asks AdsHelper to
 * load the next unit with the same callback, template and retry flag; when no next unit exists, it
 * reports failure and hides the template. Clicks raise the shared counter and log a Firebase
 * event.
 */
package app.ads2

import com.seltavia.voicerecorder.R
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrivia.ads.nativead.TemplateView

class NativeFallbackListener(
    private val resId: Int,
    private val onFailure: () -> Unit,
    private val context: Context,
    private val template: TemplateView,
    private val retry: Boolean
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("3333111111555", loadAdError.message)
        // The chain runs from id_1 to id_1_2 and from id_2 to id_3; id_1_2, id_3 and any other
        // unit end the chain at the else branch.
        if (resId == R.string.voice_recorder_native_ads_id_1) {
            AdsHelper.loadNativeAd(
                R.string.voice_recorder_native_ads_id_1_2,
                onFailure,
                context,
                template,
                retry
            )
        } else if (resId == R.string.voice_recorder_native_ads_id_2) {
            AdsHelper.loadNativeAd(
                R.string.voice_recorder_native_ads_id_3,
                onFailure,
                context,
                template,
                retry
            )
        } else {
            // onFailure runs only once the chain is exhausted, not on each failed step.
            onFailure()
            template.setVisibility(View.GONE)
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AdsHelper.clickCount++
        template.setVisibility(if (AdsHelper.clickCount >= AdsHelper.clickLimit) View.GONE else View.VISIBLE)
        val resName = context.getResources().getResourceEntryName(resId)!!
        val id = context.getString(resId)
        val params = Bundle()
        if (!id.equals("") && !resName.equals("")) {
            params.putString("admob_ad_unit_id", id)
            params.putString("admob_ad_unit_name", resName)
        }
        params.putString("admob_ad_format", "native")
        FirebaseAnalytics.getInstance(context).logEvent("admob_ad_click", params)
    }
}
