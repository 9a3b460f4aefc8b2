/*
 * Saves a recorded file through MediaRepository on the view model's coroutine scope and passes the
 * resulting AudioItem, which may be null, to the caller's callback. The companion builds a factory
 * whose single initializer creates this view model through ActionLambda kind 0.
 */
package app.speech

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.media2.MediaRepository
import app.language.AudioItem
import kotlinx.coroutines.launch

class SpeechPreviewViewModel(
    val mediaRepository: MediaRepository
) : ViewModel() {

    fun saveFile(file: java.io.File, fileName: String?, onResult: (AudioItem?) -> Unit) {
        viewModelScope.launch {
            // A null fileName falls back to the file's own name, extension included.
            val audioItem = mediaRepository.insertAudio(file, fileName ?: file.name, null)
            onResult(audioItem)
        }
    }

    companion object {
        val VIEW_MODEL_FACTORY: ViewModelProvider.Factory
        init {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(SpeechPreviewViewModel::class, ActionLambda.VIEW_MODEL_INITIALIZER)
            VIEW_MODEL_FACTORY = builder.build()
        }
    }
}
