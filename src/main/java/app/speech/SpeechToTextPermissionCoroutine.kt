/*
 * Turns app-open ads off, then polls every 100 ms until RECORD_AUDIO is granted or the scope is
 * cancelled. Once granted, it marks the activity as recognizing and starts an activity from
 * newIntent carrying the current intent's extras. It then starts recognition and cancels and
 * clears pendingJob.
 */
package app.speech

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ads2.AdsHelper
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.awaitRecordPermission(activity: SpeechToTextActivity) {
    AdsHelper.appOpenAdEnabled = false
    while (isActive) {
        if (!listOf(Manifest.permission.RECORD_AUDIO).all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            delay(100)
            continue
        }
        activity.recognizing = true
        SpeechToTextActivity.newIntent(
            activity,
            false
        ).putExtras(activity.intent).let { activity.startActivity(it) }
        activity.startRecognition(); activity.pendingJob?.cancel(); activity.pendingJob = null
        break
    }
}
