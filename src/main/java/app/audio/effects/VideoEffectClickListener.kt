/*
 * Click handler for VideoEffectActivity: action 0 closes the screen; any other action pauses video
 * and audio, makes a cache file for the result and starts AudioDecodeCoroutine with a discard
 * dialog.
 */
package app.audio.effects

import android.view.View

import androidx.lifecycle.lifecycleScope
import app.ui.dialogs.createDiscardDialog

import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

import io.microshow.aisound.AiSound

import java.io.File
import kotlinx.coroutines.launch

class VideoEffectClickListener(@JvmField val activity: VideoEffectActivity, @JvmField val action:Int) :View.OnClickListener {
	override fun onClick(v: View?) {
		when(action){
			0->{
				activity.finish()
			}
			else->{
				val discardDialog = activity.createDiscardDialog(
					VideoEffectSetupFunction(activity, 2)
				)

				// Pause the player
				activity.exoPlayer.pause()
				AiSound.pauseSound()

				// The suffix keeps the source video's extension, so a source ending in .mp4 gives
				// a name ending in the current millis then .mp4.
				val file = File.createTempFile("SAVE_VIDEO_",
					"${System.currentTimeMillis()}.${activity.video.path.substringAfterLast(".")}", activity.cacheDir)
				if (file.exists()) {
					file.delete()
					file.createNewFile()
				}
				activity.lifecycleScope.launch(block = AudioDecodeCoroutine(activity, file, discardDialog))
			}
		}

	}

}
