/*
 * Coroutine dispatcher that posts every block to the handler, so blocks run on that handler's
 * looper thread in the order they were posted.
 */
package ui.util

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

// Dispatcher that runs blocks on the given handler's thread.
class HandlerContext(@JvmField val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every dispatch is posted, even when the caller is already on that thread, because
        // isDispatchNeeded keeps its default of true.
        handler.post(block)
    }
}
