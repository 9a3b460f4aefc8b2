/*
 * Describes a stream's sample rate and length, and a mapping from time to position.
 */
package seek

// A stream's sample rate and total samples.
class StreamInfo(@JvmField val rate: Int, @JvmField val totalSamples: Long)

/** Turns a time into a position in the stream. */
interface TimeScaler {
    fun scaleToRange(timeUs: Long): Long
}
