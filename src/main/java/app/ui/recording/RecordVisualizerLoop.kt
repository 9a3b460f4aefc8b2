/*
 * Samples the recorder's maximum amplitude about every 100 ms. It halves the value, puts it at the
 * front of the waveform view's amplitudes and redraws, until cancelled.
 */
package app.ui.recording

import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

// Top-level suspend function for visualizer loop
internal suspend fun CoroutineScope.runRecordVisualizer(activity: RecordAudioActivity) {
    while (isActive) {
        activity.binding.waveformView.apply {
            // For example, a maxAmplitude of 3001 halves to 1500.5, which roundToInt turns into
            // 1501.
            val amp = (activity.mediaRecorder.maxAmplitude * 0.5).roundToInt()
            // Index 0 puts the newest sample first. The list grows by one entry per tick, and
            // nothing here trims it.
            amplitudes.add(0, amp)
            invalidate()
        }
        delay(100)
    }
}
