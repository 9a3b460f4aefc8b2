/*
 * Supplies Room with the schema of version 1. Creating builds both entity tables and records the
 * schema's identity hash. Dropping removes the two tables. The create and open hooks add nothing.
 */
package openhelper

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.seltavia.voicerecorder.data.local.database.RecordDatabase

/**
 * Creates and drops the AudioEntity and VideoEntity tables for RecordDatabase_Impl (version 1).
 */
class RecordDatabaseOpenDelegate(private val database: RecordDatabase) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this a no-op for tables already present, so running createAllTables
        // on an existing database keeps their rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AudioEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `state` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastTimeModified` INTEGER NOT NULL, `isSample` INTEGER NOT NULL, `effect` TEXT, `isDeleted` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `effect` TEXT, `state` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL)")
        // Room keeps its schema identity hash in this one-row table and checks it against the
        // expected hash when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, even when this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82d5a41cfacb05efa5e802dd37919e3f')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // room_master_table stays in place; only the entity tables and their data go.
        db.execSQL("DROP TABLE IF EXISTS `AudioEntity`")
        db.execSQL("DROP TABLE IF EXISTS `VideoEntity`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }
}
