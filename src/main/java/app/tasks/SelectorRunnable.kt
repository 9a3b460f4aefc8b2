/*
 * Runs until its thread is interrupted, blocking on the client's reference queue.
 */
package app.tasks

import app.engine.WeakResourceRef
import app.session.SessionLifecycleClient
import java.lang.ref.ReferenceQueue

// Background loop that hands each cleared resource reference back to the client for release.
class SelectorRunnable(private val client: SessionLifecycleClient, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val queue = client.third as ReferenceQueue<Any>
        while (!Thread.currentThread().isInterrupted) {
            try {
                // remove blocks until the collector enqueues a reference. Every entry is cast to
                // WeakResourceRef.
                client.release(queue.remove() as WeakResourceRef)
            } catch (e: InterruptedException) {
                // Catching the exception cleared the interrupt flag; setting it again ends the
                // loop at the next check.
                Thread.currentThread().interrupt()
            }
        }
    }
}
