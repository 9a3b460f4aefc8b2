/*
 * Keeps a process-wide started flag beside an empty schedule call.
 */
package app.diagnostics

import java.util.concurrent.atomic.AtomicBoolean

// Uploads stored ANR reports once per process; this build sends no reports.
object ReportUploader {
    /**
     * Starts false; nothing in this object sets it.
     */
    @JvmField
    val started = AtomicBoolean(false)

    /** Schedules the upload of stored reports: none are sent here. */
    @JvmStatic
    fun schedule() {}
}
