/*
 * Performs the preview screen's actions on a SpeechPreviewActivity, with kind choosing one: copy
 * the transcript, toggle playback, seek forward or back, rename, share the audio file, or apply a
 * new name. Renaming opens a text dialog whose callback is another instance with kind 6. That kind
 * falls to the else branch, the only one that reads the argument, and takes it as the entered
 * name.
 */
package app.speech

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.support.v4.media.session.ToastUtils
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.dialogs.showTextInputDialog
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.speech.SpeechPreviewActivity

internal class PreviewActionLambda(
    val kind: Int,
    val activity: SpeechPreviewActivity
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Joins each item's text with newlines, so items "Hi" and "there" give
                // "Hi\nthere".
                val text = activity.speechToTextAdapter.items.joinToString(
                    separator = "\n",
                    transform = ActionLambda.ITEM_SELECTOR
                )
                // An empty transcript copies nothing and shows no toast.
                if (text.length != 0) {
                    val clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                    val clipData = ClipData.newPlainText("label", text)
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData)
                    }
                    ToastUtils.showToast(R.string.copied_to_clipboard, activity)
                }

            }
            1 -> {
                val isPlaying = activity.audioPlayer.getPlayer().isPlaying
                val audioPlayer = activity.audioPlayer
                if (isPlaying) {
                    audioPlayer.pause()
                } else {
                    audioPlayer.play()
                }
            }
            2 -> {
                activity.audioPlayer.seekBy(5000L)
            }
            3 -> {
                activity.audioPlayer.seekBy(-5000L)
            }
            4 -> {
                // Prefills the dialog with the last chosen name, or with the file name minus its
                // extension: "memo" for "memo.mp3".
                val name = activity.fileName ?: activity.file.name.substringBeforeLast(".")
                activity.showTextInputDialog(
                    name,
                    PreviewActionLambda(6, activity)
                )
            }
            5 -> {
                try {
                    // getUriForFile throws when this authority or the file's location is not
                    // covered by a declared FileProvider, and the catch below then shows the error
                    // toast.
                    val authority = activity.packageName + ".fileprovider"
                    val uriForFile = FileProvider.getUriForFile(activity, authority, activity.file)
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.STREAM", uriForFile)
                    intent.setType("audio/mpeg")
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(intent, null))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    ToastUtils.showToast(R.string.something_went_wrong, activity)
                }
            }
            else -> {
                val str = p1 as String
                activity.fileName = str
                // Keeps the file's own extension: choosing "talk" for file "memo.mp3" displays
                // "talk.mp3".
                activity.binding.tvName.setText(
                    StringBuilder().append(str).append('.')
                        .append(activity.file.name.substringAfterLast(".")).toString()
                )

            }
        }
    }
}
