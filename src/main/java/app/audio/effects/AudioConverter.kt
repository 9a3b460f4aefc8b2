/*
 * Converts a recorded file to WAV in the cache directory with FFmpegKit and reports through the
 * view model's export state: DecodingState first, then AudioSuccess with the output path or
 * ErrorState.
 */
package app.audio.effects

import com.arthenica.ffmpegkit.FFmpegKit
import com.seltavia.voicerecorder.app.RecordApplication
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AudioConverter(
    private val viewModel: RecorderViewModel,
    private val inputPath: String
) {

    suspend fun convert() {
        try {
            // The decoding state is emitted first, and conversion starts one second later.
            viewModel.exportState.emit(DecodingState)
            delay(1.seconds)

            // The name is the part before the last dot with spaces turned into underscores, so "My
            // take.m4a" gives "My_take.wav". A name with no dot is kept whole before ".wav" is
            // added.
            val inputFileName = File(inputPath).name
                .substringBeforeLast(".")
                .replace(" ", "_") + ".wav"

            val cacheDir = RecordApplication.instance.cacheDir
            val outputFile = File(cacheDir, inputFileName)

            // An older file with the same name is removed first, so FFmpeg writes to a fresh path.
            if (outputFile.exists()) outputFile.delete()

            // Convert to 16-bit PCM stereo WAV at 44.1 kHz
            val arguments = arrayOf(
                "-i", inputPath,
                "-vn",
                "-acodec", "pcm_s16le",
                "-ar", "44100",
                "-ac", "2",
                outputFile.absolutePath
            )

            val result = withContext(Dispatchers.IO) {
                FFmpegKit.executeWithArguments(arguments)
            }

            // Only return code 0 counts as success, and a null return code goes to the error
            // branch. The output path is emitted before the success state.
            if (result.returnCode?.value == 0) {
                val audioPath = outputFile.absolutePath
                viewModel.outputName.emit(audioPath)
                viewModel.exportState.emit(AudioSuccess(audioPath))
            } else {
                viewModel.exportState.value = ErrorState(result.failStackTrace.toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message becomes the text "null".
            viewModel.exportState.emit(ErrorState(e.message.toString()))
        }
    }
}
