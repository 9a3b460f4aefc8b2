package app.chars

internal class CharRange
/**
 * Creates a range from the specified [start] and [endInclusive] values.
 */
(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    /**
     * Checks if the specified [value] belongs to this range.
     */
    operator fun contains(value: Char): Boolean = first <= value && value <= last

    // A range whose first value is greater than its last is empty; all empty ranges are equal.
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    // Every empty range hashes to -1, which keeps hashCode consistent with equals.
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * first.hashCode() + last.hashCode())

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
