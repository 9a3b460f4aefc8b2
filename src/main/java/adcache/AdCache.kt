/*
 * Keeps loaded ads in a mutable hash map keyed by placement.
 */
package adcache

// Loaded ads by placement key.
class AdCache {
    @JvmField
    val ads: MutableMap<String, Any> = HashMap()
}
