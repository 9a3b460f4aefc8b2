/*
 * A supplier whose get must return a non-null value.
 */
package app.inject

// Supplies a value on request.
interface ValueProvider {
    fun get(): Any
}
