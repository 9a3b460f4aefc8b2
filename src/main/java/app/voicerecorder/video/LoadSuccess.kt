/*
 * The successful load result, which holds the loaded items and prints as Success.
 */
package app.voicerecorder.video

data class LoadSuccess(val audios: List<Any>) : LoadResult() {
    override fun toString() = "Success(audios=$audios)"
}
