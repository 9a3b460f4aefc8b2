/*
 * Renders each list state; collectLatest cancels an unfinished update when a newer state arrives.
 */
package app.voicerecorder.video

import kotlinx.coroutines.flow.collectLatest

class VideoListLoader(private val fragment: MediaListFragment) {

    suspend fun load() {
        fragment.viewModel.state.collectLatest { state ->
            VideoListUpdater(fragment).update(state)
        }
    }
}
