/*
 * Forwards each paid event from a Google Mobile Ads ad to AdRevenueTracker in two calls: one with
 * the raw micros and currency, and one with the context and an ad format label chosen by kind.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import tracking.AdRevenueTracker

class NativeRevenueListener(
    private val context: Context,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Kinds 0 to 3 are labelled native, 4 is labelled inter, and any other value is labelled
        // reward; NativeAdLoader passes 3.
        when (kind) {
            0,
            1,
            2,
            3 -> {
                AdRevenueTracker.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                AdRevenueTracker.reportPaidEvent(context, adValue, "native")
            }
            4 -> {
                AdRevenueTracker.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                AdRevenueTracker.reportPaidEvent(context, adValue, "inter")
            }
            else -> {
                AdRevenueTracker.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                AdRevenueTracker.reportPaidEvent(context, adValue, "reward")
            }
        }
    }
}
