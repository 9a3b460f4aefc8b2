package app.ui.recording

import ads.ActivityStarter
import android.content.Intent
import android.view.View
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import intents.SelectFileIntents
import modes.ListMode
import navigation.ScreenIntents
import share.ShareIntentFactory

class SaveResultClickListener(
    private val activity: SaveResultActivity,
    private val caseId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (caseId) {
            0 -> {
                val audio = activity.audio
                // A null title lets the system chooser use its default heading.
                activity.startActivity(
                    Intent.createChooser(ShareIntentFactory.createShareIntent(activity, audio), null as CharSequence?)
                )
            }
            1 -> {
                // Home is started first, so the following screen stacks above it.
                activity.startActivity(ScreenIntents.homeIntent(activity))
                ActivityStarter.start(
                    activity,
                    ScreenIntents.previewIntent(activity, activity.audio)
                )
            }
            // Unlike case 1, this branch and the last one also finish the result screen.
            2 -> {
                activity.startActivity(ScreenIntents.homeIntent(activity))
                ActivityStarter.start(
                    activity,
                    SelectFileIntents.selectFileIntent(activity, ListMode.ModeMyRecordings)
                )
                activity.finish()
            }
            else -> {
                activity.startActivity(ScreenIntents.homeIntent(activity))
                ActivityStarter.start(
                    activity,
                    if (activity.fromSpeech) {
                        SelectFileIntents.speechIntent(activity, false)
                    } else {
                        RecordAudioCompanion.createIntent(activity, false)
                    }
                )
                activity.finish()
            }
        }
    }
}
