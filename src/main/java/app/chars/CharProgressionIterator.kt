/*
 * Steps chars from first to last by step; next holds the value to return, and hasNext turns false
 * once last has been returned.
 */
package app.chars

import java.util.NoSuchElementException

internal class CharProgressionIterator(
    first: Char,
    last: Char,
    step: Int
) : CharIterator() {
    private val finalElement: Int = last.toInt()
    private val step: Int = step
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // At the final value a further call throws instead of stepping past last.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
