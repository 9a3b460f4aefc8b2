/*
 * Listens to a collapsible native ad. Each click raises the shared click counter, which is kept in
 * AdsHelper through AdConfig. The click also hides the template once the counter reaches the limit
 * and logs an admob_ad_click event. A failed load hides the template.
 */
package app.ads2

import com.seltavia.voicerecorder.R
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrivia.ads.nativead.TemplateViewCollapse

/**
 * Counts ad clicks toward the shared limit, logs each click to Firebase and hides the template
 * when loading fails.
 */
class CollapsibleNativeAdListener(
    private val templateView: TemplateViewCollapse,
    private val context: Context
) : AdListener() {

    /**
     * The unit whose id and resource name go into the click event; it is fixed here and not read
     * from the loaded ad.
     */
    val adUnitResId = R.string.admob_native_home_v2

    override fun onAdClicked() {
        super.onAdClicked()

        // hide the ad once the click limit is reached, otherwise keep it shown
        if (++AdConfig.clickCount >= AdConfig.clickLimit) {
            // The counter is raised before the check: with limit 3 and a count of 2, the next
            // click makes 3 and hides the template.
            templateView.visibility = View.GONE
        } else {
            templateView.visibility = View.VISIBLE
        }

        // firebase admob_ad_click
        val resEntryName = context.resources.getResourceEntryName(adUnitResId)
        val adUnitId = context.getString(adUnitResId)
        val paramsBundle = Bundle()
        // Unit id and name are added only when both are non-empty; the format key is always
        // logged.
        if (adUnitId != "" && resEntryName != "") {
            paramsBundle.putString("admob_ad_unit_id", adUnitId)
            paramsBundle.putString("admob_ad_unit_name", resEntryName)
        }
        paramsBundle.putString("admob_ad_format", "native")
        FirebaseAnalytics.getInstance(context).logEvent("admob_ad_click", paramsBundle)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        templateView.visibility = View.GONE
        // Also drops the shared loaded-ad reference.
        AdConfig.loadedAd = null
    }

}
