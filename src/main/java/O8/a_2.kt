package O8

// A kotlin Random drawing its bits from the java.util.Random that e() gives.
abstract class a_2 : kotlin.random.Random() {
    abstract fun e(): java.util.Random

    open fun d(from: Long, until: Long): Long = nextLong(from, until)

    override fun nextBits(bitCount: Int): Int = e().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
