// Stand-in for the device microphone (there is none under Robolectric): a MediaRecorder shadow that records
// what it is fed, the audio file named by the system property "recorder.input" (default: the app's sample),
// into the output file in the chosen container, and reports its level from that input.
package org.robolectric.shadows.fed

import android.media.MediaRecorder
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import kotlin.math.abs

@Implements(MediaRecorder::class)
class ShadowFedMediaRecorder : ShadowMediaRecorder() {
    private var path: String? = null
    private var format = MediaRecorder.OutputFormat.MPEG_4
    private var samples = ShortArray(0)
    private var recordedMs = 0L
    private var since = -1L
    private var levelAt = 0

    @Implementation
    override fun setOutputFile(path: String) {
        this.path = path
        super.setOutputFile(path)
    }

    @Implementation
    protected fun setOutputFile(file: File) = setOutputFile(file.absolutePath)

    @Implementation
    override fun setOutputFormat(format: Int) {
        this.format = format
        super.setOutputFormat(format)
    }

    @Implementation
    override fun start() {
        super.start()
        samples = ffmpeg("-i", input(), "-f", "s16le", "-ac", "1", "-ar", "$RATE", "-").let { pcm ->
            ShortArray(pcm.size / 2) { ((pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xff)).toShort() }
        }
        since = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        recordedMs = elapsed()
        since = -1
    }

    @Implementation
    protected fun resume() {
        since = SystemClock.uptimeMillis()
    }

    /**
     * The loudest fed sample since the last call, as the recorder's 16-bit amplitude.
     */
    @Implementation
    protected fun getMaxAmplitude(): Int {
        if (samples.isEmpty()) return 0
        val to = (elapsed() * RATE / 1000).toInt().coerceAtMost(samples.size)
        val level = (levelAt until to).maxOfOrNull { abs(samples[it].toInt()) } ?: 0
        levelAt = to
        return level
    }

    @Implementation
    override fun stop() {
        val seconds = elapsed() / 1000.0
        since = -1
        // Formats other than AAC_ADTS and THREE_GPP, such as OGG or WEBM, are written as MP4 here,
        // unlike MediaRecorder, which writes the chosen container.
        val container = when (format) {
            MediaRecorder.OutputFormat.AAC_ADTS -> "adts"
            MediaRecorder.OutputFormat.THREE_GPP -> "3gp"
            else -> "mp4"
        }
        // Always mono AAC whatever encoder, channels or bit rate were set, where MediaRecorder
        // follows the settings.
        ffmpeg("-stream_loop", "-1", "-i", input(), "-t", "$seconds", "-ac", "1", "-c:a", "aac", "-f", container, "-y", path!!)
        super.stop()
    }

    private fun elapsed() = recordedMs + if (since < 0) 0 else SystemClock.uptimeMillis() - since

    private fun input() = System.getProperty("recorder.input") ?: "src/main/assets/Sample_Audio_Recorder.mp3"

    private fun ffmpeg(vararg args: String): ByteArray {
        val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-nostdin") + args).start()
        val out = process.inputStream.readBytes()
        check(process.waitFor() == 0) { "ffmpeg: " + process.errorStream.bufferedReader().readText() }
        return out
    }

    companion object {
        const val RATE = 8000
    }
}
