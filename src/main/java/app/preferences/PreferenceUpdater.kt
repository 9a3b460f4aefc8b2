/*
 * Writes one key into a mutable preferences map, removing the key when the value is null, then
 * passes the edited map to the cache.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class PreferenceUpdater(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val store: PreferencesCache
) {
    fun update(preferences: MutablePreferences) {

        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        store.update(preferences)
    }
}
