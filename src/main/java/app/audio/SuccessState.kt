package app.audio

import com.seltavia.voicerecorder.data.model.Audio

/**
 * An empty list is still success; the fragment then shows the no-recordings view.
 */
data class SuccessState(val audios: List<Audio>) : AudioState()
