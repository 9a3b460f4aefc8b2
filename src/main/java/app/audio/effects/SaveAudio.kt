/*
 * Saves an audio file to the library under the given name with the effect settings, and passes the
 * stored item to the callback.
 */
package app.audio.effects

import app.language.AudioEffect
import app.language.AudioItem
import java.io.File

/**
 * The callback always receives insertAudio's result, which may be null.
 */
suspend fun RecorderViewModel.saveAudio(
    originalFile: File,
    newName: String,
    settings: AudioEffect?,
    onSuccess: (AudioItem?) -> Unit
) {
    val savedAudioItem = mediaRepository.insertAudio(originalFile, newName, settings)
    onSuccess(savedAudioItem)
}
