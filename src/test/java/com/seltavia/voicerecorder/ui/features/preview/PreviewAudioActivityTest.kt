/*
 * Runs the preview screen end to end against two recordings inserted into a Robolectric media
 * store from a bundled sample. The setup registers the provider, backdates the first-open time,
 * inserts the copies and makes every media source report 20 s. The single test then checks
 * playback, seeking, the end state, paging, both rename paths, sharing through a content URI,
 * deletion after a confirm, and back. Steps run in order on one screen, so each relies on the
 * state the one before left.
 */
package com.seltavia.voicerecorder.ui.features.preview

import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.language.AudioItem
import app.prefs.AppPrefs
import com.android.providers.media.MediaProvider
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.settings.tap
import com.seltavia.voicerecorder.ui.features.settings.waitFor
import com.seltavia.voicerecorder.app.RecordApplication
import kotlinx.coroutines.runBlocking
import app.ui.dialogs.showTextInputDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewAudioActivityTest {
    private val app = RuntimeEnvironment.getApplication() as RecordApplication
    private lateinit var recordings: List<AudioItem>

    @Before
    fun addRecordings() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Installed an hour ago: the recordings are newer, so they can be renamed and deleted.
        AppPrefs.setFirstOpenTime(System.currentTimeMillis() - 3_600_000)
        val sample = File(app.cacheDir, "in.mp3")
        // The asset is copied to a real file first because insertAudio takes a File.
        app.assets.open("Sample_Audio_Recorder.mp3").use { input -> sample.outputStream().use { input.copyTo(it) } }
        // The !! fails setup if an insert returns null, so the test always starts with both
        // recordings present.
        recordings = listOf("first", "second").map { name ->
            runBlocking { app.appComponent.mediaRepository.insertAudio(sample, name, null)!! }
        }
        // Every source, the bundled sample too, plays for 20 s: recordings made in the same second
        // may list in either order, so the one after the first may be the sample.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(20_000, 0) }
    }

    @After
    fun clearPrefs() {
        AppPrefs.preferences.edit().clear().commit()
    }

    /**
     * With no argument only tasks already due run; a value first advances the looper clock that
     * far.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsSeeksPagesRenamesSharesDeletesAndCloses() {
        val screen = Robolectric.buildActivity(PreviewAudioActivity::class.java, PreviewAudioActivity.newIntent(app, recordings[0])).setup().get()
        val b = screen.binding
        waitFor { b.tvAudioName.text.toString() == recordings[0].name }

        // Plays the chosen recording; the position and duration are shown.
        idle(1000)
        assertTrue(screen.audioPlayer.getPlayer().isPlaying)
        assertEquals(20_000, b.seekPlayer.max)
        // 900 leaves slack below the 1000 ms of looper time just idled.
        assertTrue(b.seekPlayer.progress >= 900)
        assertEquals("00:20.00", b.tvAudioDuration.text.toString())

        // The seek bar moves the player to the absolute position.
        screen.onProgressChanged(b.seekPlayer, 5_000, true)
        idle()
        assertEquals(5_000L, screen.audioPlayer.currentPosition)

        // Play/pause.
        tap(b.ivPlayPause)
        assertFalse(screen.audioPlayer.getPlayer().isPlaying)
        tap(b.ivPlayPause)
        assertTrue(screen.audioPlayer.getPlayer().isPlaying)

        // Playback reaches the end.
        screen.onProgressChanged(b.seekPlayer, 19_000, true)
        // Seeking to 19_000 leaves 1 s of the 20 s; idling 1.5 s passes the end, so the player
        // stops, the bar sits at the full 20_000 and the icon returns to play.
        idle(1500)
        assertFalse(screen.audioPlayer.getPlayer().isPlaying)
        assertEquals(20_000, b.seekPlayer.progress)
        assertEquals(R.drawable.ic_play_preview, shadowOf(b.ivPlayPause.drawable).createdFromResId)

        // Next and previous through the list; the player is never called in a state that can't take it.
        shadowOf(screen.audioPlayer.getPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
        val list = screen.viewModel.state.value.audioList
        // Next must show whichever entry follows the first recording in the screen's own list, so
        // its index is looked up there.
        val at = list.indexOfFirst { it.id == recordings[0].id }
        tap(b.ivNext)
        assertEquals(list[at + 1].name, b.tvAudioName.text.toString())
        assertTrue(screen.audioPlayer.getPlayer().isPlaying)
        tap(b.ivPrevious)
        assertEquals(recordings[0].name, b.tvAudioName.text.toString())

        // Rename: the dialog's new name reaches the repository and the screen.
        tap(b.ivAudioRename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtName).setText("renamed")
        dialog.findViewById<TextView>(R.id.btnSave).let(::tap)
        // The old name's extension is kept: for an old name ending in .mp3 the expected name is
        // renamed.mp3.
        val renamed = "renamed." + recordings[0].name.substringAfterLast('.')
        waitFor { b.tvAudioName.text.toString() == renamed }
        // A text dialog with nothing to hand its text to just closes.
        screen.showTextInputDialog("name", null)
        val plain = ShadowDialog.getLatestDialog()
        tap(plain.findViewById<TextView>(R.id.btnSave))
        assertFalse(plain.isShowing)

        // Share: a chooser around ACTION_SEND of the recording's media store entry.
        fun menu(item: Int) {
            tap(b.toolbar.findViewById<android.view.View>(R.id.btnRight1))
            tap(shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(item))
        }
        menu(R.id.tvShare)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // One row for the URI shows the shared stream points at the recording's live media store
        // entry.
        app.contentResolver.query(stream, null, null, null, null)!!.use { assertEquals(1, it.count) }

        // Delete, after the confirm: gone from the store and the list.
        menu(R.id.tvDelete)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnPositive).let(::tap)
        waitFor { screen.viewModel.state.value.audioList.none { it.id == recordings[0].id } }
        // The same URI now gives zero rows, so the delete reached the store and not only the list.
        app.contentResolver.query(stream, null, null, null, null)!!.use { assertEquals(0, it.count) }
        // After the delete the screen shows another recording, so its name differs from the
        // renamed one.
        assertTrue(b.tvAudioName.text.toString() != renamed)

        // Back closes the screen.
        tap(b.toolbar.findViewById<android.view.View>(R.id.icBack))
        assertTrue(screen.isFinishing)
    }
}
