/*
 * Handlers receive a provider, which may be null, and call get() on it.
 */
package deferred

// Gives a value once it is ready.
fun interface ResultProvider {
    fun get(): Any?
}

/** Told when a result is ready. */
interface ResultHandler {
    fun onResultReady(provider: ResultProvider?)
}
