/*
 * Declares the suspending video-table operations that VideoDao_Impl implements over the held
 * RoomDatabase.
 */
package app.dao

import androidx.room.RoomDatabase
import app.voicerecorder.entities.VideoEntity

/**
 * Rows of the VideoEntity table; the id is the video's media store id.
 */
abstract class VideoDao(@JvmField val db: RoomDatabase) {
    /** The new row id, or -1 when nothing was inserted. */
    abstract suspend fun insert(entity: VideoEntity): Long

    /** The number of rows changed. */
    abstract suspend fun updateNameAndPath(name: String, path: String, id: Long): Int

    /**
     * Every row, in the order the database returns them.
     */
    abstract suspend fun getAll(): List<VideoEntity>

    /**
     * The number of rows removed, 0 when no row has that id.
     */
    abstract suspend fun delete(id: Long): Int
}
