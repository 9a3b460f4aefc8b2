/*
 * Handles settings actions by integer code. Code 0 opens PremiumActivity, and code 1 shows the
 * subscription success screen with a cancel label. Any other code saves the chosen recording
 * format and refreshes its row.
 */
package app.feedback

import android.content.Intent
import android.support.v4.media.session.showSubSuccessScreen
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import app.language.MenuOption
import app.language.RecordingFormat
import app.prefs.AppPrefs

class SettingsActionListener(val activity: SettingsActivity, val action: Int) : (Any?) -> Unit {
    override operator fun invoke(target: Any?): Unit =action.let {
        when (it) {
            0 -> {
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
            1 -> activity.showSubSuccessScreen(0, "Cancel subscription")
            else -> {
                // The target must be a RecordingFormat, or this cast throws. The format is stored
                // by ordinal, so reordering RecordingFormat entries changes what saved values
                // mean.
                val recordingFormat = target as RecordingFormat
                AppPrefs.preferences.edit().putInt("recording_format", recordingFormat.ordinal).apply()
                // Only the Format row is redrawn. Its position equals MenuOption.Format.ordinal
                // because the settings adapter lists MenuOption.entries in order.
                activity.settingItemAdapter.notifyItemChanged(MenuOption.Format.ordinal)
            }
        }
    }
}
