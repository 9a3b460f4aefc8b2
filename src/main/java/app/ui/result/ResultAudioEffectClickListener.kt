package app.ui.result

import android.content.Intent
import android.view.View
import app.ads2.BaseAdActivity
import modes.ListMode
import share.ShareIntentFactory
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

/**
 * Action 0 shares, 1 previews, 2 opens recordings, and any other value opens file selection.
 */
class ResultAudioEffectClickListener(
    private val activity: ResultAudioEffectActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        val thisObj = activity

        when (action) {
            // Sharing keeps this activity open. Every other branch finishes it after starting the
            // next screen.
            0-> {
                val audio = thisObj.audio
                thisObj.startActivity(
                    Intent.createChooser(
                        ShareIntentFactory.createShareIntent(thisObj, audio),
                        null
                    )
                )
            }

            1 -> {
                val audio = thisObj.audio

                BaseAdActivity.showAdThenLaunch(
                    thisObj,
                    PreviewAudioActivity.newIntent(thisObj, audio)
                )
                thisObj.finish()
            }

            2-> {
                val mode = ListMode.ModeMyRecordings
                BaseAdActivity.showAdThenLaunch(
                    thisObj,
                    SelectFileActivity.newIntent(thisObj, mode)
                )
                thisObj.finish()
            }


            else -> {
                // This branch starts the activity directly, not through ActivityStarter as actions
                // 1 and 2 do.
                val mode2 = ListMode.ModeSelectFile
                thisObj.startActivity(
                    SelectFileActivity.newIntent(thisObj, mode2)
                )
                thisObj.finish()
            }
        }
    }

}
