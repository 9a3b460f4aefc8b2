/*
 * Carries a failure message as one possible AudioResult outcome.
 */
package app.audio.effects

data class ErrorState(val message: String) : AudioResult()
