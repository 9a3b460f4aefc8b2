/*
 * ThreadFactory for executors; every thread it makes gets the same name and the daemon flag given
 * at construction.
 */
package threads

import java.util.concurrent.ThreadFactory

// Makes named worker threads, daemon or not.
class WorkerThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    /**
     * A daemon thread does not keep the JVM alive once the other threads end.
     */
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).also { it.isDaemon = daemon }
}
