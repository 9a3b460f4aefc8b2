/*
 * Holds stateless helpers for saving recordings to shared storage. getDuration and
 * makeUniqueFileName back the path-based legacy savers, while saveAudioToMediaStore and
 * saveVideoToMediaStore write through MediaStore: they insert a pending row with a relative path,
 * stream the file into it, clear the pending flag, and load the row as an item with the given
 * effect.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.util.Log
import app.language.AudioEffect
import app.language.AudioItem
import app.language.VideoItem
import app.prefs.AppPrefs
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaFiles {
    /**
     * Reads METADATA_KEY_DURATION, which the retriever reports as a millisecond string, and
     * returns null when it is absent or anything fails.
     */
    fun getDuration(context: Context, uri: Uri): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val durationString =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A non-numeric value throws NumberFormatException here, which the catch turns into
            // null.
            durationString?.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Runs on success and failure alike, so the retriever is always released.
            retriever.release()
        }
    }

    /**
     * Builds an absolute path under the external storage root and probes candidates until one
     * can't be opened. Example: root "/storage/emulated/0", pathName
     * "/Music/VoiceRecorder/Audios", name "my rec-1" and ".m4a" first try ".../Audios/myrec1.m4a",
     * then "myrec11.m4a", "myrec12.m4a", because the counter is appended right after the filtered
     * name.
     */
    fun makeUniqueFileName(
        pathName: String,
        fileName: String,
        extension: String,
    ): String? {


        val sdCard = Environment.getExternalStorageDirectory();

        var folder = sdCard.path

        if (!folder.endsWith("/")) {
            folder += "/"
        }


        // Only the first slash is removed, so "/Music/VoiceRecorder/Audios" becomes
        // "Music/VoiceRecorder/Audios/" under the root.
        val subFolder = folder + "${pathName.replaceFirst("/", "")}/"


        val directory = File(subFolder)
        // The mkdirs result is ignored; the isDirectory check below decides which folder is used.
        directory.mkdirs()

        // Falls back to the storage root when the folder can't be created
        if (directory.isDirectory) {
            folder = subFolder

        }

        // Keeps only letters and digits, dropping spaces, dots, dashes and underscores.
        val subStringFileName = fileName.filter { it.isLetterOrDigit() }

        var i = 0
        var fileName: String? = null

        // At most 100 names are probed: i = 0 with no suffix, then 1 to 99.
        while (i < 100) {
            fileName = if (0 < i) {
                "$folder$subStringFileName$i$extension"
            } else {
                "$folder$subStringFileName$extension"
            }
            try {
                // A successful read-only open means the name is in use, so the loop moves on; a
                // failed open ends the loop and keeps that name.
                RandomAccessFile(File(fileName), "r").close()
            } catch (e: Exception) {
                break
            }
            i++
        }

        // Every candidate name is already taken
        if (100 <= i) {
            // Reaching i = 100 means every probe opened, so there is no usable name.
            fileName = null
        }

        Log.d("TAG123", "makeUniqueFileName: $fileName")

        return fileName

    }

    /**
     * Uses RELATIVE_PATH and the primary external volume, and IS_PENDING keeps the row out of
     * other apps' queries until the data is written.
     */
    suspend fun saveAudioToMediaStore(
        context: Context,
        effect: AudioEffect?,
        file: File,
        fileName: String,
    ): AudioItem? {
        val contentResolver = context.applicationContext.contentResolver
        val collection = Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        val fileName1 = fileName.substringBeforeLast(".")

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName1)
            put(MediaStore.MediaColumns.MIME_TYPE, AppPrefs.current().audioMimeType)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_MUSIC + "/VoiceRecorder/Audios"
            )
            put(Media.IS_MUSIC, 1)

            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        // If the insert fails, nothing has been written yet, so returning null leaves no row
        // behind.
        val itemUri = contentResolver.insert(collection, contentValues) ?: return null

        // The descriptor opens in write mode, and use closes it after the copy, even when it is
        // null.
        contentResolver.openFileDescriptor(itemUri, "w", null).use { pfd ->
            // Write data into the pending audio file. With nothing to write, the hidden row goes.
            if (null == pfd || !file.exists()) {
                contentResolver.delete(itemUri, null, null)
                return null
            }

            java.io.FileInputStream(file).use { inputStream ->
                java.io.FileOutputStream(pfd.fileDescriptor).use { outputStream ->
                    inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                }
            }
        }

        // Clearing first means the update changes only IS_PENDING and doesn't rewrite name, type
        // or path.
        contentValues.clear()

        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)

        // Publishing the row makes the written file visible to other apps.
        contentResolver.update(itemUri, contentValues, null, null)

        // The published row is loaded on the IO dispatcher, and the effect is copied onto the item
        // when one loads.
        val item = withContext(Dispatchers.IO) {
            LoadMediaItem(
                context,
                itemUri
            )()
        }?.copy(effect = effect)

        return item
    }

    /**
     * Follows the same pending-row sequence as the audio version but writes to the video
     * collection, sets no duration or music flag, and loads with LoadTrackInfo.
     */
    suspend fun saveVideoToMediaStore(
        context: Context,
        effect: AudioEffect?,
        file: File,
        fileName: String,
    ): VideoItem? {
        val contentResolver = context.applicationContext.contentResolver

        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val contentValues = ContentValues().apply {
            // Stores the name without its last extension, e.g. "clip.mp4" becomes "clip".
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName.substringBeforeLast("."))
            put(MediaStore.Video.Media.IS_PENDING, 1)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + "/VoiceRecorder/Videos"
            )

        }

        val itemUri = contentResolver.insert(collection, contentValues) ?: return null

        contentResolver.openFileDescriptor(itemUri, "w", null).use { pfd ->
            // Write data into the pending video file. With nothing to write, the hidden row goes.
            if (null == pfd || !file.exists()) {
                contentResolver.delete(itemUri, null, null)
                return null
            }

            java.io.FileInputStream(file).use { inputStream ->
                java.io.FileOutputStream(pfd.fileDescriptor).use { outputStream ->
                    inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                }
            }
        }

        // Reuses the map so the follow-up update touches only the pending flag.
        contentValues.clear()
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
        contentResolver.update(itemUri, contentValues, null, null)

        // A null from LoadTrackInfo gives a null result; otherwise the effect is attached.
        val item = withContext(Dispatchers.IO) { LoadTrackInfo(context, itemUri)() }
            ?.copy(effect = effect)

        return item
    }
}
