/*
 * Copies the content at a URI into a new temporary file in the cache directory and returns a file
 * URI for it. Returns null if the input stream is null or anything throws.
 */
package app.player

import android.content.Context
import android.net.Uri
import app.prefs.AppPrefs
import java.io.File
import java.io.FileOutputStream

class CopyUriToTempFile(
    private val context: Context,
    private val uri: Uri
) {
    operator fun invoke(): Uri? {
        return try {
            // createTempFile adds generated characters between the prefix and this suffix, which
            // ends in the preferred audio extension.
            val tempFile = File.createTempFile(
                "temp_speech",
                System.currentTimeMillis().toString() + "." + AppPrefs.current().audioExtension,
                context.cacheDir
            )

            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { input.copyTo(it, bufferSize = DEFAULT_BUFFER_SIZE) }
            } ?: return null

            Uri.fromFile(tempFile)
        } catch (_: Exception) {
            null
        }
    }
}
