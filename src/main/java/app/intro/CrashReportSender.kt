/*
 * A static entry point whose body is empty, so calling it has no effect.
 */
package app.intro

// Sends the crash reports stored on the device; this build sends no reports, so they stay stored.
object CrashReportSender {
    @JvmStatic
    fun sendStoredReports() {}
}
