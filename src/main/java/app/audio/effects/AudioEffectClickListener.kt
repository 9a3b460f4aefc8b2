package app.audio.effects

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import dialogs.ConfirmDialogBuilder
import dialogs.showSavingDialog
import io.microshow.aisound.AiSound
import kotlinx.coroutines.launch
import java.io.File

class AudioEffectClickListener(private val activity: AudioEffectActivity, private val index: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (index) {
            // Index 0 asks for confirmation, and the positive button runs callback index 1.
            0 -> {
                ConfirmDialogBuilder(activity).apply {
                    this.titleResId = 2131886243
                    this.messageResId = 2131886148
                    this.positiveResId = 2131886242
                    this.negativeResId = 2131886139
                    onPositive = AudioEffectCallback(activity, 1)
                }.build().show()
            }
            else -> {
                val savingDialog = showSavingDialog(activity,
                    AudioEffectCallback(activity, 2)
                )
                val fileName=activity.binding2.edtFileName.text.toString()
                // Output goes into the cache directory under the name the user typed.
                val cachedFile= File(activity.cacheDir,fileName)
                // An existing file is deleted and recreated empty before the save starts.
                if(cachedFile.exists()){
                    cachedFile.delete()
                    cachedFile.createNewFile()
                }
                // Playback state and native sound are both stopped before the save coroutine is
                // launched.
                activity.setPlayingState(false)
                AiSound.stopSound()
                activity.lifecycleScope.launch(block = SaveAudioEffectCoroutine(activity, cachedFile, fileName, savingDialog))
            }
        }
    }

}
