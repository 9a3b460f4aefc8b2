/*
 * Handles the buttons of the save-result screen, with the action picked by an integer case. Case 0
 * opens a share chooser for the saved audio. Every other case starts HomeActivity and then passes
 * a follow-up intent to BaseAdActivity.showAdThenLaunch. Case 1 previews the audio and leaves this
 * screen open. Case 2 lists the user's recordings, and the default case opens speech-to-text or
 * recording depending on fromSpeech. Case 2 and the default then call finish.
 */
package app.ui.recording

import android.content.Intent
import android.view.View
import app.ads2.BaseAdActivity
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import modes.ListMode
import share.ShareIntentFactory

class SaveResultClickListener(
    private val activity: SaveResultActivity,
    private val caseId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (caseId) {
            0 -> {
                val audio = activity.audio
                // The null title is cast so that createChooser receives a typed CharSequence
                // argument.
                activity.startActivity(
                    Intent.createChooser(ShareIntentFactory.createShareIntent(activity, audio), null as CharSequence?)
                )
            }
            1 -> {
                // HomeActivity is started before the preview intent is handed to showAdThenLaunch.
                // Unlike case 2 and the default, this case does not call finish.
                activity.startActivity(HomeActivity.newIntent(activity))
                BaseAdActivity.showAdThenLaunch(
                    activity,
                    PreviewAudioActivity.newIntent(activity, activity.audio)
                )
            }
            2 -> {
                activity.startActivity(HomeActivity.newIntent(activity))
                BaseAdActivity.showAdThenLaunch(
                    activity,
                    SelectFileActivity.newIntent(activity, ListMode.ModeMyRecordings)
                )
                activity.finish()
            }
            else -> {
                activity.startActivity(HomeActivity.newIntent(activity))
                BaseAdActivity.showAdThenLaunch(
                    activity,
                    if (activity.fromSpeech) {
                        SpeechToTextActivity.newIntent(activity, false)
                    } else {
                        RecordAudioActivity.createIntent(activity, false)
                    }
                )
                activity.finish()
            }
        }
    }
}
