/*
 * Bounds PlaybackWaitCoroutine with withTimeout. If playback has not started after 30000 ms, the
 * wait is cancelled and a TimeoutCancellationException is thrown. VideoEffectResultCallback at
 * index 0 reacts to that exception type.
 */
package app.audio.effects

import android.app.AlertDialog
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

/** Gives native playback 30 seconds to start. */
internal class PlaybackTimeoutCoroutine(
    private val audioPlaying: Ref.BooleanRef,
    private val activity: VideoEffectActivity,
    private val settingDialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeout(30000L, PlaybackWaitCoroutine(audioPlaying, activity, settingDialog))
    }
}
