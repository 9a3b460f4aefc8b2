/*
 * Sealed root of the list screen's states; LoadingState is a singleton.
 */
package app.audio

sealed class AudioState

object LoadingState : AudioState()
