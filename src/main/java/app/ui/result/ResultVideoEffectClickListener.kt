/*
 * Handles clicks on the video effect result screen, with the action code fixed at construction
 * choosing the branch. 0 shares the screen's video through an untitled chooser, 1 opens its
 * preview, 2 opens the recordings list, and any other value opens file selection. Branches 0 and 1
 * leave this screen open, and branches 1 and the fallback launch through
 * BaseAdActivity.showAdThenLaunch.
 */
package app.ui.result

import android.content.Intent
import android.view.View
import app.ads2.BaseAdActivity
import modes.ListMode
import share.ShareIntentFactory
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity

class ResultVideoEffectClickListener(
    private val activity: ResultVideoEffectActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val video = activity.video
                activity.startActivity(
                    Intent.createChooser(
                        ShareIntentFactory.createShareIntent(activity, video),
                        null
                    )
                )
            }

            1 -> {
                val video = activity.video
                // The preview learns that it was opened from here through a shared static flag,
                // not through the intent. The flag is set before the launch and stays set until
                // something resets it.
                PreviewVideoActivity.openedFromResult = true
                val intent = Intent(activity, PreviewVideoActivity::class.java)
                // The video travels under the "video" extra, so the preview must read that same
                // key.
                intent.putExtra("video", video)
                BaseAdActivity.showAdThenLaunch(activity, intent)
            }

            2 -> {
                val list = SelectFileActivity.newIntent(activity, ListMode.ModeMyRecordings)

                // Action 2 starts directly, while the fallback goes through showAdThenLaunch. Both
                // finish this screen.
                activity.startActivity(list)
                activity.finish()
            }


            else -> {
                val intent = SelectFileActivity.newIntent(
                    activity,
                    ListMode.ModeSelectFile
                )

                BaseAdActivity.showAdThenLaunch(activity, intent)
                activity.finish()
            }
        }
    }


}
