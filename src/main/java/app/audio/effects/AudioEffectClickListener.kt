/*
 * Handles the AudioEffectActivity toolbar clicks by index. Index 0 asks for confirmation before
 * finishing without saving. Any other index shows a saving dialog, prepares a cache file named
 * after the edited name, stops native playback, and starts EffectJob in the activity's
 * lifecycleScope, so the job is cancelled when the activity is destroyed.
 */
package app.audio.effects

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import app.ui.dialogs.AlertDialogBuilder as ConfirmDialogBuilder
import app.ui.dialogs.createAnimatedDialog as showSavingDialog
import io.microshow.aisound.AiSound
import kotlinx.coroutines.launch
import java.io.File

class AudioEffectClickListener(private val activity: AudioEffectActivity, private val index: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                ConfirmDialogBuilder(activity).apply {
                    this.titleResId = R.string.exit_without_saving
                    this.messageResId = R.string.VoiceEffect_Exit_Description
                    this.positiveResId = R.string.exit
                    this.negativeResId = R.string.Dialog_Cancel
                    // Only the positive button finishes the activity; cancel just closes the
                    // dialog.
                    onPositive = FinishActivityAction(activity)
                }.build().show()
            }
            else -> {
                val savingDialog = activity.showSavingDialog(
                    FinishActivityAction(activity)
                )
                val fileName=activity.binding2.edtFileName.text.toString()
                val cachedFile= File(activity.cacheDir,fileName)
                // An existing file is replaced by an empty one. If there is none, nothing is
                // created here.
                if(cachedFile.exists()){
                    cachedFile.delete()
                    cachedFile.createNewFile()
                }
                // Playback is stopped and the flag cleared before processing, so the UI does not
                // show it as playing.
                activity.isPlaying = false
                AiSound.stopSound()
                activity.lifecycleScope.launch { EffectJob(activity, cachedFile, fileName, savingDialog)(this) }
            }
        }
    }

}
