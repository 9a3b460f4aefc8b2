package app.language

/**
 * Whether a player is playing.
 */
sealed class PlaybackState

object PlayingState : PlaybackState()

object PausedState : PlaybackState()
