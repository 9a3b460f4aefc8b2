package app.audio

import app.language.AudioItem as Audio

/**
 * An empty list is still success; the fragment then shows the no-recordings view.
 */
data class SuccessState(val audios: List<Audio>) : AudioState()
