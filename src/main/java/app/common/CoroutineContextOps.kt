/*
 * Implements the CoroutineContext operations for a context made of one element, with that element
 * passed in explicitly; a separate helper posts a block to an Activity's UI thread.
 */
package app.common

import android.app.Activity
import app.coroutine.ContextFoldFunction
import app.coroutine.EmptyContext
import kotlin.coroutines.CoroutineContext

// The context operations of a single element: it holds itself under its own key.
object CoroutineContextOps {
    fun runOnActivity(activity: Activity, block: () -> Unit) = activity.runOnUiThread(block)

    fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, element)

    /**
     * The unchecked cast holds because an element whose key equals a Key<E> is an E.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : CoroutineContext.Element> get(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? =
        if (element.key == key) element as E else null

    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (element.key == key) EmptyContext else element

    /**
     * Adding to EmptyContext yields the element alone; otherwise the other context is folded with
     * this element as the starting value.
     */
    fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) element else context.fold(element, ContextFoldFunction.MERGE_CONTEXTS as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext)
}
