/*
 * Dispatches one of four actions by index on the AudioEffectActivity: open a rename dialog, toggle
 * playback, replace the effect list, or apply a new name. The rename dialog is given a second
 * handler at index 3, so the name typed there comes back to this class's else branch.
 */
package app.audio.effects

import android.view.View
import app.language.AudioEffect
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import app.ui.dialogs.showTextInputDialog as showRenameDialog
import io.microshow.aisound.AiSound

class AudioEffectActionHandler(private val activity: AudioEffectActivity,
    private val index: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                data as View
                // The dialog is prefilled without the extension, so "memo.m4a" shows as "memo".
                activity.showRenameDialog(
                    activity.binding2.edtFileName.text.toString().substringBeforeLast("."),
                    AudioEffectActionHandler(activity, 3)
                )
            }

            1 -> {
                data as View
                // Resuming also reapplies the selected effect (AiSound.a when none) and restarts
                // the activity's progress job, because pausing does neither.
                if (activity.isPlaying) {
                    activity.isPlaying = false
                    AiSound.pauseSound()
                } else {
                    activity.isPlaying = true
                    AiSound.resumeSound()
                    AiSound.changeEffect(activity.selectedEffect?.id ?: AiSound.a)
                    activity.restartProgressJob()
                }
            }

            // The whole list is swapped and the adapter fully redrawn, with no per-item diff.
            2 -> activity.audioEffectAdapter.run {
                @Suppress("UNCHECKED_CAST")
                this.effects = data as List<AudioEffect>
                this.notifyDataSetChanged()
            }

            else -> {
                // The extension is taken from the activity's filePath, not from the edited name:
                // "clip" with filePath "/rec/a.wav" gives "clip.wav".
                val newName = data as String
                activity.binding2.edtFileName.setText(newName+ "." +activity.filePath.substringAfterLast("."))
            }
        }
    }

}
