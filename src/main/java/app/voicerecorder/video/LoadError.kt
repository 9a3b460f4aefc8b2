/*
 * The failed load result, which carries a message and prints as Error.
 */
package app.voicerecorder.video

data class LoadError(val message: String) : LoadResult() {
    override fun toString() = "Error(message=$message)"
}
