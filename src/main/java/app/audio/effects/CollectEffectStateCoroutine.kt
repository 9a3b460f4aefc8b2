package app.audio.effects

import android.app.AlertDialog
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

/**
 * Suspends until uiState collection ends or the calling coroutine is cancelled.
 */
internal suspend fun VideoEffectActivity.collectEffectState(settingDialog: AlertDialog){
    viewModel.value.uiState.collect(Y8.x_2(4, settingDialog, this))
}
