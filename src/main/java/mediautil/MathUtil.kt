/*
 * Holds number helpers: clamp(12, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. When min exceeds
 * max, the result is always min.
 */
package mediautil

// Number helpers.
object MathUtil {
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
