/*
 * Builds chains that compare pairs of keys in order and yield the first nonzero result, starting
 * from Orders.start.
 */
package ordering

// Compares by several keys in turn; the first key that differs decides.
class ComparatorChain private constructor(private val result: Int) {
    /**
     * Once a step differs, the same instance comes back and later comparators are not called:
     * start.compareInts(1, 1).compareInts(2, 5).compareInts(9, 0).result() gives -1.
     */
    fun compareInts(a: Int, b: Int): ComparatorChain = if (result != 0) this else ComparatorChain(a.compareTo(b))

    fun <T> compareBy(a: T, b: T, comparator: Comparator<in T>): ComparatorChain =
        if (result != 0) this else ComparatorChain(comparator.compare(a, b))

    fun result(): Int = result

    companion object {
        @JvmStatic
        fun fromResult(result: Int): ComparatorChain = ComparatorChain(result)
    }
}

/** The start of a comparison chain. */
object Orders {
    @JvmField
    val start: ComparatorChain = ComparatorChain.fromResult(0)
}
