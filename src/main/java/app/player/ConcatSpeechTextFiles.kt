/*
 * Joins the audio content behind several URIs into one file in the cache directory, named with a
 * seconds-resolution timestamp and the preferred audio extension. The first 6 bytes of the first
 * stream are copied, and each later stream skips its first 6 bytes before its remaining bytes are
 * appended. Items whose stream cannot be opened are skipped. On any exception or OutOfMemoryError
 * the partial file is deleted and null is returned.
 */
package app.player

import android.content.Context
import android.net.Uri
import app.language.SpeechToTextItem
import app.prefs.AppPrefs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ConcatSpeechTextFiles(
    private val context: Context,
    private val items: List<SpeechToTextItem>
) {
    operator fun invoke(): File? {
        // Generate output file
        val time = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(time)
        val dateFormat = "dd_MM_yyyy_HH_mm_ss"
        val timestamp =
            SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.time)

        val outputFile = File(
            context.cacheDir,
            "Speech_text_$timestamp.${AppPrefs.current().audioExtension}"
        )
        // The stream is opened outside the try, so a failure to create the file propagates from
        // invoke instead of returning null.
        val fos = outputFile.outputStream()
        return try {
            items.forEachIndexed { index, item ->
                context.contentResolver.openInputStream(Uri.parse(item.uriPath))?.let { inputStream ->
                    if (index == 0) {
                        val wavHeader = ByteArray(6)
                        inputStream.read(wavHeader)
                        fos.write(wavHeader)
                    } else {
                        inputStream.skip(6)
                    }

                    val buffer = ByteArray(4096)
                    var read: Int
                    // also stores each read count so only that many bytes are written. A return of
                    // -1 marks the end of the stream.
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        fos.write(buffer, 0, read)
                    }

                    inputStream.close()
                }
            }
            // Closed before the file is returned so all bytes are written. The second close in
            // finally has no effect on an already closed FileOutputStream.
            fos.close()
            outputFile

        } catch (_: Exception) {
            outputFile.delete()
            null
        } catch (_: OutOfMemoryError) {
            outputFile.delete()
            null
        } finally {
            fos.close()
        }
    }
}
