package app.language

/**
 * How far a player is: [current] of [total], both in milliseconds.
 */
data class ProgressState(val current: Long, val total: Long) {
    /** [current] as a 0–100 share of [total]; for example 30 of 120 gives 25. */
    val percent: Int get() = (current * 100 / total).toInt()
}
