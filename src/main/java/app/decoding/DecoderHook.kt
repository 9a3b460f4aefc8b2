/*
 * Implementations consume the reader's next value and return what they build.
 */
package app.decoding

import android.util.JsonReader

// Reads one object from JSON.
interface DecoderHook {
    fun parse(reader: JsonReader): Any?
}
