package app.ui.recording

import android.Manifest
import android.content.pm.PackageManager
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import app.utils.PermissionUtils

/**
 * Each caseId selects one action. Ids without their own branch, such as 5, fall into the settings
 * branch.
 */
class RecordActionRunner(
    private val activity: RecordAudioActivity,
    private val caseId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                activity.discardRecording()
                activity.finish()
            }

            1 -> activity.openResult(null)

            // true when every storage permission is granted
            2 -> {
                return PermissionUtils.isGranted(
                    activity,
                    PermissionUtils.storagePermissions
                )
            }

            // true when every record permission is granted
            3 -> return listOf(Manifest.permission.RECORD_AUDIO)
                .all { permission ->
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                }

            // isPaused is set before the toggle, so the toggle sees the paused state.
            4 -> {
                activity.isPaused = true
                activity.toggleRecording2()
            }

            else -> {
                // Passes case 3 as the permission check and case 4 as the follow-up action.
                activity.observeAndOpenSettings(
                    RecordActionRunner(activity, 3),
                    RecordActionRunner(activity, 4)
                )
            }
        }
        return Unit
    }
}
