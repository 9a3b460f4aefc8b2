/*
 * Logs billing messages under the "Billing" tag and holds a billing error listener.
 */
package purchases

import android.util.Log

// Billing log and the listener told about billing errors.
object BillingManager {
    @JvmField
    var listener: Any? = null

    @JvmStatic
    fun log(message: String) {
        Log.d("Billing", message)
    }
}
