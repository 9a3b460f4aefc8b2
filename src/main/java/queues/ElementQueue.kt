/*
 * Declares the queue that a channel's cancel handler works on, and the marker a closed queue
 * returns.
 */
package queues

/**
 * A channel's element queue as its cancel handler sees it.
 */
interface ElementQueue {
    fun cancel(force: Boolean, cause: Throwable?): Boolean

    /** The next element, null when empty, or a ClosedToken once closed. */
    fun poll(): Any?
}

/**
 * Marks a closed queue.
 */
class ClosedToken(@JvmField val cause: Throwable?)
