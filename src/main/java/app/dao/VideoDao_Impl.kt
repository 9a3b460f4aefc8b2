/*
 * Mirrors the audio DAO for the VideoEntity table: every call runs through CoroutinesRoom.execute,
 * with true for writes and false for the read. Inserting binds the entity into an INSERT OR
 * REPLACE through an EntityInsertionAdapter, renaming and deleting run a compiled statement inside
 * runInTransaction, and getAll rebuilds entities from a cursor. Here effect is column 8 and state
 * column 9, unlike the audio table, so the bind indices follow this file's column list only.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.language.AudioEffect
import app.voicerecorder.entities.VideoEntity
import java.util.concurrent.Callable
import kotlinx.serialization.json.Json

/**
 * Room-style implementation of VideoDao. The effect is stored as its JSON text.
 */
class VideoDao_Impl(db: RoomDatabase) : VideoDao(db) {
    private val insertionAdapter = object : EntityInsertionAdapter<VideoEntity>(db) {
        // An id of 0 becomes NULL through nullif, letting SQLite pick a new rowid; any other id
        // replaces the row that already has it.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `VideoEntity` (`id`,`name`,`path`,`bytes`,`duration`,`dateAdded`,`isFavorite`,`effect`,`state`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // Each index must line up with the column list in createQuery; bytes, duration and
        // dateAdded sit at 4 to 6.
        override fun bind(statement: SupportSQLiteStatement, entity: VideoEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.path)
            statement.bindLong(4, entity.bytes)
            statement.bindLong(5, entity.duration)
            statement.bindLong(6, entity.dateAdded)
            // isFavorite and isDeleted are written as 1 or 0 and read back as nonzero-means-true.
            statement.bindLong(7, if (entity.isFavorite) 1 else 0)
            val effect = entity.effect
            // A missing effect is bound as SQL NULL, never as JSON text, so getAll can test isNull
            // before decoding.
            if (effect == null) statement.bindNull(8) else statement.bindString(8, Json.encodeToString(AudioEffect.serializer(), effect))
            statement.bindLong(9, entity.state.toLong())
            statement.bindLong(10, if (entity.isDeleted) 1 else 0)
        }
    }

    override suspend fun insert(entity: VideoEntity): Long = CoroutinesRoom.execute(db, true, Callable {
        // The returned rowid equals the entity's id whenever that id was nonzero.
        db.runInTransaction(Callable { insertionAdapter.insertAndReturnId(entity) })
    })

    override suspend fun updateNameAndPath(name: String, path: String, id: Long): Int = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("UPDATE `VideoEntity` SET `name` = ?, `path` = ? WHERE `id` = ?")
        statement.bindString(1, name)
        statement.bindString(2, path)
        statement.bindLong(3, id)
        // Yields the count of changed rows, 0 when no row has that id.
        db.runInTransaction(Callable { statement.executeUpdateDelete() })
    })

    override suspend fun getAll(): List<VideoEntity> = CoroutinesRoom.execute(db, false, Callable {
        db.query("SELECT * FROM `VideoEntity`", null).use { cursor ->
            val effectIndex = cursor.getColumnIndexOrThrow("effect")
            // The list size comes from count, and each element's initializer moves the cursor one
            // row forward before reading it.
            List(cursor.count) {
                cursor.moveToNext()
                // Each column is found by name, so the order of columns in SELECT * does not
                // matter.
                VideoEntity(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    path = cursor.getString(cursor.getColumnIndexOrThrow("path")),
                    bytes = cursor.getLong(cursor.getColumnIndexOrThrow("bytes")),
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                    dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("dateAdded")),
                    isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("isFavorite")) != 0,
                    effect = if (cursor.isNull(effectIndex)) null else Json.decodeFromString(AudioEffect.serializer(), cursor.getString(effectIndex)),
                    state = cursor.getInt(cursor.getColumnIndexOrThrow("state")),
                    isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("isDeleted")) != 0
                )
            }
        }
    })

    override suspend fun delete(id: Long): Int = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("DELETE FROM `VideoEntity` WHERE `id` = ?")
        statement.bindLong(1, id)
        db.runInTransaction(Callable { statement.executeUpdateDelete() })
    })
}
