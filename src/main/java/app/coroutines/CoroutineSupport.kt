/*
 * Exposes kotlinx.coroutines builders as static calls for Java callers. In launch, start is used
 * as an index into CoroutineStart.values(), so it must lie within that enum's range or the array
 * access throws; defaults is never read.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Coroutine helpers: dispatchers over executors, scopes over contexts, and launching.
object CoroutineSupport {
    @JvmStatic
    fun dispatcherOf(executor: Executor) = executor.asCoroutineDispatcher()

    /**
     * CoroutineScope(context) adds a Job when the context has none, so coroutines launched in the
     * scope share one cancellable parent.
     */
    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Launches block in scope; a null context means the scope's own, start 0 means DEFAULT. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.values()[start], block)
}
