/*
 * Every iterator wraps this sequence, so all of them draw on the one reader.
 */
package app.lambda

import java.io.BufferedReader

// The lines of a reader, read lazily once.
class ReaderLineSequence(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = ReaderLineIterator(this)
}
