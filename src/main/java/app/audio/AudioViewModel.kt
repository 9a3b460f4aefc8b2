/*
 * Exposes the saved recordings as a state flow fed by the repository. A boolean trigger restarts
 * the query each time it flips. Each run emits LoadingState, then SuccessState with the list, or
 * ErrorState with the failure message. Rename and delete run in viewModelScope and flip the
 * trigger once the repository call returns.
 */
package app.audio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.language.AudioItem
import app.media2.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The saved recordings of the audio tab; each refresh, rename or delete loads them again.
 */
class AudioViewModel(val repository: MediaRepository, val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * The value means nothing, only its changes matter; StateFlow drops equal values, so flipping
     * is what makes each refresh emit.
     */
    private val refresh = MutableStateFlow(false)

    /**
     * flatMapLatest cancels the running query when a new trigger arrives. WhileSubscribed stops
     * collecting while nobody observes, and the flow starts as LoadingState.
     */
    val state: StateFlow<AudioState> = refresh
        .flatMapLatest {
            repository.getAllAudios(999)
                .map<List<AudioItem>, AudioState> { SuccessState(it) }
                .onStart { emit(LoadingState) }
                .catch { emit(ErrorState(it.message.toString())) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadingState)

    fun triggerRefresh() {
        refresh.update { !it }
    }

    /**
     * The refresh follows the update in the same coroutine, so the list is reloaded only after the
     * rename is stored.
     */
    fun renameAudio(audio: AudioItem, name: String) {
        viewModelScope.launch {
            repository.updateAudio(audio, name)
            triggerRefresh()
        }
    }

    /**
     * The same order holds here: delete first, then reload.
     */
    fun deleteLocalAudio(audio: AudioItem) {
        viewModelScope.launch {
            repository.deleteAudio(audio)
            triggerRefresh()
        }
    }

    companion object {
        val defaultFactory = viewModelFactory { initializer(VIEW_MODEL_FACTORY) }
    }
}
