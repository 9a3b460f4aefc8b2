package preview

import kotlinx.coroutines.CoroutineScope

/**
 * Collects every state, starting with the current one; the screen renders them itself
 * (PreviewClickHandler), so nothing is done with them here.
 */
fun previewFlowCoroutine(viewModel: PreviewViewModel): suspend CoroutineScope.() -> Unit = {
    var state = viewModel.state
    // Collecting a StateFlow never completes
    state.collect { }
}
