package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

// DataStore preferences; a frozen empty one stands in for data that could not be read.
typealias Bundle2 = MutablePreferences

fun Bundle2(startFrozen: Boolean): Bundle2 =
    if (startFrozen) emptyPreferences() as MutablePreferences else mutablePreferencesOf()
