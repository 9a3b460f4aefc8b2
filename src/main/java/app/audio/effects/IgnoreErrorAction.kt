package app.audio.effects

// Error handler that deliberately does nothing.
object IgnoreErrorAction : (Throwable) -> Unit {
    /**
     * Every Throwable passed here is swallowed without logging.
     */
    override fun invoke(error: Throwable) = Unit
}
