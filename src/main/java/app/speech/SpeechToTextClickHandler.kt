/*
 * Handles clicks on the speech-to-text screen by type. 0 opens language selection after an ad, and
 * 1 cancels the tap hint and starts recognition. 2 asks before resetting recording, and 3 confirms
 * exit. Any other type treats its argument as a Boolean to choose between a settings dialog and a
 * microphone permission request.
 */
package app.speech

import android.Manifest
import android.content.Intent
import app.ads2.BaseAdActivity
import app.ui.dialogs.AlertDialogBuilder
import com.seltavia.voicerecorder.ui.features.speech.SpeechLanguageActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import com.seltavia.voicerecorder.R

internal class SpeechToTextClickHandler(
    private val activity: SpeechToTextActivity,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {BaseAdActivity.showAdThenLaunch(activity, Intent(activity, SpeechLanguageActivity::class.java))}
            1 -> {activity.tapHintAnimator?.cancel(); activity.tapHintAnimator = null; com.facebook.appevents.ViewVisibility.makeInvisible(activity.binding.tvTapToStart); activity.startRecognition()}
            2 -> {
                val builder = AlertDialogBuilder(activity)
                builder.titleResId = R.string.delete_title
                builder.messageResId = R.string.delete_transcript_message
                builder.positiveResId = R.string.Dialog_Cancel
                builder.negativeResId = R.string.keep
                // Only the positive button gets a callback, and it sets recording state to IDLE
                // through action type 1.
                builder.onPositive = SpeechToTextActionHandler(activity, 1)
                builder.build().show()
            }
            3 -> {activity.confirmExit()}
            else -> {
                // p1 must be a Boolean here, or the cast throws. True shows a dialog whose
                // positive button opens settings. False launches the RECORD_AUDIO request.
                if (p1 as Boolean) {
                    val builder = AlertDialogBuilder(activity)
                    builder.iconResId = R.drawable.ic_mic
                    builder.messageResId = R.string.denied_permission_message
                    builder.positiveResId = R.string.go_to_settings
                    builder.negativeResId = R.string.Action_Not_Now
                    builder.onPositive = SpeechToTextActionHandler(activity, 2)
                    builder.build().show()
                } else activity.recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }
}
