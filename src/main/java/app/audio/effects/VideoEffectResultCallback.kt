/*
 * Turns the outcomes of a video effect run into UI actions, chosen by index. Index 0 handles a
 * timeout. Index 1 opens the result screen for a saved video, or reports a failed save when the
 * video is null. Any other index reports an export exception.
 */
package app.audio.effects

import android.app.AlertDialog
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ads2.BaseAdActivity.Companion.showAdThenLaunch as launchActivity
import app.language.VideoItem as Video
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

internal class VideoEffectResultCallback(private val activity: VideoEffectActivity, private val dialog: AlertDialog, private val index: Int): (Any?)->Unit {

    /**
     * A constructor with swapped arguments that always selects index 0.
     */
    constructor(dialog: AlertDialog, activity: VideoEffectActivity) : this(activity, dialog, 0)

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // Only a timeout closes the screen. Null and any other Throwable are ignored.
                if ((p1 as Throwable?) is TimeoutCancellationException) {
                    dialog.dismiss()
                    android.support.v4.media.session.ToastUtils.showToast(R.string.waiting_timeout, activity)
                    activity.finish()
                }
            }
            1 -> {
                val video = p1 as Video?
                if (video != null) {
                    val intent = Intent(activity, ResultVideoEffectActivity::class.java)
                    intent.putExtra("extra_video", video)
                    // The activity finishes right after, so the result screen replaces it in the
                    // back stack.
                    launchActivity(activity, intent)
                    activity.finish()
                } else {
                    activity.lifecycleScope.launch(block = SaveFailedCoroutine(dialog, activity))
                }
            }
            else -> {
                // This cast throws ClassCastException if a Throwable that is not an Exception
                // arrives here.
                val exception = p1 as Exception
                activity.lifecycleScope.launch(block = ExportErrorCoroutine(exception, activity, dialog))
            }
        }
    }
}
