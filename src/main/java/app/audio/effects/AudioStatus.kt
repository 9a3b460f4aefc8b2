package app.audio.effects

/**
 * The outcome of merging a video with its new sound: [UpperCaseAudioSuccess] or [AudioFailure].
 */
sealed class AudioStatus {
    object AudioFailure : AudioStatus()
}
