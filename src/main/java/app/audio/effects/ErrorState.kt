package app.audio.effects

/**
 * Failure result that carries a message, as one kind of AudioResult.
 */
data class Error(val message: String) : AudioResult()
