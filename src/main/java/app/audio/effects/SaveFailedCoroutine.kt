/*
 * A suspend function object for a save that could not be stored: it closes the progress dialog and
 * shows the generic error toast, and the effect screen stays open.
 */
package app.audio.effects

import android.app.AlertDialog
import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Ends a video save whose result could not be stored in the library.
 */
internal class SaveFailedCoroutine(
    private val dialog: AlertDialog,
    private val activity: VideoEffectActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismiss()
        // Unlike the export error path, this path prints no stack trace.
        ToastUtils.showToast(R.string.something_went_wrong, activity)
    }
}
