/*
 * Handles a failed effect job by logging any exception, showing a generic error toast, dismissing
 * the dialog and finishing the activity.
 */
package app.audio.effects

import android.app.AlertDialog
import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity

class ErrorCallback(
    private val activity: AudioEffectActivity,
    private val dialog: AlertDialog
) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        error?.printStackTrace()
        ToastUtils.showToast(R.string.toast_error_unknow, activity)
        dialog.dismiss()
        activity.finish()
    }
}
