package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Reads only the first emitted snapshot, then stops collecting.
 */
internal class PreferencesLoader(
    private val store: PreferencesCache
) {

    suspend fun load() {

        val current = store.dataStore.data.first()
        // Frozen copy of the current preferences map
        val snapshot = current.toPreferences()
        store.update(snapshot)
    }
}
