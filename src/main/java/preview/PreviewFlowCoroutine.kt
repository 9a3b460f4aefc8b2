package preview

import kotlinx.coroutines.CoroutineScope

/**
 * Every state, starting with the current one, is forwarded to PreviewStateCollector.
 */
fun previewFlowCoroutine(viewModel: PreviewViewModel): suspend CoroutineScope.() -> Unit = {
    var state = viewModel.state
    // Collecting a StateFlow never completes
    state.collect(PreviewStateCollector(viewModel, 0))
}
