/*
 * Redraws the custom tab views of the select-file screen whenever the pager selects a page, so tab
 * labels, icons and tints always match the current page. It relies on
 * SelectFileActivity.applyTabColors for the colors, and on each tab's view holding the title and
 * icon ids.
 */
package modes

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySelectFileBinding
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

/**
 * Names the audio and video tabs and tints the selected one.
 */
class ModePageChangeListener(
    private val binding: ActivitySelectFileBinding,
    private val activity: SelectFileActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Every tab is redrawn, not just the new one, so the tab selected before loses its
        // selected tint.
        for (index in 0 until binding.tabLayout.tabCount) {
            // A tab that is missing or has no view yet is skipped.
            val tabView = binding.tabLayout.getTabAt(index)?.view ?: continue
            // Tab 0 is audio; every other index gets the video label and icon.
            tabView.findViewById<TextView>(R.id.txtTitleCustomView)?.setText(if (index == 0) R.string.tab_audio else R.string.tab_video)
            tabView.findViewById<ImageView>(R.id.imgCustomView)?.setImageResource(if (index == 0) R.drawable.ic_tab_audio else R.drawable.ic_tab_video)
            SelectFileActivity.applyTabColors(activity, tabView, index == position)
        }
    }
}
