/*
 * Gives playback ten seconds to start by running PlaybackMonitor under a timeout. If playback
 * hasn't started by then, the dialog is dismissed, an error toast shown and the activity finished.
 */
package app.audio.effects

import android.app.AlertDialog
import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class ProcessingTimeout(
    private val dialog: AlertDialog,
    private val activity: AudioEffectActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        try {
            // Polls happen at roughly 0, 1 … 9 seconds, so about ten checks fit before the timeout
            // cancels the delay.
            withTimeout(10_000) {
                PlaybackMonitor(dialog, activity)(this)
            }
        } catch (e: TimeoutCancellationException) {
            dialog.dismiss()
            ToastUtils.showToast(R.string.toast_error, activity)
            activity.finish()
        }
    }
}
