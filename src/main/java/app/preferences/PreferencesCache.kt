/*
 * Pairs a DataStore with its latest known snapshot, kept in memory.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// Holds a preferences DataStore and the last snapshot read from or written to it.
internal class PreferencesCache(val dataStore: DataStore<Preferences>) {
    /**
     * Volatile so a snapshot written on one thread is seen by readers on others; only update can
     * set it.
     */
    @Volatile
    var current: Preferences? = null
        private set

    fun update(preferences: Preferences) {
        current = preferences
    }
}
