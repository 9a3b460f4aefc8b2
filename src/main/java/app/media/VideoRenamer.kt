/*
 * Renames a video by finding its MediaStore row through the absolute path in the DATA column,
 * updating that row's display name, and returning the path reported by LoadTrackInfo for the
 * updated row. Blank arguments throw before any query, while a missing row, an update that changes
 * nothing, or any exception during the work gives null.
 */
package app.media

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoRenamer(
    private val filePath: String,
    private val newFileName: String,
    private val context: Context
) {
    suspend fun rename(): String? {
        // These checks sit outside the try, so the IllegalArgumentException reaches the caller.
        require(filePath.isNotBlank()) { "filePath must not be blank" }
        require(newFileName.isNotBlank()) { "newFileName must not be blank" }

        val contentResolver = context.contentResolver
        val videoUri =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // Step 1: Find video in MediaStore
        val projection = arrayOf(MediaStore.Video.Media._ID)
        // Matches the stored path exactly, passed as a bound argument instead of being pasted into
        // the SQL.
        val selection = "${MediaStore.Video.Media.DATA} = ?"
        val selectionArgs = arrayOf(filePath)

        try {
            val cursor = contentResolver.query(videoUri, projection, selection, selectionArgs, null)

            cursor?.use {
                // Only the first matching row is renamed if several share the path.
                if (it.moveToFirst()) {
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val id = it.getLong(idColumn)

                    val itemUri = ContentUris.withAppendedId(videoUri, id)

                    // Step 2: Update display name
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Video.Media.DISPLAY_NAME, newFileName)
                        // The MIME type is reset to video/mp4 along with the new name.
                        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    }

                    val updated = contentResolver.update(itemUri, contentValues, null, null)
                    // An update count of 0 means the row wasn't changed, so null is returned.
                    if (0 < updated) {

                        // The returned path is whatever LoadTrackInfo reports, or null when it
                        // loads nothing.
                        return withContext(Dispatchers.IO) {
                            LoadTrackInfo(
                                context,
                                itemUri
                            )()?.path
                        }

                    } else {
                        return null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Reached when the query returns no cursor or no rows match.
        return null
    }
}
