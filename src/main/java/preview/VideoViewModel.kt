/*
 * Backs the video preview. init loads the saved videos and selects one, next and previous move the
 * index, and currentVideo joins list and index into the video shown. The index lives in the
 * SavedStateHandle, so each write to savedStateHandle["position"] updates the position flow and
 * survives recreation.
 */
package preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.language.VideoItem
import app.media2.MediaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The saved videos of the video preview and the one shown; the position survives recreation.
 */
class VideoViewModel(val repository: MediaRepository, val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val videos = MutableStateFlow<List<VideoItem>>(emptyList())
    private val position = savedStateHandle.getStateFlow("position", 0)

    /**
     * Emits when either source changes. An out-of-range index gives null, which is dropped, so
     * nothing is emitted until a list loads.
     */
    val currentVideo: Flow<VideoItem> =
        combine(videos, position) { list, index -> list.getOrNull(index) }.filterNotNull()

    /**
     * Loads the saved videos and selects video among them; a video that is not among them is shown
     * alone.
     */
    fun init(video: VideoItem) {
        viewModelScope.launch {
            // collect keeps running, so each new list finds video again and resets the position to
            // it.
            repository.getAllVideos(999).collect { list ->
                val index = list.indexOfFirst { it.id == video.id }
                // With ids [3, 7, 9] and video 7, the position becomes 1; a video missing from the
                // list is shown alone at 0.
                videos.value = if (index >= 0) list else listOf(video)
                savedStateHandle["position"] = index.coerceAtLeast(0)
            }
        }
    }

    fun next() {
        // With 3 videos, position 2 stays 2; with none, -1 is raised to 0.
        savedStateHandle["position"] = (position.value + 1).coerceAtMost(videos.value.size - 1).coerceAtLeast(0)
    }

    fun previous() {
        savedStateHandle["position"] = (position.value - 1).coerceAtLeast(0)
    }

    /**
     * The name keeps the video's extension; the list is loaded again to show the new name.
     */
    fun renameVideo(video: VideoItem, name: String) {
        val extension = video.name.substringAfterLast('.', "")
        val newName = if (extension.isEmpty()) name else "$name.$extension"
        viewModelScope.launch {
            if (repository.updateVideo(video, newName)) init(video)
        }
    }

    /**
     * Renames to the full new name and reports whether it worked.
     */
    fun renameVideo(video: VideoItem, name: String, onResult: (Boolean) -> Unit) {
        // The name is used as given, with no extension kept.
        viewModelScope.launch { onResult(repository.updateVideo(video, name)) }
    }

    companion object {
        val Factory = viewModelFactory {
            initializer { PreviewViewModelInitializer.VIDEO_VIEW_MODEL(this) as VideoViewModel }
        }
    }
}
