/*
 * Robolectric tests of the audio effect screen. openRecording copies a sample asset into filesDir
 * and opens AudioEffectActivity on it. It then waits until the effect list is filled and playback
 * has started. The tests select effects through the adapter and check four things: the file name
 * shown, what saving produces (result screen, new bytes, library entry), and what happens when a
 * locked effect is selected.
 */
package app.audio.effects

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.language.AudioItem
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs the activity on a simulated main looper, which these tests advance by hand
 * through waitFor.
 */
@RunWith(RobolectricTestRunner::class)
class AudioEffectTest {
    /**
     * Cast to the app's own application class, which exposes appComponent for the library check.
     */
    private val context = RuntimeEnvironment.getApplication() as RecordApplication

    private fun openRecording(): AudioEffectActivity {
        val source = File(context.filesDir, "take.mp3")
        // The file must exist before the activity opens, because the AudioItem below points at
        // source.path.
        context.assets.open("Sample_Audio_Recorder.mp3").use { input -> source.outputStream().use { input.copyTo(it) } }
        val audio = AudioItem(1, "take.mp3", source.path, null, 2, 0, 35_000)
        // setup() takes the activity through create, start and resume, then the recording is
        // handed over as the "extra_audio" extra.
        val activity = Robolectric.buildActivity(
            AudioEffectActivity::class.java,
            Intent(context, AudioEffectActivity::class.java).putExtra("extra_audio", audio)
        ).setup().get()
        // Returns only once both conditions hold; otherwise waitFor throws after its last round.
        waitFor { activity.audioEffectAdapter.effects.isNotEmpty() && activity.isPlaying }
        return activity
    }

    /** Runs the main looper, letting background work go on, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 1500 rounds, each advancing the looper by 100 ms, which gives 150 s of looper time
        // before giving up.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The looper does not wait for background threads, so a 20 ms real sleep per round
            // gives them time to finish decoding or saving.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun savingAnEffectMakesANewRecordingAndShowsIt() {
        val activity = openRecording()
        val effects = activity.audioEffectAdapter.effects
        // The test relies on id 4 being present in the loaded list and on its name being the
        // "Monster" prefix checked below.
        val monster = effects.first { it.id == 4 }
        activity.audioEffectAdapter.select(effects.indexOf(monster), monster)
        // The name shown is the effect's name, an underscore and the source name.
        assertEquals("Monster_take.mp3", activity.binding.txtName.text.toString())
        assertTrue(activity.isPlaying) // still loading the file with the new effect

        activity.binding.toolbar.btnSave.performClick()
        var result: Intent? = null
        // nextStartedActivity pops one intent per call and null ends the sequence. Each round
        // therefore drains every intent started so far and keeps the result screen's intent if it
        // is among them.
        waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == ResultAudioEffectActivity::class.java.name }
                ?.let { result = it }
            result != null
        }

        // The result screen gets the saved recording under the same "extra_audio" key.
        val saved = result!!.getParcelableExtra<AudioItem>("extra_audio")!!
        assertEquals(4, saved.effect?.id)
        val output = File(saved.path)
        assertTrue(output.length() > 0)
        // The output must differ byte for byte from the source, which shows the file was processed
        // and not copied.
        assertFalse(output.readBytes().contentEquals(File(activity.filePath).readBytes()))
        // first() takes the first emission of the repository's flow, so the saved entry must
        // already be in the library at that moment.
        val library = runBlocking { context.appComponent.mediaRepository.getAllAudios(999).first() }
        assertTrue(library.any { it.id == saved.id })
    }

    @Test
    fun aLockedEffectIsUnlockedAtOnceWhenNoAdIsLoaded() {
        val activity = openRecording()
        val effects = activity.audioEffectAdapter.effects
        val robot = effects.first { it.id == 2 }
        // id 2 is the effect this test treats as locked.
        activity.audioEffectAdapter.select(effects.indexOf(robot), robot)
        assertEquals(2, activity.selectedEffect?.id)
        // Both must hold after the selection: the effect is selected at once, and
        // RewardAdManager.showOnLoad is true.
        assertTrue(ads.RewardAdManager.showOnLoad)
    }
}
