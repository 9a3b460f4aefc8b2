/*
 * Adds 100 to the activity's elapsedTime on each 100 ms tick and writes the formatted value into
 * elapsedText until the coroutine is cancelled.
 */
package app.ui.recording

import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timeformat.TimeFormatter

// Top-level suspend function for timer loop
internal suspend fun CoroutineScope.runElapsedTimer(activity: RecordAudioActivity) {
    while (isActive) {
        delay(100)
        // The time counts ticks and is not read from a clock. For example, 15 ticks add 1500.
        activity.elapsedTime += 100
        activity.binding.elapsedText.text =
            TimeFormatter.formatDuration(activity.elapsedTime, true)
    }
}
