/*
 * Receives paid-event callbacks from Google Mobile Ads and hands each one's micro-unit value and
 * currency, plus the full AdValue with the host activity, to AdRevenueTracker, labelled by ad
 * format.
 */
package app.ads2

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import android.app.Activity
import tracking.AdRevenueTracker

class AdRevenueListener(
    private val host: Activity,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // kind 0 labels the event as banner; any other kind value labels it as inter.
        when (kind) {
            0 -> {
                AdRevenueTracker.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                AdRevenueTracker.reportPaidEvent(host, adValue, "banner")
            }
            else -> {
                AdRevenueTracker.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                AdRevenueTracker.reportPaidEvent(host, adValue, "inter")
            }
        }
    }
}
