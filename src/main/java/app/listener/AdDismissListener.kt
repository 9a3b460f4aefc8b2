/*
 * Callback run once an ad has been dismissed.
 */
package app.listener

interface AdDismissListener {
    fun onAdDismissed()
}
