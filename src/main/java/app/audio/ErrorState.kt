/*
 * Failed-load state; the fragment then hides the list and progress bar.
 */
package app.audio

data class ErrorState(val message: String) : AudioState()
