/*
 * Builds a suspend block that renames through the repository. Unlike PreviewViewModel.renameAudio,
 * it keeps no extension and does not reload.
 */
package preview

import kotlinx.coroutines.CoroutineScope
import app.language.AudioItem

/**
 * Renames the audio in the repository and passes the result to a handler that discards it.
 */
fun renameAudioCoroutine(viewModel: PreviewViewModel, audio: AudioItem, name: String): suspend CoroutineScope.() -> Unit {
    // The handler is fetched once, when the block is built.
    val onResult: (Any?) -> Any = PreviewViewModelInitializer.IGNORE_RESULT
    return {
        var result = viewModel.repository.updateAudio(audio, name)
        onResult.invoke(result)
    }
}
