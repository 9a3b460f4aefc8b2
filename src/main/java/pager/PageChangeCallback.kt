/*
 * Writes each page the audio preview's pager selects into the view model's state as the shown
 * position.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import kotlinx.coroutines.flow.update

/**
 * Page changes of the audio preview (kind 2): a swiped-to page becomes the shown recording.
 */
class PageChangeCallback(private val activity: PreviewAudioActivity, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position outside the list, such as 5 with three recordings, leaves the state
        // unchanged.
        activity.viewModel.state.update { state ->
            if (position in state.audioList.indices) state.copy(position = position) else state
        }
    }
}
