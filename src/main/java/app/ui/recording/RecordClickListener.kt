/*
 * Runs as a one-argument callback on the recording screen, with the behaviour picked by an integer
 * case. Case 0 toggles recording, case 1 starts it, and any other case treats its argument as a
 * Boolean from a permission denial.
 */
package app.ui.recording

import android.Manifest
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import app.ui.dialogs.AlertDialogBuilder

class RecordClickListener(
    private val activity: RecordAudioActivity,
    private val caseId: Int
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (caseId) {
            0 -> activity.toggleRecording()
            1 -> activity.setRecording(true)
            else -> {
                // Any case other than 0 or 1 needs arg to be a Boolean, or the cast throws
                // ClassCastException. True shows a settings dialog, and false asks for
                // RECORD_AUDIO again.
                if (arg as Boolean) {
                    // user denied, show message
                    AlertDialogBuilder(activity).apply {
                        iconResId = R.drawable.ic_settings
                        messageResId = R.string.you_have_denied_permission_twice_this_permission_is_required_for_recording_audio_please_grant_it_through_the_settings_screen
                        negativeResId = R.string.cancel
                        positiveResId = R.string.`open`
                        // The positive button runs RecordActionRunner case 5, which falls to its
                        // default branch and opens settings.
                        onPositive = { RecordActionRunner(activity, 5)() }
                    }.build().show()
                } else {
                    activity.recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
        }
    }
}
