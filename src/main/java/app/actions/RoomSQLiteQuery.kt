package app.actions

import androidx.room.RoomDatabase

// A raw query to run on a database.
class RoomSQLiteQuery(@JvmField val db: RoomDatabase, @JvmField val sql: String)
