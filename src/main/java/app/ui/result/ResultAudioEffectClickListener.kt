/*
 * Handles clicks on the audio effect result screen, with the action code fixed at construction
 * choosing the branch. 0 opens a share chooser for the screen's audio, 1 opens its preview, 2
 * opens the recordings list, and any other value opens file selection. Every branch except sharing
 * finishes the result screen. Branches 1 and 2 launch through BaseAdActivity.showAdThenLaunch.
 */
package app.ui.result

import android.content.Intent
import android.view.View
import app.ads2.BaseAdActivity
import modes.ListMode
import share.ShareIntentFactory
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

class ResultAudioEffectClickListener(
    private val activity: ResultAudioEffectActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            // Sharing keeps this screen open, and the chooser is created without a title.
            0-> {
                val audio = activity.audio
                activity.startActivity(
                    Intent.createChooser(
                        ShareIntentFactory.createShareIntent(activity, audio),
                        null
                    )
                )
            }

            1 -> {
                val audio = activity.audio

                // The preview intent is built from the audio read at click time, before the ad
                // helper runs.
                BaseAdActivity.showAdThenLaunch(
                    activity,
                    PreviewAudioActivity.newIntent(activity, audio)
                )
                activity.finish()
            }

            2-> {
                BaseAdActivity.showAdThenLaunch(
                    activity,
                    SelectFileActivity.newIntent(activity, ListMode.ModeMyRecordings)
                )
                activity.finish()
            }


            else -> {
                // This branch starts the activity directly, not through showAdThenLaunch as actions
                // 1 and 2 do.
                activity.startActivity(
                    SelectFileActivity.newIntent(activity, ListMode.ModeSelectFile)
                )
                activity.finish()
            }
        }
    }

}
