/*
 * A single-method interface; both the input and the result may be null.
 */
package app.transforms

// Transforms one value into another.
interface Transform {
    fun apply(o1: Any?): Any?
}
