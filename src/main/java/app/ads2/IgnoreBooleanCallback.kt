/*
 * A shared (Boolean) -> Unit that accepts any result and does nothing.
 */
package app.ads2

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
