/*
 * Copies a URL's stream into a file on a new thread, then notifies a listener.
 */
package download

import java.io.File
import java.net.URL

// Told when a file is ready.
interface FileListener {
    fun loadFile(file: File)
}

/** Downloads url into target in the background, then hands the file to the listener; a failed download is dropped. */
class DownloadTask(private val url: String, private val target: File, private val listener: FileListener) {
    fun execute() {
        Thread {
            try {
                URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                // Runs on the download thread; if it throws, the catch below deletes the file too.
                listener.loadFile(target)
            } catch (e: Exception) {
                target.delete()
            }
        }.start()
    }
}
