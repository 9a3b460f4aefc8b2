/*
 * Forwards each paid ad event to the revenue tracker twice: once as a raw amount in micros with
 * its currency, and once tagged with the activity and an ad format.
 */
package app.ads3

import android.app.Activity
import tracking.AdRevenueTracker as AdEventLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventListener(private val activity: Activity,private val type : Int) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Handle paid event
         when(type) {
             // Only 0 is tagged inter; any other type counts as reward.
             0-> {
                 AdEventLogger.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                 AdEventLogger.reportPaidEvent(activity, adValue,"inter")
             }
             else-> {
                 AdEventLogger.reportRevenue(adValue.valueMicros, adValue.currencyCode)
                 AdEventLogger.reportPaidEvent(activity, adValue,"reward")
             }
         }
    }
}
