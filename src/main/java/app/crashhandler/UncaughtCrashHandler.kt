/*
 * Chains onto the handler that was installed before, so the prior crash behaviour still runs after
 * logging; the companion holds a shared instance and a lock object for callers.
 */
package app.crashhandler

import android.util.Log

// Handler installed as the default for uncaught exceptions: logs the crash, then hands it to the previous handler.
class UncaughtCrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in ${thread.name}", throwable)
        // With no previous handler the crash is only logged.
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: UncaughtCrashHandler? = null
    }
}
