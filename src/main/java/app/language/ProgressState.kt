package app.language

/**
 * How far a player is: [current] of [total], both in milliseconds.
 */
data class ProgressState(val current: Long, val total: Long)
