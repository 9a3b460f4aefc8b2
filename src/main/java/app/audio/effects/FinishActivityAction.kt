/*
 * Wraps finishing the effect activity as a no-argument callback.
 */
package app.audio.effects

import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity

class FinishActivityAction(private val activity: AudioEffectActivity) :
    () -> Unit {
    override fun invoke() = activity.finish()
}
