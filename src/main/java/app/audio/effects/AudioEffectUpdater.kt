/*
 * Single-argument callback bound to VideoEffectActivity: action 0 toggles play or pause on its
 * player, and any other action puts the received list into audioEffectAdapter and redraws it.
 */
package app.audio.effects

import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity

class AudioEffectUpdater(@JvmField val activity: VideoEffectActivity, @JvmField val action:Int) :Function1<Any, Unit> {
	override fun invoke(effects: Any) {
		when(action){
			0->{
				androidx.media3.common.util.Util.handlePlayPauseButtonAction(activity.exoPlayer)
			}
			else->{
				@Suppress("UNCHECKED_CAST")
				val effectList = effects as List<Nothing>
				val audioEffectAdapter = activity.audioEffectAdapter
				audioEffectAdapter.effects = effectList
				audioEffectAdapter.notifyDataSetChanged()
			}
		}
	}
}
