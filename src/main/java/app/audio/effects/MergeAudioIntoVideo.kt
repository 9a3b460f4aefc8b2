/*
 * Runs an FFmpeg job that replaces a video's sound with a new audio file, writes the output to the
 * app cache, and turns FFmpeg's completion callback into a suspend result.
 */
package app.audio.effects

import app.language.VideoItem
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.seltavia.voicerecorder.app.RecordApplication
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until FFmpegKit's completion callback fires, then returns either the merged path or
 * AudioFailure.
 */
suspend fun RecorderViewModel.mergeAudioIntoVideo(videoItem: VideoItem, newAudioPath: String) =
    suspendCoroutine<AudioStatus> { continuation ->
        val originalVideoPath = videoItem.path
        // Output goes to the app's cache directory, which the system may clear when storage runs
        // low.
        val cacheDir = RecordApplication.instance.cacheDir
        // Each run writes to a new cache file named by the current millisecond.
        val tempOutputFile = File(cacheDir, "${System.currentTimeMillis()}.mp4")

        // 1. -i "original_video"
        // 2. -i "new_audio"
        // 3. -c:v copy      -> copy the video stream without re-encoding
        // 4. -c:a aac       -> encode the new audio to AAC
        // 5. -map ...       -> video from input 0, audio from input 1
        // 6. -shortest      -> stop encoding when the shortest stream ends
        val command =
            """-i "$originalVideoPath" -i "$newAudioPath" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest "${tempOutputFile.absolutePath}""""

        // executeAsync returns at once; the coroutine stays suspended until the completion
        // callback resumes it, on success or failure. The log callback sends each FFmpeg line to
        // logcat, and statistics are ignored.
        FFmpegKit.executeAsync(
            command,
            { session ->
                val returnCode = session.returnCode

                // Any return code other than success, including cancellation, resumes with
                // AudioFailure.
                if (ReturnCode.isSuccess(returnCode)) {
                    // The caller gets the temp file's path; the file is not moved or deleted here.
                    continuation.resume(MergeSuccess(tempOutputFile.absolutePath))
                } else {
                    // A failure carries no return code or message; FFmpeg's output reaches only
                    // logcat, through the log callback.
                    continuation.resume(AudioStatus.AudioFailure)
                }
            },
            { log ->
                android.util.Log.d("MERGE_DEBUG", log.message)
            },
            { statistics ->
            }
        )
    }
