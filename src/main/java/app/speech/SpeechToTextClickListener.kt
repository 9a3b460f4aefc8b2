/*
 * Dispatches clicks on SpeechToTextActivity by action. Action 0 launches sharePreview with the
 * current items and a discard dialog, action 1 toggles listening, and any other value opens
 * PremiumActivity.
 */
package app.speech

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.dialogs.createDiscardDialog
import app.ui.dialogs.NoOpLambda
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.launch

class SpeechToTextClickListener(
    val activity: SpeechToTextActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = activity.createDiscardDialog(NoOpLambda.DEFAULT_ACTION)
                // Cancels the job already held in timerJob before storing the new one, so the
                // field refers only to the latest launch.
                activity.timerJob?.cancel(null)
                // The item list is read at click time and captured by the coroutine.
                val items = activity.speechToTextAdapter.items
                activity.timerJob =
                    activity.lifecycleScope.launch { sharePreview(activity, items, dialog) }
            }
            1 -> {
                activity.toggleListening()
            }
            else -> {
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
        }
    }
}
