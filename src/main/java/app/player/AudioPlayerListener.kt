/*
 * Only state and progress must be implemented; buffering and completion default to no-ops.
 */
package app.player

/**
 * What AudioPlayer tells its screen: state changes and the position every 10 ms while playing.
 */
interface AudioPlayerListener {
    fun onPlayerState(state: PlayerState)

    fun onProgress(current: Long, max: Long)

    fun onBufferingUpdate(player: AudioPlayer) {}

    fun onCompletion(player: AudioPlayer) {}
}
