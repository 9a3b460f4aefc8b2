/*
 * Handles activity results for SpeechToTextActivity, with action picking the kind: a Boolean grant
 * result, a recheck of the audio permission, speech recognition output, or a result that resets
 * recognition. For recognition output, a transcript with an audio URI of readable duration is
 * saved in a coroutine. A cancelled result, or one lacking the URI or duration, instead restores
 * elapsedMillis from savedValue and refreshes the timer. That branch then sets recordingState to
 * STOPPED in every case.
 */
package app.speech

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.media.MediaFiles
import state.RecordingState
import app.ui.dialogs.createDiscardDialog
import app.ui.dialogs.NoOpLambda
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.launch

class SpeechToTextResultListener(
    val activity: SpeechToTextActivity,
    val action: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                // Only a true grant moves to RECORDING; a denial leaves the state unchanged.
                val granted = result as Boolean
                if (granted) {
                    activity.recordingState = RecordingState.RECORDING
                }
            }
            1 -> {
                // Once the flag is set, later callbacks skip the permission check entirely.
                if (activity.permissionGranted) return
                // Continue only when every listed permission is granted
                for (permission in listOf("android.permission.RECORD_AUDIO")) {
                    // Any value other than PERMISSION_GRANTED stops the loop and leaves the
                    // flag unset, so a later callback checks again.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                        return
                }
                activity.recordingState = RecordingState.RECORDING
                activity.permissionGranted = true
            }
            2 -> {
                val activityResult = result as ActivityResult
                // Cancelled or failed recognition restores savedValue instead.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null) {
                        // This is the recognizer's list of candidate transcripts; only the first
                        // is used.
                        val arrayList = intent.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (arrayList != null) {
                            val first = arrayList.getOrNull(0)
                            if (first != null) {
                                val uri = intent.data
                                // Without an audio URI there is nothing to save, so the timer
                                // returns to savedValue.
                                if (uri == null) {
                                    activity.elapsedMillis = activity.savedValue
                                    activity.updateTimerText()
                                } else {
                                    val duration = MediaFiles.getDuration(activity, uri)
                                    // An unreadable duration is handled the same way as a missing
                                    // URI.
                                    if (duration == null) {
                                        activity.elapsedMillis = activity.savedValue
                                        activity.updateTimerText()
                                    } else {
                                        val dialog = activity.createDiscardDialog(NoOpLambda.DEFAULT_ACTION)
                                        // The transcript, its audio URI, the duration and a
                                        // discard dialog go to saveSpeech in a coroutine on the
                                        // activity's lifecycle scope.
                                        activity.lifecycleScope.launch {
                                            saveSpeech(activity, uri, dialog, duration, first)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    activity.elapsedMillis = activity.savedValue
                    activity.updateTimerText()
                }
                activity.recordingState = RecordingState.STOPPED
            }
            else -> {
                val activityResult = result as ActivityResult
                // Any result code other than RESULT_OK leaves recognition as it is.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.resetRecognition()
                }
            }
        }
    }
}
