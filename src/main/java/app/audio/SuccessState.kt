/*
 * Loaded state; an empty audios list makes the fragment show its empty view.
 */
package app.audio

import app.language.AudioItem

data class SuccessState(val audios: List<AudioItem>) : AudioState()
