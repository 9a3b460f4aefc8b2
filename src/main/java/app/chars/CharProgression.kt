/*
 * Each call to iterator() builds a new iterator from first and last, so walks never share a
 * position.
 */
package app.chars

// Chars from first up to last (step 1), walked by CharProgressionIterator.
internal open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    val first: Char = start
    val last: Char = endInclusive

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, 1)
}
