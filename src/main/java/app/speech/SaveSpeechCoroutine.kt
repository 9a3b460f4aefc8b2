package app.speech

import android.app.AlertDialog
import android.net.Uri
import app.language.SpeechToTextItem
import app.player.CopyUriToTempFile
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the recording on the IO dispatcher, then dismisses the dialog. On failure the timer
 * resets to savedValue. Otherwise the timer advances by duration and an item is appended.
 */
internal suspend fun saveSpeech(
    activity: SpeechToTextActivity,
    sourceUri: Uri,
    dialog: AlertDialog,
    duration: Long,
    name: String
) {
    val destinationUri = withContext(Dispatchers.IO) {
        CopyUriToTempFile(
            activity,
            sourceUri
        )()
    }
    dialog.dismiss()
    if (destinationUri == null) {
        activity.elapsedMillis = activity.savedValue; activity.updateTimerText()
        return
    }
    // For example, savedValue 5000 and duration 3000 give elapsedMillis 8000, which also becomes
    // the item's timestamp.
    activity.elapsedMillis = activity.savedValue + duration; activity.updateTimerText()
    val adapter = activity.speechToTextAdapter
    adapter.items.add(
        SpeechToTextItem(
            name,
            activity.elapsedMillis,
            destinationUri.toString()
        )
    )
    // The item was appended last, so its position is size - 1.
    adapter.notifyItemInserted(adapter.items.size - 1)
    adapter.onSpeechChanged(adapter.items.size)
}
