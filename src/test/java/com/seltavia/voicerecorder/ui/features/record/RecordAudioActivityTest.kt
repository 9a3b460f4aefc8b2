/*
 * Runs the recording flow end to end under Robolectric, with a shadow media recorder that feeds
 * audio, a registered media provider and the real database. One test starts from Home, answers the
 * microphone request, records, pauses, resumes, stops and checks three things: the saved row, the
 * MediaStore entry and the file's first bytes. The other test walks through two denials, the
 * settings dialog and discarding. The helpers answer the permission screen by draining started
 * intents, launch the next screen from its intent, and advance the looper in fixed steps. Every
 * click is followed by 600 ms of looper time so the 500 ms single-click guard accepts the next
 * one.
 */
package com.seltavia.voicerecorder.ui.features.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.data.local.database.RecordDatabase
import com.android.providers.media.MediaProvider
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.fed.ShadowFedMediaRecorder
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFedMediaRecorder::class])
class RecordAudioActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // The database is one per process; each test starts with an empty one.
        RecordDatabase.instance = null
        // Past the single-click guard's first 500 ms; its last tap time outlives each test's clock.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        idle(1000)
    }

    @After
    fun tearDown() {
        AppPrefs.preferences.edit().clear().commit()
    }

    @Test
    fun recordFromHome_savesTheFedAudioInTheChosenFormat() {
        // The chosen format decides the saved extension and the MIME type that are checked after
        // saving.
        AppPrefs.preferences.edit().putInt("recording_format", 1).commit() // AAC
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        click(home.findViewById(R.id.llRecord))
        // startNext builds whatever screen Home started, so the cast fails if the record row
        // opened anything else.
        val record = startNext() as RecordAudioActivity

        // The microphone is asked for; granted, recording starts.
        click(record.binding.btnRecord)
        // The grant is set before the answer arrives, so any later check of the permission agrees
        // with the result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        answerPermission(record, PackageManager.PERMISSION_GRANTED)
        assertEquals(record.getString(R.string.status_recording), record.binding.tvStatus.text.toString())
        assertTrue(record.binding.btnDownload.isShown)
        // 2000 ms in 100 ms steps are 20 timer ticks, which the elapsed text shows as "00:02".
        recordFor(2000)
        assertTrue(record.binding.elapsedText.text.toString(), record.binding.elapsedText.text.startsWith("00:02"))
        // Positive amplitudes show that the fed audio reached the waveform.
        assertTrue(record.binding.waveformView.amplitudes.any { it > 0 })

        click(record.binding.btnRecord) // pause
        val paused = record.binding.elapsedText.text.toString()
        // While paused, the looper runs another second and the text must not change, so the timer
        // stops together with the recorder.
        idle(1000)
        assertEquals(paused, record.binding.elapsedText.text.toString())
        click(record.binding.btnRecord) // resume
        recordFor(1000)
        // Two seconds before the pause plus one after give "00:03". The paused second is not
        // counted.
        assertTrue(record.binding.elapsedText.text.startsWith("00:03"))

        click(record.binding.btnDownload) // stop and save
        // Saving runs on IO threads, so the started screen is polled for rather than read once.
        val result = waitForStart()
        assertEquals(SaveResultActivity::class.java.name, result.component!!.className)
        // single() fails unless exactly one recording was stored. That holds because setUp dropped
        // the database instance.
        val saved = runBlocking { (app as RecordApplication).appComponent.database.audioDao().getAll() }.single()
        assertTrue(saved.name, saved.name.endsWith(".aac"))
        val bytes = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(saved.name, it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)))
            assertEquals("audio/aac", it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)))
            // The DATA column gives the file path, so the bytes actually written can be read.
            File(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))).readBytes()
        }
        // An ADTS frame header, holding about three seconds of the fed audio.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        // Masking the second byte with 0xF6 keeps the last four sync bits and the two layer bits
        // and drops the version and protection bits. 0xF0 therefore means the sync word continues
        // and the layer is zero, as ADTS requires.
        assertEquals(0xF0, bytes[1].toInt() and 0xF6)
        assertTrue(bytes.size > 3000)

        // The result screen shows it.
        val shown = Robolectric.buildActivity(SaveResultActivity::class.java, result).setup().get()
        assertEquals(saved.name, shown.binding.textFirst.text.toString())
    }

    @Test
    fun deniedTwice_opensSettings_recordsOnceGranted_thenDiscardsWithConfirm() {
        val record = Robolectric.buildActivity(RecordAudioActivity::class.java, RecordAudioActivity.createIntent(app, true)).setup().get()
        click(record.binding.btnRecord)
        // The first denial asks again; the second, after which the system asks no more, shows the dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        answerPermission(record, PackageManager.PERMISSION_DENIED)
        // After the first denial no dialog is shown yet, because the rationale flag still allows
        // another request.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false)
        answerPermission(record, PackageManager.PERMISSION_DENIED)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(record.getString(R.string.open), dialog.findViewById<TextView>(R.id.btnPositive).text.toString())
        click(dialog.findViewById(R.id.btnPositive))
        // The positive button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, waitForStart().action)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // After the grant, the looper runs 200 ms. The next started screen is then the record
        // screen again, and it is already recording.
        idle(200)
        assertEquals(RecordAudioActivity::class.java.name, waitForStart().component!!.className) // back to the record screen
        assertEquals(record.getString(R.string.status_recording), record.binding.tvStatus.text.toString())
        recordFor(1000)
        // The output file is read while recording so that its deletion can be checked after
        // discarding.
        val file = record.outputFile!!

        record.onBackPressedDispatcher.onBackPressed()
        // Back asks for confirmation first, and its positive button discards the recording.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnPositive))
        assertTrue(record.isFinishing)
        assertFalse(file.exists())
    }

    /** Answers the system's microphone request as the permission screen would. */
    private fun answerPermission(activity: Activity, result: Int) {
        // generateSequence stops at the first null, so this drains started intents until it
        // reaches the microphone request. Intents before it are dropped, and if none matches,
        // first throws NoSuchElementException.
        val request = generateSequence { shadowOf(app).nextStartedActivity }.first {
            it.action == PackageManager.ACTION_REQUEST_PERMISSIONS && it.getStringArrayExtra(NAMES)!!.contains(Manifest.permission.RECORD_AUDIO)
        }
        // The requested names are echoed back with a single result value, in the extras the
        // permission screen returns.
        val answer = Intent().putExtra(NAMES, request.getStringArrayExtra(NAMES)).putExtra(RESULTS, intArrayOf(result))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        // Runs the result handling the activity posts to the main looper.
        idle(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun startNext(): Activity = waitForStart().let {
        // The class is loaded from the intent's component and launched with that same intent, so
        // its extras reach the new screen.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
    }

    /** The next screen started (not the system's permission screen), waiting for work on the IO threads (bounded). */
    private fun waitForStart(): Intent {
        // Up to 500 rounds of 50 ms looper time and a 20 ms sleep, about 25 s of looper time and
        // 10 s of wall time, before failing. Permission requests met on the way are consumed and
        // skipped.
        repeat(500) {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { return it }
            idle(50)
            // The sleep gives real time to the IO threads, which the looper clock does not drive.
            Thread.sleep(20)
        }
        throw AssertionError("no screen started")
    }

    private fun click(view: View) {
        view.performClick()
        // 600 ms is past the guard's 500 ms, so the next click is not swallowed.
        idle(600)
    }

    /** Looper time in the timer's 100 ms steps. */
    private fun recordFor(ms: Long) = repeat((ms / 100).toInt()) { idle(100) }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    companion object {
        // The extra keys under which the system carries the names and results of a permission
        // request.
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
