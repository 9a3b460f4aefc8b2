/*
 * Holds the list's load state for the screen. A boolean that the fragment flips acts as a refresh
 * trigger. Each new value runs the loader for the current repository and mode, and the result is
 * exposed as a StateFlow that starts as Loading.
 */
package app.voicerecorder.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.voicerecorder.mode.ListMode
import app.media2.MediaRepository
import app.media2.VideoListLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class MediaListViewModel(val repository: MediaRepository, state: SavedStateHandle) : ViewModel() {

    private val _state = MutableStateFlow(false)
    /**
     * Read from the same "ARG_VIDEO_MODE" key as the fragment, with pick mode as the default.
     */
    private val mode: ListMode =
        state.get<String>("ARG_VIDEO_MODE")?.let(ListMode::fromValue) ?: ListMode.ModeSelectFile
    /**
     * mapLatest cancels a load that is still running when the switch flips again. Eagerly starts
     * collecting as soon as the view model is created, so the first load for false begins before
     * any UI subscribes.
     */
    val state: StateFlow<LoadResult> = _state
        .mapLatest(VideoListLoader(repository, mode)::invoke)
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    fun toggleRefreshing() {
        // Flipping, rather than setting true, matters because StateFlow drops equal values, and a
        // second true would not reload.
        _state.update { old -> !old }
    }

    companion object {

        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer(ViewModelInitializer())
        }
    }
}
