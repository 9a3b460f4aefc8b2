/*
 * Merges a new sound into a video and saves the result to the library. The merge runs on IO. A
 * successful merge is saved under a name built from the effect title and the source name, and the
 * saved item or null goes to onSuccess.
 */
package app.audio.effects

import app.language.AudioEffect
import app.language.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

suspend fun RecorderViewModel.mergeAndSaveVideo(
    originalVideoItem: VideoItem,
    newFile: String,
    newName: String,
    settings: AudioEffect?,
    onSuccess: (VideoItem?) -> Unit
) {
    // Only the merge runs on the IO dispatcher; saving runs in the caller's context.
    val result = withContext(Dispatchers.IO) {
        mergeAudioIntoVideo(originalVideoItem, newFile)
    }

    // Any status other than a merge result reaches onSuccess as null.
    when (result) {
        is MergeSuccess -> {
            val finalFile = File(result.audioPath)
            // The English title of the effect is used, or "Normal" when settings or that title is
            // absent.
            val saveName = settings?.title?.get(Locale.ENGLISH.language) ?: "Normal"
            // A title "Robot" and a video "clip.final.mp4" give "Robot_clip.final"; a name with no
            // dot is kept whole.
            val realSaveName = "${saveName}_${originalVideoItem.name.substringBeforeLast(".")}"

            // The merged cache file goes to insertVideo, and onSuccess gets whatever it returns,
            // which may be null.
            val savedVideo = mediaRepository.insertVideo(finalFile, realSaveName, settings)
            onSuccess(savedVideo)
        }
        else -> onSuccess(null)
    }
}
