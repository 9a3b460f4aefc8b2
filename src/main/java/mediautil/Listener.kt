/*
 * Declares the single callback through which each listener of a set receives an event; the event
 * may be null.
 */
package mediautil

/** An event handed to each listener of a set. */
interface Listener {
    fun invoke(event: Any?)
}
