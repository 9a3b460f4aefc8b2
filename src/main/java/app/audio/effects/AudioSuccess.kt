/*
 * Result carrying an audio path; toString prints it as Success.
 */
package app.audio.effects

data class AudioSuccess(
    val audioPath: String
):AudioResult() {
    override fun toString(): String = "Success(audioPath=$audioPath)"
}
