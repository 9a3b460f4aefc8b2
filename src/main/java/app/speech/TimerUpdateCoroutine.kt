/*
 * Adds 100 ms to the activity's elapsed time after each 100 ms delay and refreshes the timer text
 * until cancelled.
 */
package app.speech

import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.updateTimer(activity: SpeechToTextActivity) {
    while (isActive) {
        delay(100L); activity.elapsedMillis += 100L; activity.updateTimerText()
    }
}
