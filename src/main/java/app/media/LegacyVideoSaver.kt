/*
 * Copies a video into a VoiceRecorder folder under the shared Movies directory, registers it in
 * the external video collection by absolute path, and returns the loaded VideoItem carrying the
 * given effect. It follows the same order as the audio saver: unique name, copy, duration,
 * MediaStore insert, then LoadTrackInfo on the IO dispatcher. The format is always MP4, whatever
 * the source name says, and any failure ends in null without logging.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.language.AudioEffect
import app.language.VideoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyVideoSaver(
    private val fileName: String,
    private val sourceFile: File,
    private val context: Context,
    private val effect: AudioEffect?
) {
    /**
     * Returns null when no free name exists, the insert yields no URI, the loader yields nothing,
     * or anything throws.
     */
    suspend fun save(): VideoItem? {
        val pathName = "/" + Environment.DIRECTORY_MOVIES + "/VoiceRecorder/" + "Videos"

        val fileNameWithoutExtension = fileName.substringBeforeLast(".")

        // The extension is fixed, so "clip.mov" is saved as "clip.mp4" (before name filtering).
        val extension = ".mp4"

        val uniqueFileName = MediaFiles.makeUniqueFileName(
            pathName,
            fileNameWithoutExtension,
            extension
        ) ?: return null

        return try {

            // Create the new file in the target directory
            val newFile = File(uniqueFileName).apply { createNewFile() }

            // Copy the data from sourceFile to the new file
            sourceFile.copyTo(newFile, overwrite = true)

            val uri = Uri.fromFile(newFile)
            // Unreadable durations are stored as 0 rather than failing the save.
            val duration = MediaFiles.getDuration(context, uri) ?: 0

            val contentValues = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    fileNameWithoutExtension
                ) // Set the filename without extension
                put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    "video/mp4"
                )
                put(MediaStore.MediaColumns.DURATION, duration)
                // The absolute path links this row to the file just copied.
                put(MediaStore.MediaColumns.DATA, uniqueFileName)
            }

            // Get the content URI for external video storage
            val extVolumeUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ?: return null

            // Insert the file metadata into the MediaStore
            val itemUri = context.contentResolver.insert(extVolumeUri, contentValues)
                ?: return null

            // The loader runs on the IO dispatcher, and the effect is copied onto its result only
            // when it is non-null.
            withContext(Dispatchers.IO) {
                LoadTrackInfo(
                    context,
                    itemUri
                )()
            }?.copy(effect = effect)


        } catch (e: Exception) {
            // Exceptions are swallowed, so callers see only a null result.
            null
        }
    }
}
