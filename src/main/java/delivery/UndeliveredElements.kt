/*
 * Collects callback failures instead of letting them stop the caller.
 */
package delivery

/**
 * Calls the undelivered-element callback and returns what it threw, added to previous.
 */
object UndeliveredElements {
    @JvmStatic
    fun callCatching(callback: (Any?) -> Any?, element: Any?, previous: Throwable?): Throwable? =
        try {
            callback(element)
            previous
        } catch (e: Throwable) {
            // The earliest error stays the result; later ones are attached as suppressed.
            previous?.apply { addSuppressed(e) } ?: e
        }
}
