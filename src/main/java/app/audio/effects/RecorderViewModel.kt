package app.audio.effects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.language.AudioEffect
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

    private val recordingState = MutableStateFlow<List<AudioEffect>>(emptyList())
    val recordingStateFlow = recordingState.asStateFlow()

    val outputName = MutableStateFlow("")

    private val exportState = MutableStateFlow(CollectorState)
    /**
     * Read-only view; only the ViewModel writes exportState.
     */
    val uiState: StateFlow<CollectorState> = exportState

    init {
        // Effects load in viewModelScope, so loading is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            EffectLoader()
        }
    }

    companion object {
        /**
         * The repository is built from the application context and resolver, so no Activity
         * context is held.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                RecorderViewModel(
                    mediaRepository = MediaRepository(
                        contentResolver = RecordApplication.application.contentResolver,
                        context = RecordApplication.application,
                    ),
                )
            }
        }
    }
}
