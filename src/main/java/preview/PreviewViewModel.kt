/*
 * Backs the audio preview. init launches the loading of recordings into state. renameAudio writes
 * a new name through the repository and reloads on success. The factory builds the model from
 * creation extras via PreviewViewModelInitializer.
 */
package preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.language.AudioItem
import app.media2.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the recordings of the audio preview and the one shown.
 */
class PreviewViewModel(val repository: MediaRepository) : ViewModel() {
    /**
     * Holds no recordings and position 0 until init's load arrives.
     */
    val state = MutableStateFlow(PreviewState())

    /**
     * Loads the recordings and selects audio among them.
     */
    fun init(audio: AudioItem) {
        viewModelScope.launch(block = previewCollectCoroutine(this, audio))
    }

    /**
     * The name keeps the recording's extension; the list is loaded again to show the new name.
     */
    fun renameAudio(audio: AudioItem, name: String) {
        // With "" as the default, "talk.m4a" renamed to "memo" becomes "memo.m4a", while a name
        // with no dot, such as "talk", simply becomes "memo".
        val extension = audio.name.substringAfterLast('.', "")
        val newName = if (extension.isEmpty()) name else "$name.$extension"
        viewModelScope.launch {
            // A failed update leaves the state as it was.
            if (repository.updateAudio(audio, newName)) init(audio)
        }
    }

    companion object {
        val Factory = viewModelFactory {
            initializer { PreviewViewModelInitializer.PREVIEW_VIEW_MODEL(this) as PreviewViewModel }
        }
    }
}
