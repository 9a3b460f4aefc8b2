/*
 * Supplies the select-file pager with two fragments, audio at position 0 and video at 1, and
 * passes each the screen's mode through its arguments bundle.
 */
package modes

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.audio.AudioListFragment
import app.voicerecorder.video.MediaListFragment
import app.voicerecorder.mode.ListMode as VideoMode

/**
 * The audio tab, then the video tab, both in the screen's mode.
 */
class ModePagerAdapter(activity: FragmentActivity, private val mode: ListMode) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) {
        // The audio list gets this package's key, such as "mode_my_recordings", under "ARG_MODE".
        AudioListFragment().apply { arguments = bundleOf("ARG_MODE" to this@ModePagerAdapter.mode.value) }
    } else {
        // The video list uses a different ListMode type: only ModeSelectFile carries over, and
        // ModeMyRecordings becomes its ModeBrowseFile.
        val videoMode = if (mode == ListMode.ModeSelectFile) VideoMode.ModeSelectFile else VideoMode.ModeBrowseFile
        MediaListFragment().apply { arguments = bundleOf("ARG_VIDEO_MODE" to videoMode.value) }
    }
}
