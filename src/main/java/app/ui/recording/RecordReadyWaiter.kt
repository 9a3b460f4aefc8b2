/*
 * Polls a permission check every 100 ms in a coroutine until it passes. It then starts a fresh
 * recording screen carrying the current intent's extras, runs onReady and cancels the activity's
 * updateJob.
 */
package app.ui.recording

import app.ads2.AdsHelper
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Top-level suspend function to wait before opening recording screen
internal suspend fun CoroutineScope.waitForRecordStart(
    permissionCheck: () -> Boolean,
    activity: RecordAudioActivity,
    onReady: () -> Unit
) {
    // App-open ads are turned off before polling starts, and nothing here turns them back on.
    AdsHelper.appOpenAdEnabled = false

    while (isActive) {
        if (!permissionCheck()) {
            delay(100)
            continue
        }

        val intent = RecordAudioActivity.createIntent(activity, false)
        // Extras from activity.intent are copied on top of those set by createIntent, so on a
        // shared key the current intent's value wins.
        activity.startActivity(intent.putExtras(activity.intent))
        onReady()
        // Clears updateJob after cancelling it. The break then ends the loop even if this
        // coroutine is that job.
        activity.updateJob?.cancel(null)
        activity.updateJob = null
        break
    }
}
