package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

// DataStore preferences; a frozen empty one stands in for data that could not be read.
fun newPreferences(startFrozen: Boolean): MutablePreferences =
    if (startFrozen) emptyPreferences() as MutablePreferences else mutablePreferencesOf()
