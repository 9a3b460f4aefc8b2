package futures

// Completes a future from a callback.
typealias FutureHandle = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

/** Starts the work that will complete the handle; the result is a label for the future. */
interface FutureResolver {
    fun invokeFunction(request: FutureHandle): Any?
}
