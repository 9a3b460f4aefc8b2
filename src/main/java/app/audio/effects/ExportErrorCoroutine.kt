/*
 * A suspend function object that ends a failed video save: it prints the stack trace, dismisses
 * the progress dialog and shows a generic error toast.
 */
package app.audio.effects

import android.app.AlertDialog
import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Ends a video save that failed with [exception]: the dialog closes and an error shows; the screen
 * stays open.
 */
internal class ExportErrorCoroutine(
    private val exception: Exception,
    private val activity: VideoEffectActivity,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exception.printStackTrace()
        dialog.dismiss()
        // The toast is short, and its message is a string resource rather than the exception text.
        ToastUtils.showToast(R.string.something_went_wrong, activity)
    }
}
