/*
 * Adapts a java.util.Random, supplied by subclasses, to kotlin Random.
 */
package random

// A kotlin Random drawing its bits from a java.util.Random.
internal abstract class RandomProvider : kotlin.random.Random() {
    abstract val random: java.util.Random

    /**
     * Keeps the top bitCount bits, so 8 gives 0..255. The mask is 0 when bitCount is 0, so
     * nextBits(0) returns 0.
     */
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
