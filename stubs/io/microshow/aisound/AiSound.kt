// Stand-in for AiSound (io.microshow:aisound, FMOD voice changer, is not served): playback state on a clock (no sound device), saving renders through the system ffmpeg.
package io.microshow.aisound

import android.os.SystemClock
import org.fmod.FMOD
import java.io.File

object AiSound {
    /** The plain effect: the sound as recorded. */
    @JvmField
    val a = 0

    private var file: File? = null
    private var duration = 0L
    private var effect = a
    private var playing = false
    private var position = 0L
    private var startedAt = 0L

    /**
     * Opens [path] (a file, or file:///android_asset/...) and plays it from the start with effect
     * [type].
     */
    @JvmStatic
    @Synchronized
    fun playSound(path: String, type: Int) {
        val source = resolve(path)
        file = source
        // Length comes from ffprobe rather than an audio engine, so without ffprobe a sound opens
        // with zero length and isPlay is false at once.
        duration = source?.let { probeDuration(it) } ?: 0L
        effect = type
        position = 0L
        startedAt = SystemClock.elapsedRealtime()
        playing = source != null
    }

    @JvmStatic
    @Synchronized
    fun pauseSound() {
        position = positionNow()
        playing = false
    }

    @JvmStatic
    @Synchronized
    fun resumeSound() {
        if (file == null || playing) return
        startedAt = SystemClock.elapsedRealtime()
        playing = true
    }

    @JvmStatic
    @Synchronized
    fun stopSound() {
        file = null
        duration = 0L
        position = 0L
        playing = false
    }

    /** Back to the start, paused. */
    @JvmStatic
    @Synchronized
    fun resetSound() {
        position = 0L
        playing = false
    }

    @JvmStatic
    @Synchronized
    fun changeEffect(type: Int) {
        effect = type
    }

    /** True while a sound is open and not played to its end, paused or not. */
    @JvmStatic
    @Synchronized
    fun isPlay(): Boolean = file != null && positionNow() < duration

    @JvmStatic
    fun currentPositionMs(): Long = synchronized(this) { positionNow() }

    @JvmStatic
    fun timePlayMs(): Long = currentPositionMs()

    @JvmStatic
    fun durationMs(): Long = synchronized(this) { duration }

    /** Percent played, 0 to 100. */
    @JvmStatic
    @Synchronized
    fun currentProgress(): Float = if (duration > 0) positionNow() * 100f / duration else 0f

    @JvmStatic
    fun progress(): Int = currentProgress().toInt()

    @JvmStatic
    @Synchronized
    fun seekToProgress(progress: Int) {
        position = duration * progress.coerceIn(0, 100) / 100
        startedAt = SystemClock.elapsedRealtime()
    }

    /**
     * Renders [src] with effect [type] into [out]; the plain effect is a copy. False when the
     * source can't be read or ffmpeg fails.
     */
    @JvmStatic
    fun saveAudioEffect(src: String, type: Int, out: String): Boolean {
        val source = resolve(src) ?: return false
        val target = File(out)
        if (type == a) {
            source.copyTo(target, overwrite = true)
            return true
        }
        // Needs an ffmpeg binary on the PATH, and each effect is an ffmpeg filter rather than
        // AiSound's FMOD one.
        val process = ProcessBuilder(
            "ffmpeg", "-y", "-i", source.absolutePath, "-vn", "-af", filterFor(type), target.absolutePath
        ).redirectErrorStream(true).redirectInput(File("/dev/null")).start()
        process.inputStream.bufferedReader().readText()
        return process.waitFor() == 0 && target.length() > 0
    }

    /** One transform per effect id; ids the table does not name get one by their remainder. */
    private fun filterFor(type: Int): String = when (type) {
        1 -> pitch(1.5)
        2 -> "afftfilt=real='hypot(re,im)*sin(0)':imag='hypot(re,im)*cos(0)':win_size=512:overlap=0.75"
        3 -> "aecho=0.8:0.88:60:0.4"
        4 -> pitch(0.7)
        5 -> "aecho=0.8:0.9:1000:0.3"
        6 -> "atempo=1.5"
        7 -> "atempo=0.7"
        11 -> "highpass=f=300,lowpass=f=3000"
        13 -> "lowpass=f=500"
        16 -> "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3"
        30 -> "vibrato=f=6:d=0.5"
        39 -> "tremolo=f=8:d=0.7"
        41 -> "areverse"
        47 -> "flanger"
        61 -> pitch(2.0)
        77 -> pitch(0.5)
        80 -> pitch(1.25) + ",aecho=0.8:0.88:40:0.5"
        else -> filterFor(listOf(1, 2, 3, 4, 5, 6, 7)[Math.floorMod(type, 7)])
    }

    /** Pitch by [factor] at the same tempo. */
    private fun pitch(factor: Double) =
        "aresample=44100,asetrate=${(44100 * factor).toInt()},aresample=44100,atempo=${1 / factor}"

    private fun positionNow(): Long {
        val now = if (playing) position + SystemClock.elapsedRealtime() - startedAt else position
        return now.coerceAtMost(duration)
    }

    /** A readable file, or else an asset: "file:///android_asset/x" or a bare name such as "x.mp3". */
    private fun resolve(path: String): File? = try {
        val asset = path.removePrefix("file:///android_asset/")
        if (asset == path && (path.startsWith("/") || File(path).canRead())) {
            File(path).takeIf { it.canRead() }
        } else {
            val context = FMOD.context!!
            val copy = File(context.cacheDir, "aisound_" + asset.substringAfterLast("/"))
            context.assets.open(asset).use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy
        }
    } catch (e: Exception) {
        null
    }

    private fun probeDuration(file: File): Long = try {
        val process = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.absolutePath
        ).redirectErrorStream(true).redirectInput(File("/dev/null")).start()
        val text = process.inputStream.bufferedReader().readText().trim()
        process.waitFor()
        ((text.toDoubleOrNull() ?: 0.0) * 1000).toLong()
    } catch (e: Exception) {
        0L
    }
}
