/*
 * Saves a recorded file through the view model, gated on storage permissions. Case 0 saves and
 * then passes the result to openResult. Any other case checks permissions and then saves, opens
 * settings or asks the system. The isWaiting flag carries state between calls.
 */
package app.ui.recording

import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import java.io.File
import app.utils.PermissionUtils

class RecordSaveAction(
    private val activity: RecordAudioActivity,
    private val file: File,
    private val caseId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> activity.viewModel.saveFile(
                file, file.name,
                activity::openResult
            )
            else -> {
                // On the first denied attempt this path asks the system. Any later attempt with
                // isWaiting already true goes to settings instead.
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.isGranted(activity, permissions)) {
                    // Permissions are already held, so this re-dispatches to case 0 to save.
                    RecordSaveAction(activity, file, 0)()
                } else if (activity.isWaiting) {
                    // Asked before and still denied: the app settings, then case 0 saves once
                    // they are granted.
                    activity.observeAndOpenSettings(
                        RecordActionRunner(activity, 2),
                        RecordSaveAction(activity, file, 0)
                    )
                } else {
                    // isWaiting is set before the request, so the next call after a denial takes
                    // the settings branch.
                    activity.isWaiting = true
                    activity.storagePermissionLauncher.launch(permissions)
                }
            }
        }
        return Unit
    }
}
