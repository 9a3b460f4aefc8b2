/*
 * Refreshes the effect screen's seek bar and current time in a loop until the given scope is
 * cancelled.
 */
package app.audio.effects

import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import io.microshow.aisound.AiSound
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timeformat.TimeFormatter

class PlaybackProgressCoroutine(
    private val activity: AudioEffectActivity
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            val progress = AiSound.currentProgress()
            activity.binding.seekBar.progress = progress.roundToInt()

            val currentMs = AiSound.currentPositionMs()
            activity.binding.tvCurrentTime.text = TimeFormatter.formatDuration(currentMs, false)

            // The polling interval is a three-hundredth of the duration, clamped to 100–900 ms:
            // 60000 ms gives 200, 10000 ms gives 100 and 600000 ms gives 900.
            val delayTime = (AiSound.durationMs() / 300).coerceIn(100L, 900L)
            delay(delayTime)
        }
    }
}
