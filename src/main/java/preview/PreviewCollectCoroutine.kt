package preview

import kotlinx.coroutines.CoroutineScope
import app.language.AudioItem

/**
 * Each list of recordings from the repository becomes the preview state, with audio selected. A
 * recording that is not among them is shown alone.
 */
fun previewCollectCoroutine(viewModel: PreviewViewModel, audio: AudioItem): suspend CoroutineScope.() -> Unit = {
    var flow = viewModel.repository.getAllAudios(999)
    flow.collect { audios ->
        val index = audios.indexOfFirst { it.id == audio.id }
        viewModel.state.value = if (index >= 0) PreviewState(audios, index) else PreviewState(listOf(audio), 0)
    }
}
