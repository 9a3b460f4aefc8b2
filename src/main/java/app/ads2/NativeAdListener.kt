/*
 * Listens to native ad load failures and clicks for a TemplateView. The two constructors set kind,
 * which decides how the stored callback is typed: kind 0 holds a (Boolean) -> Unit that is told
 * false on failure, and kind 1 holds an optional () -> Unit. Clicks are handled the same way for
 * both kinds: the shared click counter rises, the template hides at the limit, and a Firebase
 * admob_ad_click event names the ad unit.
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

class NativeAdListener : AdListener {
    private val kind: Int
    private val resId: Int
    private val context: Context
    private val template: TemplateView
    /**
     * Typed as Function<*> so one field can hold either callback shape; the cast back to a
     * concrete type depends on kind.
     */
    private val callback: Function<*>?

    constructor(template: TemplateView, callback: (Boolean) -> Unit, context: Context) : super() {
        kind = 0
        // With kind 0, clicks are always reported against interstitial_ads_id_2, whatever ad unit
        // was actually loaded.
        resId = R.string.interstitial_ads_id_2
        this.template = template
        this.callback = callback
        this.context = context
    }

    constructor(resId: Int, onCloseOrCallback: (() -> Unit)?, context: Context, template: TemplateView) : super() {
        kind = 1
        this.resId = resId
        this.template = template
        this.callback = onCloseOrCallback
        this.context = context
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                template.setVisibility(View.GONE)
                // The cast holds because only the first constructor sets kind 0, and it stores a
                // (Boolean) -> Unit.
                @Suppress("UNCHECKED_CAST")
                val callback = this.callback as (Boolean) -> Unit
                callback.invoke(false)
                Log.d("333333311111", loadAdError.getMessage().toString())
            }
            else -> {
                template.setVisibility(View.GONE)
                // Null is allowed here, so a missing callback just skips the notification.
                @Suppress("UNCHECKED_CAST")
                val callback = this.callback as (() -> Unit)?
                callback?.invoke()
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                AdsHelper.clickCount++
                template.setVisibility(if (AdsHelper.clickCount < AdsHelper.clickLimit) View.VISIBLE else View.GONE)
                // Both the entry name of resId and its string value go into the event; if either
                // is empty, the event carries only the format.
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
            else -> {
                super.onAdClicked()
                AdsHelper.clickCount++
                template.setVisibility(if (AdsHelper.clickCount < AdsHelper.clickLimit) View.VISIBLE else View.GONE)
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
    }
}
