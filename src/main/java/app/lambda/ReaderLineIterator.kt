/*
 * Lazily reads the lines of holder.reader, holding one line ahead in buffer so that repeated
 * hasNext calls never consume extra lines.
 */
package app.lambda

import java.util.NoSuchElementException

class ReaderLineIterator(val holder: ReaderLineSequence) : Iterator<String> {
    var buffer: String? = null
    var done = false

    override fun hasNext(): Boolean {
        if (buffer == null && !done) {
            buffer = holder.reader.readLine()
            // A null line marks the end of input, and done stops any further reads.
            if (buffer == null) {
                done = true
            }
        }
        return buffer != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = buffer
        buffer = null

        return result!!
    }
}
