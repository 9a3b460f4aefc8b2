/*
 * A single-method interface, so a Kotlin lambda can implement it directly.
 */
package async

// Gives the value of a completed computation.
fun interface ValueHolder {
    fun result(): Any?
}
