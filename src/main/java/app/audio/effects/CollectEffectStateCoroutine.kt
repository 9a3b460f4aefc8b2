/*
 * Suspends while it collects the view model's uiState, passing each state to EmitDispatcher at
 * index 4 with the setup dialog and the activity.
 */
package app.audio.effects

import android.app.AlertDialog
import app.emit.EmitDispatcher
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

internal suspend fun VideoEffectActivity.collectEffectState(settingDialog: AlertDialog){
    viewModel.uiState.collect(EmitDispatcher(4, settingDialog, this))
}
