/*
 * Runs a popup entry. Every type first dismisses the popup. Type 0 opens the rename dialog, type 1
 * asks before deleting the current item, and other types open a share chooser for it. Delete and
 * share do nothing further when there is no current item.
 */
package preview

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import app.ui.dialogs.AlertDialogBuilder
import listeners.ConfirmAction
import share.ShareIntentFactory

class PreviewPopupItemHandler(private val window: PopupWindow, private val activity: PreviewAudioActivity, private val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                window.dismiss()
                PreviewAudioActivity.showRenameDialog(activity)
            }
            1 -> {
                window.dismiss()
                var audio = activity.getCurrentAudio();
                if (audio != null) {
                    // The builder only holds string resources until build(), so nothing is shown
                    // before show().
                    var alertDialogBuilder = AlertDialogBuilder(activity)
                    alertDialogBuilder.titleResId = R.string.delete_file
                    alertDialogBuilder.messageResId = R.string.confirm_delete
                    alertDialogBuilder.negativeResId = R.string.cancel
                    alertDialogBuilder.positiveResId = R.string.delete
                    // ConfirmAction type 3 runs with this audio only when the delete button is
                    // pressed.
                    alertDialogBuilder.onPositive = ConfirmAction(3, activity, audio)
                    alertDialogBuilder.build().show();
                }
            }
            else -> {
                window.dismiss()
                var audio = activity.getCurrentAudio();
                if (audio != null) {
                    // A null chooser title leaves the system chooser's default heading.
                    var intent = ShareIntentFactory.createShareIntent(activity, audio);
                    activity.startActivity(Intent.createChooser(intent, null));
                }
            }
        }
    }
}
