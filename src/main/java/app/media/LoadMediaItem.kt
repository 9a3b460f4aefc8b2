/*
 * Looks up one audio entry in the media store at the given content URI and turns its row into an
 * AudioItem. Only the first row of the cursor is read. The thumbnail, state, sample and deleted
 * flags get fixed values instead of values from the row. A missing row, a null cursor or any
 * exception gives null, so callers handle every failure with one null check. RenameMediaFile calls
 * it after an update to read back the file's path.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.language.AudioItem

class LoadMediaItem(
    private val context: Context,
    private val uri: Uri
) {
    operator fun invoke(): AudioItem? {
        return try {
            val contentResolver: ContentResolver = context.applicationContext.contentResolver

            // The projection must list every column read below. getColumnIndexOrThrow throws
            // IllegalArgumentException for a column the cursor lacks, and the catch turns that
            // into null.
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED
            )

            // query can return null, and then the safe call makes invoke return null. use closes
            // the cursor even when a read throws, and the AudioItem or null built inside is the
            // value of the whole block.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val name =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))

                    val path =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))

                    val duration =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))

                    val dateAdded =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED))
                    val dateModified =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED))

                    AudioItem(
                        id = id,
                        name = name,
                        thumbnail = null,
                        path = path,
                        state = 0,
                        duration = duration,
                        dateAdded = dateAdded,
                        dateModified = dateModified,
                        isSample = false,
                        isDeleted = false
                    )
                } else {
                    null
                }
            }
        } catch (_: Exception) {
            null
        }
    }
}
