/*
 * Declaration order sets each ordinal; reordering changes any ordinal-based comparison.
 */
package app.player

/**
 * The states AudioPlayer reports to its listener.
 */
enum class PlayerState {
    PREPARING, READY, PLAYING, PAUSED, COMPLETED, RELEASED, ERROR
}
