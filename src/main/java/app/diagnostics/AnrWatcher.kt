/*
 * Looks for an ANR belonging to this app and saves a report for it. anrReport scans
 * ActivityManager's error-state process list for a NOT_RESPONDING entry with this process's uid.
 * It captures the current main-thread stack as a JSON array of frame strings and saves it through
 * AnrReportBuilder. A report is saved only when the stack text differs from lastStack, which
 * carries that state from one call to the next. CrashGuard can block the whole check, and it
 * receives any throwable.
 */
package app.diagnostics

import tasks.AnrCheckTask
import guard.CrashGuard
import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import org.json.JSONArray
import app.reports.AnrReportBuilder
import util.ReportUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrWatcher {
    @JvmField
    val uid: Int = Process.myUid()
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStack = ""

    @JvmStatic
    fun anrReport(am: ActivityManager) {
        if (CrashGuard.isBlocked(AnrWatcher::class.java))
            return
        try {
            // processesInErrorState returns null when no process is in an error state, which the
            // null check below covers.
            with(am.processesInErrorState) {
                if (this != null) {
                    for (proc in this) {
                        if (proc.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && proc.uid == uid) {
                            // The stack comes from the main thread at the moment of the check, not
                            // from the process error info.
                            val mainThread = Looper.getMainLooper().thread
                            val ste: Array<out StackTraceElement> = mainThread.stackTrace
                            val jsonArray = JSONArray()
                            for (item in ste) {
                                jsonArray.put(item.toString())
                            }
                            val stackToSend = jsonArray.toString()
                            // Only a stack that differs from the last reported one is sent.
                            if (stackToSend != lastStack && ReportUtil.isRelevantThread(mainThread)) {
                                lastStack = stackToSend
                                AnrReportBuilder.create(proc.shortMsg, stackToSend).save()
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrWatcher::class.java, e)
        }
    }

    @JvmField
    val taskQueue = AnrCheckTask(1)
}
