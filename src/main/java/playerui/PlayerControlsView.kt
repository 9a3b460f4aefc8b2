/*
 * Models a player control bar whose settings button opens a popup holding one of two choice lists:
 * playback speeds or audio tracks. showSettingsWindow records which list the window holds, then
 * shows the window below an anchor. The settings adapter's two rows each carry a current value. A
 * layout manager animates the overflow controls in and out.
 */
package playerui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

// A player's control bar; its settings button opens a window listing the playback speeds or the audio tracks.
class PlayerControlsView(context: Context) : FrameLayout(context) {
    var player: Player? = null
    val settingsButton = View(context)
    val settingsWindow = PopupWindow(context)
    /**
     * Two slots, one per row of the settings window, both null until a sub text is set.
     */
    val settingsAdapter = SettingsAdapter(arrayOfNulls(2))
    val playbackSpeedAdapter = TrackSelectionAdapter(this)
    val audioTrackAdapter = TrackSelectionAdapter(this)
    /**
     * Null until the window is first shown; it is set before showAsDropDown, so it already names
     * the list while the window is up.
     */
    var shownList: TrackSelectionAdapter? = null

    fun showSettingsWindow(adapter: TrackSelectionAdapter, anchor: View) {
        shownList = adapter
        settingsWindow.showAsDropDown(anchor)
    }

    companion object {
        // Handles a click on one of the control buttons; the bar has none beside the settings button.
        @JvmStatic
        fun handleViewClick(view: PlayerControlsView) {}
    }
}

// The settings window's rows: the value shown under each row's name.
class SettingsAdapter(val subTexts: Array<String?>)

// A list of choices in the settings window.
class TrackSelectionAdapter(val playerView: PlayerControlsView)

// A row of the settings window.
class SettingsViewHolder(itemView: View, val playerView: PlayerControlsView) : RecyclerView.ViewHolder(itemView)

// Shows and hides the control bar's parts; the overflow buttons slide the extra controls in and out.
class ControlsLayoutManager {
    /**
     * The show animator runs from 0 to 1; the hide animator runs the reverse, from 1 to 0.
     */
    val overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f)
    val overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f)

    fun resetHideTimers() {}
}
