/*
 * Two singleton states; isPlaying is true only for PlayingState.
 */
package app.language

/**
 * Whether a player is playing.
 */
sealed class PlaybackState {
    val isPlaying: Boolean get() = this is PlayingState
}

object PlayingState : PlaybackState()

object PausedState : PlaybackState()
