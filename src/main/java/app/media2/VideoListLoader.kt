/*
 * Acts as a suspend function: chooses the source by ListMode, wraps the videos in LoadSuccess, and
 * turns any Exception into LoadError carrying its message.
 */
package app.media2

import android.provider.MediaStore
import app.language.VideoItem
import app.voicerecorder.mode.ListMode
import app.voicerecorder.video.LoadError
import app.voicerecorder.video.LoadResult
import app.voicerecorder.video.LoadSuccess
import kotlinx.coroutines.flow.first

/**
 * Loads the video list for a mode: every video on the device to pick one for a voice effect, or
 * the videos the app saved. Any failure becomes LoadError.
 */
class VideoListLoader(private val repository: MediaRepository, private val mode: ListMode) {
    suspend operator fun invoke(refresh: Boolean): LoadResult = try {
        val videos = when (mode) {
            // Reads every external video with no selection and no limit, filling only the fields
            // the lambda receives and leaving the rest at their defaults.
            ListMode.ModeSelectFile -> repository.queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, Int.MAX_VALUE) { id, name, path, duration, dateAdded, dateModified ->
                VideoItem(id = id, name = name, path = path, duration = duration, dateAdded = dateAdded, dateModified = dateModified)
            }
            // Takes only the first emission of the repository's flow, so later changes are not
            // seen here.
            ListMode.ModeBrowseFile -> repository.getAllVideos(Int.MAX_VALUE).first()
        }
        LoadSuccess(videos)
    } catch (e: Exception) {
        // A null message becomes the text "null".
        LoadError(e.message.toString())
    }
}
