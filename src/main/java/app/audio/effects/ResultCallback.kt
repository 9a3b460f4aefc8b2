/*
 * Completes an effect save by dismissing the dialog and opening the home screen, then either
 * showing an error toast for a null item or opening the result screen with it.
 */
package app.audio.effects

import android.app.AlertDialog
import android.content.Intent
import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import app.language.AudioItem

class ResultCallback(
    private val dialog: AlertDialog,
    private val activity: AudioEffectActivity
) : (AudioItem?) -> Unit {
    override fun invoke(audio: AudioItem?) {
        dialog.dismiss()
        // Home is started in both cases, so the result screen opens on top of it.
        activity.startActivity(HomeActivity.newIntent(activity))

        if (audio == null) {
            ToastUtils.showToast(R.string.toast_error_unknow, activity)
        } else {
            val intent = Intent(activity, ResultAudioEffectActivity::class.java)
            intent.putExtra("extra_audio", audio)
            activity.startActivity(intent)
        }
    }
}
