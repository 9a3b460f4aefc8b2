package app.ui.recording

import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import java.io.File
import permission.PermissionUtils

/**
 * Case 0 saves the file under its own name. Any other id goes through the storage permission flow
 * first.
 */
class RecordSaveAction(
    private val activity: RecordAudioActivity,
    private val file: File,
    private val caseId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> activity.viewModel.saveFile(
                file, file.name,
                activity::onSaveDone
            )
            else -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    activity.isWaiting = true
                    // This runs only when the permissions are already held. Case 0 is passed as
                    // the follow-up save.
                    activity.observeAndOpenSettings(
                        RecordActionRunner(activity, 2),
                        RecordSaveAction(activity, file, 0)
                    )
                } else {
                    activity.storagePermissionLauncher.launch(permissions)
                }
            }
        }
        return Unit
    }
}
