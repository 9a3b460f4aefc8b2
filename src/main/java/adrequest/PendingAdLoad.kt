/*
 * Tracks one ad load; ad stays null until the loaded ad is stored.
 */
package adrequest

// An ad load in progress: where the ad goes, for which placement, and the ad once loaded.
class PendingAdLoad(@JvmField val cache: Any?, @JvmField val config: Any?) {
    @JvmField
    var ad: Any? = null
}
