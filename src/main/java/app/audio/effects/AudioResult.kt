/*
 * Sealed, so every subclass must be in this package and module.
 */
package app.audio.effects

/**
 * What decoding a video's sound has come to: [DecodingState] while it runs, then [AudioSuccess]
 * or [ErrorState].
 */
sealed class AudioResult

object DecodingState : AudioResult()
