package datastore

import android.content.Context

// Where a preferences store keeps its file: the context and the store's name.
class SettingsHolder(@JvmField val context: Context, @JvmField val name: String)
