/*
 * Routes a coroutine failure: the CoroutineExceptionHandler in the given context gets it first,
 * and otherwise the thread that calls handle gets it.
 */
package tasks

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Hands an exception to the context's handler, or to the thread's uncaught-exception handler.
 */
object CoroutineErrors {
    @JvmStatic
    fun handle(context: CoroutineContext, exception: Throwable) {
        // The handler is looked up by its context key, so only a handler held in this context
        // counts.
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
        } else {
            // Java's getUncaughtExceptionHandler falls back to the thread's group when the thread
            // has no handler of its own.
            Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, exception) }
        }
    }
}
