/*
 * Copies a recorded audio file into a VoiceRecorder folder under the shared Music directory by
 * absolute path, registers that path with MediaStore, and returns the resulting AudioItem tagged
 * with the chosen effect. The steps run in order: MediaFiles.makeUniqueFileName picks a free path,
 * the bytes are copied there, MediaFiles.getDuration reads the length, a MediaStore row pointing
 * at the path is inserted, and LoadMediaItem turns the new row into an item. A null at any step,
 * or any thrown exception, makes save return null.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.util.Log
import app.language.AudioEffect
import app.language.AudioItem
import app.prefs.AppPrefs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyAudioSaver(
    private val fileName: String,
    private val sourceFile: File,
    private val context: Context,
    private val effect: AudioEffect?
) {

    /**
     * Silences the deprecation warnings from the path-based MediaStore calls below, such as the
     * DATA column.
     */
    @Suppress("DEPRECATION")
    suspend fun save(): AudioItem? {
        // Drops only the last extension: "take.1.wav" gives "take.1", and a name with no dot stays
        // whole.
        val fileNameWithoutExtension = fileName.substringBeforeLast(".")

        // The extension comes from current preferences, so a setting of "m4a" gives ".m4a".
        val extension = "." + AppPrefs.current().audioExtension

        val pathName = "/" + Environment.DIRECTORY_MUSIC + "/VoiceRecorder/" + "Audios"
        // Null here means all 100 candidate names are taken, so nothing is created on disk.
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
            // A file whose duration can't be read is stored with duration 0.
            val duration = MediaFiles.getDuration(context, uri) ?: 0

            val contentValues = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    fileNameWithoutExtension
                ) // Set the filename without extension
                put(MediaStore.MediaColumns.DURATION, duration)
                put(MediaStore.MediaColumns.MIME_TYPE, AppPrefs.current().audioMimeType)
                // DATA ties the row to the absolute path of the copied file.
                put(MediaStore.MediaColumns.DATA, uniqueFileName)
                put(MediaStore.Audio.Media.IS_MUSIC, 1)
            }

            // Get the content URI for the file's path
            val extVolumeUri = Media.getContentUriForPath(
                uniqueFileName
            ) ?: return null

            // Insert the file metadata into the MediaStore
            val itemUri = context.contentResolver.insert(
                extVolumeUri,
                contentValues
            )
                ?: return null

            // A null from the loader passes through the safe call, so effect is attached only to a
            // loaded item.
            withContext(Dispatchers.IO) {
                LoadMediaItem(
                    context,
                    itemUri
                )()
            }?.copy(effect = effect)
        } catch (e: Exception) {
            // Any failure is logged and turned into a null result.
            Log.e("TAG123", "saveAudioLegacy: ", e)
            null
        }

    }
}
