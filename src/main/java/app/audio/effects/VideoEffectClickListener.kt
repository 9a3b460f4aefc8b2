package app.audio.effects

import android.view.View

import app.ui.dialogs.AlertDialogs

import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

import io.microshow.aisound.AiSound

import java.io.File

class VideoEffectClickListener(@JvmField val activity: VideoEffectActivity, @JvmField val action:Int) :View.OnClickListener {
	override fun onClick(v: View?) {
		when(action){
			// Action 0 just closes the activity. Any other action pauses playback and saves.
			0->{
				activity.finish()
			}
			else->{
				val discardDialog = AlertDialogs.createDiscardDialog(
					activity,
					VideoEffectSetupFunction(activity, 2)
				)

				// Pause the player
				val player = activity.exoPlayer
				// This pause sequence matches SeekBarChangeHandler.onStartTrackingTouch. The
				// second argument of f0 is 1 when c returned anything other than -1, otherwise 2.
				player.j0()
				val command = player.C.c(player.M(), false)
				player.f0(command, if (command != -1) 1 else 2, false)
				AiSound.pauseSound()

				val file = File.createTempFile("SAVE_VIDEO_",
					"${System.currentTimeMillis()}.${T8.h_2.f0(activity.video.path, ".")}", activity.cacheDir)
				// createTempFile has already created the file, so it is recreated empty before the
				// coroutine writes to it.
				if (file.exists()) {
					file.delete()
					file.createNewFile()
				}
				V8.E_2.w(androidx.lifecycle.V_2.f(activity), null, 0, AudioDecodeCoroutine(activity, file, discardDialog, null), 3)
			}
		}

	}

}
