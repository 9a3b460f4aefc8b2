package preview

import flow.AudioCollector
import kotlinx.coroutines.CoroutineScope
import app.language.AudioItem
import share.ShareIntentFactory

/**
 * Each value from the repository's audio flow goes to AudioCollector together with this view model
 * and audio.
 */
fun previewCollectCoroutine(viewModel: PreviewViewModel, audio: AudioItem): suspend CoroutineScope.() -> Unit = {
    var flow = ShareIntentFactory.audioFlow(viewModel.repository)
    flow.collect(AudioCollector(6, viewModel, audio))
}
