/*
 * Wraps one stored string setting and names the DataStore key it is stored under.
 */
package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** A stored setting, null when it was never written. */
data class SettingValue(val value: String?)

object SettingsKeys {
    /**
     * Values are stored under the name "setting_value", so changing it leaves earlier values
     * unread.
     */
    @JvmField
    val key: Preferences.Key<String> = stringPreferencesKey("setting_value")
}
