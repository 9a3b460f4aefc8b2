/*
 * Coroutine context element that swaps its own value into place and hands back the value it
 * replaced, so the caller can restore it later.
 */
package util.linkedlist

import kotlin.coroutines.CoroutineContext

// A context element that installs its own value in place of the given one and returns the value it replaced.
interface ContextElement : CoroutineContext.Element {
    fun updateValue(value: Any?): Any?
}
