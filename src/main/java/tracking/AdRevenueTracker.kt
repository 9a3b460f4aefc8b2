/*
 * Logs three analytics events through Firebase Analytics: revenue from a value in micros, a paid
 * impression from an AdValue with its ad format, and an ad click with its format.
 */
package tracking

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppUtils
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends ad revenue and ad clicks to analytics.
 */
object AdRevenueTracker {
    /**
     * Takes its context from AppUtils instead of a parameter, unlike the other two methods.
     */
    fun reportRevenue(valueMicros: Long, currencyCode: String) {
        FirebaseAnalytics.getInstance(AppUtils.appContext()).logEvent("ad_revenue", Bundle().apply {
            // Dividing by the double 1_000_000.0 turns micros into currency units as a fraction:
            // 2_500_000 gives 2.5 and 1_234 gives 0.001234, not 0.
            putDouble(FirebaseAnalytics.Param.VALUE, valueMicros / 1_000_000.0)
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        })
    }

    fun reportPaidEvent(context: Context, adValue: AdValue, format: String) {
        // Same micros conversion as reportRevenue, but the currency comes from adValue and the
        // format is added under "ad_format".
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, adValue.valueMicros / 1_000_000.0)
            putString(FirebaseAnalytics.Param.CURRENCY, adValue.currencyCode)
            putString("ad_format", format)
        })
    }

    fun logAdClick(context: Context, format: String) {
        // Only the format is sent, with no value or currency.
        FirebaseAnalytics.getInstance(context).logEvent("ad_click", Bundle().apply { putString("ad_format", format) })
    }
}
