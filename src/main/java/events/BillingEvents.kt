/*
 * Logs the enum constant's name at error level under the Billing tag.
 */
package events

import android.util.Log

// Reports billing errors.
object BillingEvents {
    @JvmStatic
    fun reportError(error: Enum<*>) {
        Log.e("Billing", "billing error: ${error.name}")
    }
}
