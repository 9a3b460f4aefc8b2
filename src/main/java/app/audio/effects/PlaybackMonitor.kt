/*
 * Waits for the player to report playback, then restarts the activity's progress job, clears its
 * first-play flag and dismisses the dialog.
 */
package app.audio.effects

import android.app.AlertDialog
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlaybackMonitor(
    private val dialog: AlertDialog,
    private val activity: AudioEffectActivity
) {

    // Polls the player once per second until playback has started.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelling the scope stops polling, either at this check or through the cancellable
        // delay below.
        while (scope.isActive) {
            activity.isPlaying = AiSound.isPlay()
            if (activity.isPlaying) {
                activity.restartProgressJob()
                activity.isFirstPlay = false
                dialog.dismiss()
                break
            }
            delay(1_000)
        }
    }
}
