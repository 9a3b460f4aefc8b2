/*
 * Keeps diagnostic reports as files in an "instrument" folder under the app's cache directory.
 * Every file method resolves that folder first and gives up quietly, with null, false or no write,
 * when the folder cannot be had or the name is null. Reports are read back as JSON objects and
 * written as plain text. This build never sends them, so stored files stay until they are deleted
 * or the cache is cleared.
 */
package util

import com.facebook.GraphRequest
import com.facebook.appevents.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

// The app's folder of diagnostic reports (ANR, crash shield, error) and reading, writing and sending them.
object ReportUtil {
    /** The report folder, made when missing; null when it cannot be made. */
    @JvmStatic
    fun getReportDir(): File? = File(AppUtils.appContext().cacheDir, "instrument").takeIf { it.exists() || it.mkdirs() }

    @JvmStatic
    fun readJson(name: String?): JSONObject? {
        // A missing folder or a null name ends the call with null before any file is touched.
        val file = File(getReportDir() ?: return null, name ?: return null)
        // A missing or unreadable file and text that is not a JSON object are all caught, so every
        // failure gives null.
        return try { JSONObject(file.readText()) } catch (e: Exception) { null }
    }

    @JvmStatic
    fun write(name: String?, content: String) {
        val dir = getReportDir() ?: return
        // writeText replaces the whole file. I/O errors are swallowed, so a caller cannot tell
        // whether anything was written.
        try { File(dir, name ?: return).writeText(content) } catch (e: Exception) {}
    }

    @JvmStatic
    fun deleteReport(name: String?): Boolean {
        val dir = getReportDir() ?: return false
        // File.delete returns false both when the file did not exist and when it could not be
        // removed.
        return File(dir, name ?: return false).delete()
    }

    /** Whether the thread is running code of the analytics SDK. */
    @JvmStatic
    fun isRelevantThread(thread: Thread): Boolean = thread.stackTrace.any { it.className.startsWith("com.facebook") }

    /** Sends reports: this build sends none, so they stay stored and the callback is not called. */
    @JvmStatic
    fun sendReports(type: String, reports: JSONArray, callback: GraphRequest.Callback?) {}
}
