/*
 * A sealed status; AudioFailure is one shared object for every failure.
 */
package app.audio.effects

/**
 * The outcome of merging a video with its new sound: [MergeSuccess] or [AudioFailure].
 */
sealed class AudioStatus {
    object AudioFailure : AudioStatus()
}
