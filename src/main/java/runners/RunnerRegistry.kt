/*
 * Exposes okhttp's process-wide TaskRunner for all clients to share.
 */
package runners

import okhttp3.internal.concurrent.TaskRunner

// The task runner shared by all HTTP clients.
object RunnerRegistry {
    @JvmField
    val shared: TaskRunner = TaskRunner.INSTANCE
}
