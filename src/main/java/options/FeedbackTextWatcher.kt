/*
 * Keeps the feedback screen's submit state in step with its text field by asking the activity to
 * re-check after every edit.
 */
package options

import android.text.Editable
import android.text.TextWatcher
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity

/**
 * Re-checks whether the feedback can be sent each time its text changes.
 */
class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Only the after-change hook acts, so the activity sees the final text of every edit,
     * deletions included.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.updateSubmitState()
    }
}
