/*
 * Fixed-size record that collects, for each ContextElement, the value it replaced beside the
 * element itself.
 */
package util.linkedlist

// Collects, per ContextElement, the value it replaced and the element itself.
class ReduceCollector(@JvmField val initial: Any?, size: Int) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)
    @JvmField
    val contexts: Array<ContextElement?> = arrayOfNulls(size)
    /**
     * Slots below count are filled in step in both arrays, and count cannot pass the size given at
     * construction.
     */
    @JvmField
    var count: Int = 0
}
