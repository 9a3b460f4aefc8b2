/*
 * Supplies three fold functions over a coroutine context, chosen by kind: counting ContextElement
 * entries, taking the first one, or collecting updated values into a ReduceCollector.
 */
package util.linkedlist

import kotlin.coroutines.CoroutineContext

class ReduceOperation(private val kind: Int) :
    (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        return when (kind) {
            0 -> {
                if (element !is ContextElement) return acc
                // A non-Int acc counts as 1, so it becomes 2, an Int 3 becomes 4, and an Int 0
                // returns the element itself.
                val r = acc as? Int ?: 1
                return if (r == 0) element else r + 1
            }

            1 -> {
                // Keeps the first ContextElement found and ignores later ones.
                val unwrap = acc as ContextElement?
                unwrap ?: element as? ContextElement
            }
            else -> {
                val set = acc as ReduceCollector
                if (element is ContextElement) {
                    val oldValue = set.initial
                    // The arrays need a slot for every ContextElement in the context.
                    set.values[set.count] = element.updateValue(oldValue)
                    set.contexts[set.count] = element
                    set.count++
                }
                set
            }
        }
    }

    companion object {
        val COUNTER = ReduceOperation(0)
        val FIRST = ReduceOperation(1)
        val COLLECTOR = ReduceOperation(2)
    }
}
