package app.audio.effects

/**
 * What decoding a video's sound has come to: [CollectorState] while it runs, then [AudioSuccess]
 * or [ErrorState].
 */
sealed class AudioResult

object CollectorState : AudioResult()
