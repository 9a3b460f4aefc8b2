/*
 * Declares the callback that runs after a full-screen ad is dismissed.
 */
package app.ads3

interface AdShowListener {
    fun onAdDismissed()
}
