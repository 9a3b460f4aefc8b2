/*
 * Checks the screen shown after a recording is saved. It is opened with a fixed AudioItem and a
 * flag saying whether it came from speech. Each row is tapped and the intents it starts are read
 * back. Rows that navigate start their target screen together with Home and finish the result
 * screen. The item is compared after travelling through a parcel, so the check relies on
 * AudioItem's equality.
 */
package com.seltavia.voicerecorder.ui.features.record

import android.content.Intent
import android.provider.MediaStore
import app.language.AudioItem
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.tap
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaveResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The id 7 reappears as the last segment of the shared content URI.
     */
    private val audio = AudioItem(7L, "Recording_1.m4a", "/sdcard/Music/Recording_1.m4a", null, 0, 1_700_000_000L, 3_000L)

    @Test
    fun sharesPreviewsAndListsTheRecording() {
        val result = open(false)
        tap(result.binding.thirdRow) // share
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in its EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream URI is built from the item's id under the external audio collection, not from
        // its file path.
        assertEquals("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/7", share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())

        // Each opens above Home (the last started comes first).
        tap(result.binding.container) // preview
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(PreviewAudioActivity::class.java.name, preview.component!!.className)
        // The item arrives unchanged under the same extra key the result screen was opened with.
        assertEquals(audio, preview.getParcelableExtra("extra_audio", AudioItem::class.java))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        tap(result.binding.secondRow) // my recordings
        assertEquals(SelectFileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(result.isFinishing)
    }

    @Test
    fun createNew_recordsAgain_orStartsANewSpeechWhenFromSpeech() {
        // Each pair opens a fresh result screen. Without the speech flag, the first row goes back
        // to recording. With the flag, it starts a new speech screen.
        for ((fromSpeech, next) in listOf(false to RecordAudioActivity::class.java, true to SpeechToTextActivity::class.java)) {
            val result = open(fromSpeech)
            tap(result.binding.firstRow)
            assertEquals(next.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertTrue(result.isFinishing)
        }
    }

    private fun open(fromSpeech: Boolean): SaveResultActivity {
        val intent = Intent(app, SaveResultActivity::class.java).putExtra("extra_audio", audio).putExtra("extra_from_speech", fromSpeech)
        return Robolectric.buildActivity(SaveResultActivity::class.java, intent).setup().get()
    }
}
