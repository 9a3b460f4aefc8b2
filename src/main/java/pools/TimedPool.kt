/*
 * Wraps an okhttp RealConnectionPool built from the caller's task runner and time unit; with
 * TimeUnit.MINUTES, an idle connection lives five minutes.
 */
package pools

import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import java.util.concurrent.TimeUnit

// A pool of up to 5 idle HTTP connections, each kept for up to 5 units of time.
class TimedPool(taskRunner: TaskRunner, timeUnit: TimeUnit) {
    @JvmField
    val pool = RealConnectionPool(taskRunner, 5, 5L, timeUnit)
}
