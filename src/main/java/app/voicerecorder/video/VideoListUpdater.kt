/*
 * Shows the list state on the fragment's views: loading shows the spinner, success fills the
 * adapter chosen by mode, and error shows the empty view.
 */
package app.voicerecorder.video

import androidx.core.view.isVisible
import com.facebook.appevents.ViewVisibility
import app.voicerecorder.mode.ListMode

class VideoListUpdater(private val fragment: MediaListFragment) {

    suspend fun update(state: LoadResult) {
        when (state) {

            is Loading -> {
                // Loading leaves the list's own visibility unchanged, so earlier rows stay shown
                // under the spinner.
                ViewVisibility.makeVisible(fragment.binding.progressBar)
                ViewVisibility.makeGone(fragment.binding.llNoRecording)
            }

            is LoadSuccess -> {
                val list = state.audios

                // Select-file mode feeds the video adapter and browse mode the media adapter.
                when (fragment.mode) {
                    ListMode.ModeSelectFile -> updateVideos(list)
                    ListMode.ModeBrowseFile -> updateAudios(list)
                }

                // An empty success list shows the empty view beside the emptied list.
                fragment.binding.llNoRecording.isVisible = list.isEmpty()
                ViewVisibility.makeGone(fragment.binding.progressBar)
                ViewVisibility.makeVisible(fragment.binding.rcvVideos)
            }

            is LoadError -> {
                ViewVisibility.makeGone(fragment.binding.rcvVideos)
                ViewVisibility.makeGone(fragment.binding.progressBar)
                ViewVisibility.makeVisible(fragment.binding.llNoRecording)
            }
        }
    }

    private fun updateVideos(
        list: List<Any>
    ) {
        fragment.videoAdapter.differ.submitList(list)
        // Forces every row to rebind after the differ takes the new list.
        fragment.videoAdapter.notifyDataSetChanged()
    }

    private fun updateAudios(
        list: List<Any>
    ) {
        fragment.mediaAdapter.differ.submitList(list)
        fragment.mediaAdapter.notifyDataSetChanged()
    }
}
