/*
 * Runs each operation through CoroutinesRoom.execute, which moves the work off the caller's
 * thread; writes pass true to mark them as in a transaction, while getAll passes false. Inserts go
 * through an EntityInsertionAdapter whose bind order must match the column list of its INSERT.
 * Updates and deletes compile a statement, bind the arguments and run it inside runInTransaction.
 * getAll maps every cursor row back to an AudioEntity, turning 0/1 integers into booleans and the
 * effect text back into an AudioEffect.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.language.AudioEffect
import app.voicerecorder.entities.AudioEntity
import java.util.concurrent.Callable
import kotlinx.serialization.json.Json

/**
 * Room-style implementation of AudioDao. The effect is stored as its JSON text.
 */
class AudioDao_Impl(db: RoomDatabase) : AudioDao(db) {
    private val insertionAdapter = object : EntityInsertionAdapter<AudioEntity>(db) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a nonzero id
        // combined with OR REPLACE overwrites the existing row with that id.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `AudioEntity` (`id`,`name`,`path`,`state`,`dateAdded`,`duration`,`lastTimeModified`,`isSample`,`effect`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // Indices 1 to 10 follow the column list in createQuery; reordering either side shifts
        // values into the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: AudioEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.path)
            statement.bindLong(4, entity.state.toLong())
            statement.bindLong(5, entity.dateAdded)
            statement.bindLong(6, entity.duration)
            statement.bindLong(7, entity.lastTimeModified)
            // Booleans are stored as 1 or 0; getAll reads any nonzero value as true.
            statement.bindLong(8, if (entity.isSample) 1 else 0)
            val effect = entity.effect
            // A null effect stays SQL NULL rather than JSON text, which getAll checks with isNull
            // before decoding.
            if (effect == null) statement.bindNull(9) else statement.bindString(9, Json.encodeToString(AudioEffect.serializer(), effect))
            statement.bindLong(10, if (entity.isDeleted) 1 else 0)
        }
    }

    override suspend fun insert(entity: AudioEntity): Long = CoroutinesRoom.execute(db, true, Callable {
        // insertAndReturnId gives the rowid of the written row, which for a nonzero id is that id.
        db.runInTransaction(Callable { insertionAdapter.insertAndReturnId(entity) })
    })

    override suspend fun updateNameAndPath(name: String, path: String, id: Long): Int = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("UPDATE `AudioEntity` SET `name` = ?, `path` = ? WHERE `id` = ?")
        statement.bindString(1, name)
        statement.bindString(2, path)
        statement.bindLong(3, id)
        // executeUpdateDelete returns the number of changed rows, 0 when the id matches nothing.
        db.runInTransaction(Callable { statement.executeUpdateDelete() })
    })

    override suspend fun getAll(): List<AudioEntity> = CoroutinesRoom.execute(db, false, Callable {
        db.query("SELECT * FROM `AudioEntity`", null).use { cursor ->
            val effectIndex = cursor.getColumnIndexOrThrow("effect")
            // Builds a list of exactly count entries; each initializer advances the cursor once,
            // so rows are read in order from the first.
            List(cursor.count) {
                cursor.moveToNext()
                // Column indices are looked up by name, so the mapping does not depend on the
                // column order of SELECT *.
                AudioEntity(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    path = cursor.getString(cursor.getColumnIndexOrThrow("path")),
                    state = cursor.getInt(cursor.getColumnIndexOrThrow("state")),
                    dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("dateAdded")),
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                    lastTimeModified = cursor.getLong(cursor.getColumnIndexOrThrow("lastTimeModified")),
                    isSample = cursor.getInt(cursor.getColumnIndexOrThrow("isSample")) != 0,
                    effect = if (cursor.isNull(effectIndex)) null else Json.decodeFromString(AudioEffect.serializer(), cursor.getString(effectIndex)),
                    isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("isDeleted")) != 0
                )
            }
        }
    })

    override suspend fun delete(id: Long): Int = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("DELETE FROM `AudioEntity` WHERE `id` = ?")
        statement.bindLong(1, id)
        db.runInTransaction(Callable { statement.executeUpdateDelete() })
    })
}
