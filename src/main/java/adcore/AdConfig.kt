/*
 * Names an ad placement by key and declares a one-method load listener.
 */
package adcore

// The settings of one ad placement; key names it in the ad cache.
class AdConfig(@JvmField val key: String)

/** Told when an ad has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}
