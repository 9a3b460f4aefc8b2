package app.media

import android.content.Context
import android.content.ContentUris
import android.content.ContentValues
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renames a media file using [MediaStore].
 *
 * @param filePath    Absolute path of the file to rename.
 * @param newFileName New display name for the file.
 * @param context     Android [Context] used to access [ContentResolver].
 * @param mime        Target MIME type (e.g., "audio/mp3").
 * @return            The new file path if successful, or `null` on failure.
 * @throws IllegalArgumentException if [filePath] or [newFileName] is blank.
 */
class RenameMediaFile(
    private val filePath: String,
    private val newFileName: String,
    private val context: Context,
    private val mime: String
) {

    /**
     * The require checks throw IllegalArgumentException before the try, so blank arguments are not
     * turned into null.
     */
    suspend operator fun invoke(): String? {
        require(filePath.isNotBlank()) { "filePath must not be blank" }
        require(newFileName.isNotBlank()) { "newFileName must not be blank" }

        return try {
            // Query to get URI and ID
            val contentResolver = context.contentResolver
            val mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // Matches on the exact stored DATA path, passed as a bound argument; only the audio
            // collection is searched, and only the first match is renamed.
            contentResolver.query(
                mediaUri,
                arrayOf(MediaStore.Audio.Media._ID),
                "${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(filePath),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    )
                    val fileUri = ContentUris.withAppendedId(mediaUri, id)

                    // Prepare content values to update name and MIME type
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    }

                    // Perform update
                    val updated = contentResolver.update(
                        fileUri,
                        values,
                        null,
                        null
                    )

                    // The returned path is read back from MediaStore after the update, so it
                    // reflects the renamed file; zero updated rows give null.
                    if (updated > 0) {
                        withContext(Dispatchers.IO) {
                            LoadMediaItem(context, fileUri)()?.path
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }


        } catch (e: Exception) {
            // Any exception, including one from query or update, is printed and turned into null.
            e.printStackTrace()
            null
        }
    }

}
