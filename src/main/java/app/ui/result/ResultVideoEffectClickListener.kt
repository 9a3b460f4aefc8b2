package app.ui.result

import android.content.Intent
import android.view.View
import app.ads2.BaseAdActivity
import modes.ListMode
import share.ShareIntentFactory
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

/**
 * Action 0 shares, 1 previews, 2 opens recordings, and any other value opens file selection.
 */
class ResultVideoEffectClickListener(
    private val activity: ResultVideoEffectActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val thisObj = activity

        when (action) {
            0 -> {
                val video = thisObj.video
                thisObj.startActivity(
                    Intent.createChooser(
                        ShareIntentFactory.createShareIntent(thisObj, video),
                        null
                    )
                )
            }

            1 -> {
                val video = thisObj.video
                // The static flag is set before the preview starts. Unlike the audio listener,
                // this branch keeps the result screen open.
                PreviewVideoActivity.openedFromResult = true
                val thisIntent = Intent(thisObj, PreviewVideoActivity::class.java)
                thisIntent.putExtra("video", video)
                BaseAdActivity.showAdThenLaunch(thisObj, thisIntent)
            }

            2 -> {
                val mode = ListMode.ModeMyRecordings
                val list = SelectFileActivity.newIntent(thisObj, mode)

                // Action 2 starts directly, while the fallback goes through ActivityStarter. Both
                // finish this screen.
                thisObj.startActivity(list)
                thisObj.finish()
            }


            else -> {
                val thisIntent2 = SelectFileActivity.newIntent(
                    thisObj,
                    ListMode.ModeSelectFile
                )

                BaseAdActivity.showAdThenLaunch(thisObj, thisIntent2)
                thisObj.finish()
            }
        }
    }


}
