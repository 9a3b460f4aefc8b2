/*
 * Forms a linked list of context elements, walked through left recursively.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

// A context of one element in front of the rest (left); the rest holds no element of the same key.
class CombinedContext(val element: CoroutineContext.Element, val left: CoroutineContext) : CoroutineContext {
    /**
     * Folds left first, so elements are visited from the innermost left to this one last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * This element wins over any in left; the recursion ends at a single element or EmptyContext.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        element[key] ?: left[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        // Returns this when nothing was removed, avoiding a copy; if left became empty, the lone
        // element is the whole context.
        return if (newLeft === left) this else if (newLeft === EmptyContext) element else CombinedContext(element, newLeft)
    }

    override fun toString(): String = "[" + fold("", ContextFoldFunction.JOIN_TO_STRING as (String, CoroutineContext.Element) -> String) + "]"
}
