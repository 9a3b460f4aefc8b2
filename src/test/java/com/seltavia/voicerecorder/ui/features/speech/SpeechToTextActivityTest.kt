/*
 * Tests the speech-to-text screen by playing the part of the system recognizer. speak taps the
 * mic, writes a small clip, registers its duration with the metadata shadow and returns the
 * recognized text with the clip's URI as an activity result. The screen turns each answer into a
 * row whose end time adds that duration to the previous end. Other tests cover deleting, clearing
 * and leaving behind a confirmation dialog, joining clips on save, and feeding a picked file to
 * the recognizer service. open grants RECORD_AUDIO, and the stored language is cleared after each
 * test.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import app.language.SpeechToTextItem
import app.prefs.LanguagePrefs
import com.android.providers.media.MediaProvider
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeechToTextActivityTest {

    @Before
    fun allowTaps() {
        // The single-click guard keeps the last tap time for the whole process.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
    }

    @After
    fun clearPrefs() {
        LanguagePrefs.preferences.edit().clear().commit()
    }

    @Test
    fun micAsksForThePermissionThenStartsTheRecognizerInTheStoredLanguage() {
        // The stored "fr_FR" reaches the recognizer as "fr-FR": the underscore becomes a hyphen.
        LanguagePrefs.preferences.edit().putString("KEY_LANGUAGE", "fr_FR").commit()
        val activity = Robolectric.buildActivity(SpeechToTextActivity::class.java).setup().get()

        tap(activity.binding.ivToggleListening)
        // Without the grant, the tap leads to a request for the microphone alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The result is delivered by calling the callback directly, as the system would after its
        // dialog.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        idle()

        val recognizer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.action)
        assertEquals("fr-FR", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // GET_AUDIO asks for the recorded audio back, which speak supplies as the result's data
        // URI.
        assertTrue(recognizer.getBooleanExtra("android.speech.extra.GET_AUDIO", false))
    }

    @Test
    fun twoAnswersBecomeTwoRowsWithTheirTextAndTimes() {
        val activity = open()
        speak(activity, "hello there", 1500)
        speak(activity, "second line", 2000)

        val items = activity.speechToTextAdapter.items
        assertEquals(listOf("hello there", "second line"), items.map { it.text })
        // End times are cumulative: 1500, then 1500 + 2000 = 3500.
        assertEquals(listOf(1500L, 3500L), items.map { it.endTimestamp })
        // 3500 ms is shown as minutes, seconds and hundredths.
        assertEquals("00:03.50", activity.binding.tvDuration.text.toString())
        assertEquals("hello there", rowText(activity, 0))
    }

    @Test
    fun deleteAsksThenRemovesOnlyThatRow() {
        val activity = open()
        speak(activity, "first", 1000)
        speak(activity, "second", 1000)

        val delete = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete)
        tap(delete)
        // The tap only asks for confirmation; the row stays until it is confirmed.
        assertEquals(2, activity.speechToTextAdapter.itemCount)
        confirm()

        assertEquals(listOf("second"), activity.speechToTextAdapter.items.map { it.text })
        // The removed row's icon, tapped again as it goes, asks nothing.
        val asked = ShadowAlertDialog.getLatestDialog()
        tap(delete)
        // The latest dialog is still the same object, so the second tap opened nothing.
        assertSame(asked, ShadowAlertDialog.getLatestDialog())
    }

    @Test
    fun clearAsksThenEmptiesTheTranscriptAndTimer() {
        val activity = open()
        speak(activity, "first", 1000)

        tap(activity.binding.btnClear)
        assertEquals(1, activity.speechToTextAdapter.itemCount)
        confirm()

        assertEquals(0, activity.speechToTextAdapter.itemCount)
        // Clearing also resets the duration text to zero.
        assertEquals("00:00.00", activity.binding.tvDuration.text.toString())
    }

    @Test
    fun backWithATranscriptAsksBeforeLeaving() {
        val activity = open()
        speak(activity, "first", 1000)

        activity.onBackPressedDispatcher.onBackPressed()
        // With a transcript present, back does not finish the screen until the dialog is
        // confirmed.
        assertFalse(activity.isFinishing)
        confirm()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveJoinsTheClipsAndOpensThePreview() {
        val activity = open()
        speak(activity, "first", 1000, "#!AMR\nAAA")
        speak(activity, "second", 1000, "#!AMR\nBBB")

        // The join runs on a background thread, so the started preview is polled for.
        activity.binding.toolbar.btnSave.performClick()
        val preview = waitFor { shadowOf(activity).nextStartedActivityForResult }.intent

        assertEquals(SpeechPreviewActivity::class.java.name, preview.component!!.className)
        val joined = File(preview.getStringExtra(SpeechPreviewActivity.EXTRA_FILE_PATH)!!)
        // The "#!AMR\n" header is kept only once: "#!AMR\nAAA" and "#!AMR\nBBB" join to
        // "#!AMR\nAAABBB".
        assertEquals("#!AMR\nAAABBB", joined.readText())
        val speech = preview.getParcelableArrayListExtra(SpeechPreviewActivity.EXTRA_SPEECH, SpeechToTextItem::class.java)
        assertEquals(listOf("first", "second"), speech!!.map { it.text })
    }

    @Test
    fun aPickedFileIsTranscribedLikeTheMicrophone() {
        // The picked file lives in the media provider, so the provider is registered before
        // inserting.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val app = RuntimeEnvironment.getApplication()
        val picked = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Sample_Audio_Recorder")
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
        })!!
        app.contentResolver.openOutputStream(picked)!!.use { app.assets.open("Sample_Audio_Recorder.mp3").copyTo(it) }
        // The duration registered for the picked URI becomes the row's end time checked below.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "1071"
        )
        val activity = open()

        // The pick button is the toolbar's right button and must be visible on this screen.
        val pick = activity.binding.toolbar.findViewById<View>(R.id.btnRight1)
        assertEquals(View.VISIBLE, pick.visibility)
        tap(pick)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))

        // The file reaches the recognizer as raw 16-bit mono PCM at 48000 Hz: about 1.07 s of it.
        val recognizer = shadowOf(waitFor { ShadowSpeechRecognizer.getLatestSpeechRecognizer() })
        val audio = recognizer.lastRecognizerIntent
            .getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, ParcelFileDescriptor::class.java)!!
        // 1.071 s of 16-bit mono at 48000 Hz is 1.071 × 48000 × 2 = 102,816 bytes, which lies
        // inside the checked range.
        assertTrue(audio.statSize in 95_000L..110_000L)
        // Hands the shadow recognizer a result, as the recognition service would.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("read from a file"))
        })
        // The row is added on the looper after the result, so it is polled for.
        waitFor { activity.speechToTextAdapter.items.firstOrNull() }
        idle()

        assertEquals("read from a file", rowText(activity, 0))
        assertEquals(1071L, activity.speechToTextAdapter.items[0].endTimestamp)
    }

    private fun open(): SpeechToTextActivity {
        // With the grant in place, a mic tap goes straight to the recognizer without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(SpeechToTextActivity::class.java).setup().get()
    }

    /**
     * Taps the mic and answers as the system recognizer does: the text and the recorded audio.
     */
    private fun speak(activity: SpeechToTextActivity, text: String, durationMs: Long, audio: String = "#!AMR\nclip") {
        // The row count is recorded so the wait below ends as soon as a new row appears.
        val rows = activity.speechToTextAdapter.itemCount
        tap(activity.binding.ivToggleListening)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Each call gets its own temporary file in the cache.
        val clip = File.createTempFile("recognizer", ".amr", activity.cacheDir).apply { writeText(audio) }
        val uri = Uri.fromFile(clip)
        // The screen reads the clip's length from this registered duration.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(activity, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString()
        )
        // Two alternatives are returned. Rows hold the first one, as the expected "hello there"
        // rather than "hello there?" shows.
        val answer = Intent().setData(uri)
            .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(text, "$text?"))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        // takeIf yields null until the count grows, which keeps waitFor polling.
        waitFor { (activity.speechToTextAdapter.itemCount > rows).takeIf { it } }
        idle()
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this fails
     * on such a row.
     */
    private fun rowText(activity: SpeechToTextActivity, position: Int): String =
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.tvContent).text.toString()

    private fun confirm() {
        // Confirmation dialogs are found as the latest alert dialog, and their positive button
        // accepts.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        tap(dialog.findViewById(R.id.btnPositive))
    }

    private fun tap(view: View) {
        idle()
        view.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The copy runs on a background thread; the main looper picks up its result. */
    private fun <T> waitFor(value: () -> T?): T {
        // Unlike the shared helper, idle() runs only the tasks already due, without moving the
        // clock. At most 1000 rounds with a 10 ms sleep, about 10 s, before the assertion fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
