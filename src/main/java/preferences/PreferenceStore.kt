/*
 * Locates a named store's preferences file: the name "settings" gives
 * filesDir/datastore/settings.preferences_pb.
 */
package preferences

import datastore.SettingsHolder
import java.io.File

// The preferences file of a store named in the holder.
class PreferenceStore(holder: SettingsHolder) {
    @JvmField
    val file = File(holder.context.filesDir, "datastore/${holder.name}.preferences_pb")
}
