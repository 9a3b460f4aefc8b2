/*
 * Holds a shared lambda that returns Unit and changes nothing.
 */
package app.defaults

// The action run when no other is given: it does nothing.
object DefaultActions {
    @JvmField
    val action: () -> Any? = { Unit }
}
