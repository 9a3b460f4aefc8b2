package app.voicerecorder.video

import androidx.core.view.isVisible
import app.voicerecorder.extensions.hide
import app.voicerecorder.extensions.show
import app.voicerecorder.mode.ListMode

class VideoListUpdater(private val fragment: MediaListFragment) {

    suspend fun update(state: LoadResult) {
        when (state) {

            is LoadResult.Loading -> {
                // Loading leaves the list's visibility unchanged and only hides the empty view.
                fragment.binding.progressBar.show()
                fragment.binding.llNoRecording.hide()
            }

            is LoadResult.LoadSuccess -> {
                val list = state.audios

                // The fragment's mode picks which adapter receives the list; the other adapter
                // keeps its old contents.
                when (fragment.mode) {
                    ListMode.VIDEO -> updateVideos(list)
                    ListMode.AUDIO -> updateAudios(list)
                }

                // An empty successful list shows the empty view while the list itself stays shown.
                fragment.binding.llNoRecording.isVisible = list.isEmpty()
                fragment.binding.progressBar.hide()
                fragment.binding.rcvVideos.show()
            }

            is LoadResult.LoadError -> {
                // On error the list is hidden and the empty view is reused as the error display.
                fragment.binding.rcvVideos.hide()
                fragment.binding.progressBar.hide()
                fragment.binding.llNoRecording.show()
            }
        }
    }

    private fun updateVideos(
        list: List<MediaItem.AudioModel>
    ) {
        fragment.videoAdapter.differ.submitList(list)
        fragment.videoAdapter.notifyDataSetChanged()
    }

    private fun updateAudios(
        list: List<MediaItem.AudioModel>
    ) {
        fragment.mediaAdapter.differ.submitList(list)
        fragment.mediaAdapter.notifyDataSetChanged()
    }
}
