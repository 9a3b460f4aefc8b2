/*
 * Holds the effect screen's state in flows and runs each media job in viewModelScope, so the work
 * is cancelled when the view model is cleared. On creation it hands itself to EffectLoader.load.
 * Decoding and merging run in helpers that get this view model or its callback.
 */
package app.audio.effects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.language.AudioEffect
import app.language.VideoItem
import app.media2.MediaRepository
import com.seltavia.voicerecorder.app.RecordApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecorderViewModel(
    val mediaRepository: MediaRepository,
) : ViewModel() {

    var job: kotlinx.coroutines.Job? = null

    /**
     * Internal so helpers in this module can write it, while outside code reads effectsFlow.
     */
    internal val effectsState = MutableStateFlow<List<AudioEffect>>(emptyList())
    val effectsFlow = effectsState.asStateFlow()

    val outputName = MutableStateFlow("")

    /**
     * Starts as DecodingState, so observers see decoding before any result arrives.
     */
    internal val exportState = MutableStateFlow<AudioResult>(DecodingState)
    val uiState: StateFlow<AudioResult> = exportState

    init {
        // Runs once per view model, when it is created.
        viewModelScope.launch {
            EffectLoader(this@RecorderViewModel).load()
        }
    }

    /**
     * Extracts the sound of the video at [path]; [uiState] follows the work.
     */
    fun decodeAudio(path: String) {
        // Each call starts a new coroutine, and earlier conversions keep running.
        viewModelScope.launch { AudioConverter(this@RecorderViewModel, path).convert() }
    }

    /**
     * Puts the sound at [audioPath] under [video]'s picture and saves the result; [onResult] gets
     * the new video, or null.
     */
    fun mergeAndSave(effect: AudioEffect?, video: VideoItem, onResult: (VideoItem?) -> Unit, audioPath: String) {
        // The video's own name, not outputName, is passed as the output name.
        viewModelScope.launch { mergeAndSaveVideo(video, audioPath, video.name, effect, onResult) }
    }

    companion object {
        /**
         * Reads the repository from RecordApplication.instance each time a view model is built.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                RecorderViewModel(
                    mediaRepository = RecordApplication.instance.appComponent.mediaRepository,
                )
            }
        }
    }
}
