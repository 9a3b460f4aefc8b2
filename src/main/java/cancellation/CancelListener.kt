/*
 * A single callback, onCancel, that takes no arguments and returns nothing.
 */
package cancellation

// Told when an operation is cancelled.
interface CancelListener {
    fun onCancel()
}
