/*
 * Supplies a view model factory by kind: 0 gives VideoViewModel's, any other MediaListViewModel's,
 * typed Any so callers cast.
 */
package app.voicerecorder.video

import preview.VideoViewModel

class VideoListDefaults(private val kind: Int) : Function0<Any> {

    companion object {
        val defaultInstance = VideoListDefaults(0)
        val alternateInstance = VideoListDefaults(1)
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> VideoViewModel.Factory
            else -> MediaListViewModel.factory
        }
    }
}
