package app.language.ui

/**
 * Callback object with no effect, for places requiring a no-argument function.
 */
object NoOpFunction : () -> Unit {
    override fun invoke() = Unit
}
