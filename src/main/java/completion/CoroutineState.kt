/*
 * Mutable holders shared between a coroutine and its future: the future wrapper, a tag, a
 * cancellation slot, and whether completion was attempted.
 */
package completion

import androidx.concurrent.futures.ResolvableFuture

// The future a coroutine completes, and what is cleared once it has completed it.
class CoroutineState {
    @JvmField
    var attempted: Boolean = false
    @JvmField
    var future: FutureRef? = null
    @JvmField
    var tag: Any? = null
    @JvmField
    var cancellation: Any? = null
}

/** A future handed out to callers, completed through its delegate. */
class FutureRef(@JvmField val delegate: ResolvableFuture<Any?>)
