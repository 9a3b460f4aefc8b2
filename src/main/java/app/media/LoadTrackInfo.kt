/*
 * Looks up one video entry in the media store at the given content URI and maps the first row's
 * id, display name, path, duration and date added into a VideoItem. dateModified is passed as 0.
 * An empty cursor, a null cursor or any exception gives null.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.language.VideoItem

class LoadTrackInfo(
    private val context: Context,
    private val uri: Uri
) {

    operator fun invoke(): VideoItem? {
        return try {
            val contentResolver: ContentResolver = context.applicationContext.contentResolver

            // Each column read below has to be in this projection. Otherwise getColumnIndexOrThrow
            // throws and the method returns null.
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED
            )

            // use closes the cursor on every path. Its block result, a VideoItem or null, is what
            // invoke returns.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val name =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))

                    val path =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                    val duration =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))

                    val dateAdded =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))

                    VideoItem(
                        id = id,
                        name = name,
                        dateAdded = dateAdded,
                        dateModified = 0,
                        path = path,
                        duration = duration,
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
