/*
 * Decides whether a feature id is on. A premium check overrides everything; otherwise a per-store
 * map lists the ids that are switched off.
 */
package app.flags

import premium.AdUtils
import java.util.concurrent.ConcurrentHashMap

class FeatureFlags(storeId: Int) {

    // Ids missing from the map count as enabled.
    val flags: ConcurrentHashMap<Int, Boolean> = when (storeId) {
        // Only store 1 disables ids. For a non-premium user, isEnabled(5) is false with store 1
        // and true with any other store.
        1 -> ConcurrentHashMap<Int, Boolean>().apply {
            put(2, false)
            put(3, false)
            put(5, false)
            put(11, false)
            put(13, false)
            put(16, false)
            put(41, false)
            put(30, false)
            put(39, false)
            put(47, false)
            put(61, false)
            put(77, false)
            put(80, false)
        }

        else -> ConcurrentHashMap()
    }

    fun isEnabled(featureDefId: Int): Boolean {
        if(AdUtils.isPremium()) {
            return true
        }
        return flags.getOrDefault(featureDefId, true)
    }


}
