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
import com.android.providers.media.MediaProvider
import com.facebook.appevents.j_2
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
        // The single-click guard remembers the last test's clock.
        j_2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(j_2, 0)
        idle(1000)
    }

    @After
    fun tearDown() {
        AppPrefs.preferences.edit().clear().commit()
    }

    @Test
    fun recordFromHome_savesTheFedAudioInTheChosenFormat() {
        AppPrefs.preferences.edit().putInt("recording_format", 1).commit() // AAC
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        click(home.findViewById(R.id.llRecord))
        val record = startNext(home) as RecordAudioActivity

        // The microphone is asked for; granted, recording starts.
        click(record.binding.btnRecord)
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(record).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        answerPermission(record, PackageManager.PERMISSION_GRANTED)
        assertEquals(record.getString(R.string.status_recording), record.binding.tvStatus.text.toString())
        record(2000)
        assertTrue(record.binding.elapsedText.text.toString(), record.binding.elapsedText.text.startsWith("00:02"))
        assertTrue(record.binding.waveformView.amplitudes.any { it > 0 })

        click(record.binding.btnRecord) // pause
        val paused = record.binding.elapsedText.text.toString()
        idle(1000)
        assertEquals(paused, record.binding.elapsedText.text.toString())
        click(record.binding.btnRecord) // resume
        record(1000)
        assertTrue(record.binding.elapsedText.text.startsWith("00:03"))

        click(record.binding.btnDownload) // stop and save
        val result = waitForStart(record); println("DBG " + result + " " + result.extras?.keySet())
        assertEquals(SaveResultActivity::class.java.name, result.component!!.className)
        val saved = runBlocking { (app as RecordApplication).appComponent.database.audioDao().getAll() }.single()
        assertTrue(saved.name, saved.name.endsWith(".aac"))
        app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(saved.name, it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)))
            assertEquals("audio/aac", it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)))
        }
        val bytes = app.contentResolver.openInputStream(android.net.Uri.parse(saved.path))?.use { it.readBytes() }
            ?: File(saved.path).readBytes()
        // An ADTS frame header, holding about three seconds of the fed audio.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xF0, bytes[1].toInt() and 0xF6)
        assertTrue(bytes.size > 3000)
    }

    @Test
    fun deniedTwice_opensSettings_recordsOnceGranted_thenDiscardsWithConfirm() {
        val record = Robolectric.buildActivity(RecordAudioActivity::class.java, RecordAudioActivity.createIntent(app, true)).setup().get()
        click(record.binding.btnRecord)
        answerPermission(record, PackageManager.PERMISSION_DENIED)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        click(dialog.findViewById(R.id.btnPositive))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        idle(200)
        assertNotNull(shadowOf(app).nextStartedActivity) // back to the record screen
        assertEquals(record.getString(R.string.status_recording), record.binding.tvStatus.text.toString())
        record(1000)
        val file = record.outputFile!!

        record.onBackPressedDispatcher.onBackPressed()
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnPositive))
        assertTrue(record.isFinishing)
        assertFalse(file.exists())
    }

    private fun answerPermission(activity: Activity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle(0)
    }

    private fun startNext(activity: Activity): Activity =
        Robolectric.buildActivity(Class.forName(waitForStart(activity).component!!.className) as Class<Activity>, shadowOf(activity).nextStartedActivity).setup().get()

    /** The next screen started, waiting for work on the IO threads (bounded). */
    private fun waitForStart(activity: Activity): Intent {
        repeat(100) {
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            idle(50)
            Thread.sleep(20)
        }
        throw AssertionError("no screen started")
    }

    private fun click(view: View) {
        view.performClick()
        idle(600)
    }

    /** Looper time in the timer's 100 ms steps. */
    private fun record(ms: Long) = repeat((ms / 100).toInt()) { idle(100) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
