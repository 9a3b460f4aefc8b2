/*
 * Robolectric test of the video effect screen; it needs the ffmpeg command-line tool on the
 * machine running the tests. It builds a 2-second clip with a test picture and a 440 Hz tone,
 * opens VideoEffectActivity on it, applies effect id 3 and saves. It then compares MD5 checksums
 * stream by stream: the picture must be unchanged and the sound changed, and the library must list
 * the saved video.
 */
package app.audio.effects

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.language.VideoItem
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoEffectTest {
    private val context = RuntimeEnvironment.getApplication() as RecordApplication

    /**
     * Same polling as the audio test: 100 ms of looper time and a 20 ms real sleep per round,
     * failing after 1500 rounds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The MD5 of one stream of [file], "v" for the picture or "a" for the sound. */
    private fun streamMd5(file: File, stream: String): String {
        // ffmpeg's md5 muxer hashes the decoded frames of the mapped stream of input 0, so two
        // files can match on picture even when their containers or sound differ.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-i", file.path, "-map", "0:$stream", "-f", "md5", "-")
            .redirectErrorStream(true).start()
        // The output is read to its end before waitFor, so the child cannot stall on a full pipe.
        return process.inputStream.bufferedReader().readText().trim().also { process.waitFor() }
    }

    @Test
    fun savingAnEffectPutsTheNewSoundUnderTheSamePicture() {
        val source = File(context.filesDir, "clip.mp4")
        // The lavfi sources make a synthetic clip: a 160x120 test pattern at 10 frames per second
        // plus a 440 Hz sine, both 2 s long. -shortest ends at the shorter input and -y overwrites
        // an earlier file.
        ProcessBuilder(
            "ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-shortest", source.path
        ).start().waitFor()
        // The 2_000 ms duration matches the clip generated above.
        val video = VideoItem(7, "clip.mp4", source.path, duration = 2_000, dateAdded = 0)
        val activity = Robolectric.buildActivity(
            VideoEffectActivity::class.java,
            Intent(context, VideoEffectActivity::class.java).putExtra("video", video)
        ).setup().get()
        // Waits until audioPathDecode is no longer empty and the effect list is filled; only then
        // is the selection below made.
        waitFor { activity.audioPathDecode.isNotEmpty() && activity.audioEffectAdapter.effects.isNotEmpty() }

        val effects = activity.audioEffectAdapter.effects
        val echo = effects.first { it.id == 3 }
        activity.audioEffectAdapter.select(effects.indexOf(echo), echo)
        activity.binding.toolbar.btnSave.performClick()
        var result: Intent? = null
        // Drains the started intents each round until the result screen's intent shows up, as in
        // the audio test.
        waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == ResultVideoEffectActivity::class.java.name }
                ?.let { result = it }
            result != null
        }

        // The result screen reads "extra_video", while the effect screen was opened with the
        // "video" key.
        val savedVideo = result!!.getParcelableExtra<VideoItem>("extra_video")!!
        val saved = File(savedVideo.path)
        // Equal picture hashes mean saving only replaced the sound.
        assertEquals(streamMd5(source, "v"), streamMd5(saved, "v"))
        // Different sound hashes mean effect 3 changed the audio.
        assertNotEquals(streamMd5(source, "a"), streamMd5(saved, "a"))
        // first() reads the first emission, so the new video must already be stored when the
        // result screen opens.
        val library = runBlocking { context.appComponent.mediaRepository.getAllVideos(999).first() }
        assertTrue(library.any { it.id == savedVideo.id })
    }
}
