/*
 * Handles the two buttons of PermissionDialogFragment. Type 0 opens the system details screen for
 * this app's package when a listener is attached, then dismisses; with no listener it just closes.
 * Any other type only dismisses.
 */
package app.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

class PermissionDialogClickListener(val dialog: PermissionDialogFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val listener = dialog.listener
                if (listener != null) {
                    val activity = listener as SelectFileActivity
                    activity.startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + activity.packageName)
                        )
                    )
                }
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
