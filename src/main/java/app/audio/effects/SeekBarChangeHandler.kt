package app.audio.effects

import android.widget.SeekBar

import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

import io.microshow.aisound.AiSound

class SeekBarChangeHandler(@JvmField val activity: VideoEffectActivity) :
	SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {}

	override fun onStartTrackingTouch(sbController: SeekBar?) {
		activity.exoPlayer.pause()
		AiSound.pauseSound()
	}

	override fun onStopTrackingTouch(sbController: SeekBar?) {
		// Seek the player and the audio to the chosen position
		activity.exoPlayer.let { player ->
			val bar = sbController!!
			val duration = player.duration
			// Maps bar progress onto the player's duration. Progress 50 of max 100 on a 60000
			// duration gives 30000. Multiplying before dividing keeps precision, and bar.max must
			// be nonzero.
			val seekPosition = (bar.progress * duration) / bar.max
			player.seekTo(seekPosition)
		}
		// AiSound is seeked by the raw progress value, not by time.
		AiSound.seekToProgress(sbController!!.progress)

		// Resume the audio with the current effect, then the player
		AiSound.resumeSound()

		activity.currentEffect?.id?.let { effectId ->
			AiSound.changeEffect(effectId)
		} ?: run {
			// Falls back to AiSound.a when there is no current effect or its id is null.
			AiSound.changeEffect(AiSound.a)
		}
		activity.exoPlayer.play()
	}
}
