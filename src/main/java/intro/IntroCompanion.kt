/*
 * The same billing-error logging, reached through a companion object.
 */
package intro

import android.util.Log

/**
 * Reports billing errors.
 */
class IntroCompanion {
    companion object {
        fun reportError(error: Enum<*>) {
            Log.e("Billing", "billing error: ${error.name}")
        }
    }
}
