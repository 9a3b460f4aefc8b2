package tasks

import android.app.ActivityManager
import android.content.Context
import app.diagnostics.AnrWatcher
import com.facebook.appevents.j_2

// Periodic check for a not-responding app, reported by AnrWatcher.
class AnrCheckTask(@Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        val am = j_2.U().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        AnrWatcher.anrReport(am)
    }
}
