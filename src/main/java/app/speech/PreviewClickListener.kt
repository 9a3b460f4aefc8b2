package app.speech

import android.app.Activity
import android.view.View
import app.audio.effects.ReceiverCallbackAdapter
import com.seltavia.voicerecorder.ui.features.speech.SpeechPreviewActivity

class PreviewClickListener(
    val activity: SpeechPreviewActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 returns RESULT_OK and closes the screen. Any other value saves the file
        // and hands the saved Audio to onSaveDone.
        when (action) {
            0 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                activity.viewModel.saveFile(
                    activity.file,
                    activity.fileName,
                    ReceiverCallbackAdapter(
                        1, activity, SpeechPreviewActivity::class.java,
                        "onSaveDone", "onSaveDone(Lapp/language/AudioItem;)V", 0, 23
                    )
                )
            }
        }
    }
}
