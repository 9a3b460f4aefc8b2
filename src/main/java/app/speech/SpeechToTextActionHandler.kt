/*
 * Runs one of three actions chosen by type. 0 finishes the activity and 1 sets recording state to
 * IDLE. Any other value replaces the pending permission-polling job and opens this app's system
 * settings page.
 */
package app.speech

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import state.RecordingState
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.launch

internal class SpeechToTextActionHandler(
    private val activity: SpeechToTextActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> activity.finish()
            1 -> { activity.recordingState = RecordingState.IDLE }
            else -> { activity.pendingJob?.cancel(); activity.pendingJob = activity.lifecycleScope.launch { awaitRecordPermission(activity) }; activity.settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))) }
        }
    }
}
