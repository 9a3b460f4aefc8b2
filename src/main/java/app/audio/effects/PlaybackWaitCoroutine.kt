/*
 * Polls AiSound.isPlay every 100 ms and stores each reading in the shared BooleanRef, so the
 * caller can see the last state even after a timeout. On the first true reading it starts
 * ExoPlayer, dismisses the setup dialog and stops. It also stops when the scope is no longer
 * active.
 */
package app.audio.effects

import android.app.AlertDialog
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

/**
 * Waits for native audio playback to begin, then starts ExoPlayer and dismisses the setup dialog.
 */
internal class PlaybackWaitCoroutine(
    private val audioPlaying: Ref.BooleanRef,
    private val activity: VideoEffectActivity,
    private val settingDialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val playing = AiSound.isPlay()
            audioPlaying.element = playing
            if (!playing) {
                // delay is cancellable, so a timeout or cancellation ends the loop here with an
                // exception.
                delay(100L)
                continue
            }
            activity.exoPlayer.play()
            settingDialog.dismiss()
            break
        }
    }
}
