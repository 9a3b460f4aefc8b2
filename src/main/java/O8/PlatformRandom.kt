/*
 * Backs kotlin Random with impl()'s java.util.Random; nextBits keeps the top bitCount bits of
 * nextInt, and the mask makes it 0 when bitCount is 0.
 */
package O8

// A kotlin Random drawing its bits from the java.util.Random that impl() gives.
abstract class PlatformRandom : kotlin.random.Random() {
    abstract fun impl(): java.util.Random

    open fun nextLongInRange(from: Long, until: Long): Long = nextLong(from, until)

    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
