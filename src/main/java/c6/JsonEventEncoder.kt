/*
 * Writes an event's fields as their toString text, in UTF-8, to a stream, through one shared
 * stateless INSTANCE.
 */
package c6

import d6.JsonEvent
import java.io.IOException
import java.io.OutputStream

// Encodes events as UTF-8 JSON.
class JsonEventEncoder {
    @Throws(IOException::class)
    fun encode(event: JsonEvent, stream: OutputStream) {
        // The stream is neither flushed nor closed here; that is left to the caller.
        stream.write(event.fields.toString().toByteArray(Charsets.UTF_8))
    }

    companion object {
        @JvmField
        val INSTANCE = JsonEventEncoder()
    }
}
