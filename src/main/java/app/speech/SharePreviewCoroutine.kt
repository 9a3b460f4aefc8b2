/*
 * Joins the given speech items' files into one file on the IO dispatcher, then dismisses the
 * dialog. If that fails, it shows an error toast. Otherwise it opens the preview screen with the
 * joined file's path and the items.
 */
package app.speech

import android.app.AlertDialog
import android.content.Intent
import app.language.SpeechToTextItem
import app.player.ConcatSpeechTextFiles
import com.seltavia.voicerecorder.ui.features.speech.SpeechPreviewActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.seltavia.voicerecorder.R

internal suspend fun sharePreview(
    activity: SpeechToTextActivity,
    items: ArrayList<SpeechToTextItem>,
    dialog: AlertDialog
) {
    val file = withContext(Dispatchers.IO) {
        ConcatSpeechTextFiles(
            activity,
            items
        )()
    }
    dialog.dismiss()
    // A null result means joining failed. The dialog is already gone by this point, so only the
    // toast is shown.
    if (file == null) {
        android.support.v4.media.session.ToastUtils.showToast(
            R.string.something_went_wrong,
            activity
        )
        return
    }
    val launcher = activity.previewLauncher
    val intent = Intent(activity, SpeechPreviewActivity::class.java)
    intent.putExtra("EXTRA_FILE_PATH", file.absolutePath)
    // ArrayList(items) makes a new list, so the extra gets its own list object rather than the
    // caller's.
    intent.putParcelableArrayListExtra("EXTRA_SPEECH", ArrayList(items))
    launcher.launch(intent)
}
