/*
 * Runnable that fetches the system ActivityManager and passes it to AnrWatcher.anrReport.
 */
package tasks

import android.app.ActivityManager
import android.content.Context
import app.diagnostics.AnrWatcher
import com.facebook.appevents.AppUtils

// Periodic check for a not-responding app, reported by AnrWatcher.
class AnrCheckTask(@Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        // The service is cast to a nullable type, so when it is unavailable the run ends with no
        // report.
        val am = AppUtils.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        AnrWatcher.anrReport(am)
    }
}
