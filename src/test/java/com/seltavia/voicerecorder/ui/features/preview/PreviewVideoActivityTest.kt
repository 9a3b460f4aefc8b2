/*
 * Drives the video preview screen under Robolectric against two videos stored through the app's
 * own media repository. Setup copies a bundled clip into the cache, inserts it twice under
 * different names and reads the list back, so the test starts from that list and its order. The
 * test then covers play and pause, seeking, paging, renaming and leaving, using the shared tap and
 * waitFor helpers, which run the main looper while the player and repository work on other
 * threads. Teardown clears the stored preferences and the screen's static autoPlay flag, because
 * both outlive a single test.
 */
package com.seltavia.voicerecorder.ui.features.preview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.language.VideoItem
import app.prefs.AppPrefs
import com.android.providers.media.MediaProvider
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.settings.tap
import com.seltavia.voicerecorder.ui.features.settings.waitFor
import com.seltavia.voicerecorder.app.RecordApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timeformat.TimeFormatter
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewVideoActivityTest {
    private val app = RuntimeEnvironment.getApplication() as RecordApplication
    private lateinit var videos: List<VideoItem>

    @Before
    fun addVideos() {
        // The repository writes through the media content provider, so the provider must be
        // registered under the "media" authority before any insert.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val clip = File(app.cacheDir, "in.mp4")
        app.assets.open("Sample_Audio_Recorder.mp3").use { input -> clip.outputStream().use { input.copyTo(it) } }
        val repository = app.appComponent.mediaRepository
        // Both entries come from the same file. The not-null assertion fails setup at once if an
        // insert returns null.
        listOf("first", "second").forEach { name -> runBlocking { repository.insertVideo(clip, name, null)!! } }
        // In the order the preview pages through them.
        videos = runBlocking { repository.getAllVideos(999).first() }
    }

    @After
    fun reset() {
        AppPrefs.preferences.edit().clear().commit()
        PreviewVideoActivity.autoPlay = false
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due in that time. With the
     * default of zero, only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsPagesRenamesAndGoesBack() {
        // As Home and the video tab open it.
        val intent = Intent(app, PreviewVideoActivity::class.java).putExtra("video", videos[0])
        val screen = Robolectric.buildActivity(PreviewVideoActivity::class.java, intent).setup().get()
        val b = screen.binding
        val player = b.exoPlayerView.player!!
        waitFor { b.tvVideoName.text.toString() == videos[0].name }
        // Reads the URI of the item loaded into the player, so each page change can be compared
        // with the file path of the expected video.
        fun playing() = player.currentMediaItem!!.localConfiguration!!.uri
        assertEquals(Uri.fromFile(File(videos[0].path)), playing())
        assertEquals(false, player.playWhenReady)

        // Play and pause.
        tap(b.ivPlayPause)
        waitFor { player.isPlaying }
        assertEquals(R.drawable.ic_pause_preview, shadowOf(b.ivPlayPause.drawable).createdFromResId)
        tap(b.ivPlayPause)
        waitFor { !player.isPlaying }
        assertEquals(false, player.playWhenReady)

        // The seek bar is a percentage of the duration; the time is shown.
        screen.onProgressChanged(b.seekBar, 50, true)
        // With progress 50, a clip of 8000 ms would be sought to 4000 ms.
        assertEquals(player.duration / 2, player.currentPosition)
        // The shown time is updated through the looper, so 300 ms are run before the text is read.
        idle(300)
        assertEquals(TimeFormatter.formatDuration(player.duration), b.tvDuration.text.toString())
        assertEquals(50, b.seekBar.progress)

        // Played to the end, it goes back to the start and stops.
        tap(b.ivPlayPause)
        // The player's thread reports the rewound position a moment after the pause.
        waitFor { !player.playWhenReady && player.currentPosition == 0L }

        // Next, rename the one shown, and previous.
        tap(b.ivNextAudio)
        assertEquals(videos[1].name, b.tvVideoName.text.toString())
        assertEquals(Uri.fromFile(File(videos[1].path)), playing())
        tap(b.ivRename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtName).setText("renamed")
        tap(dialog.findViewById<TextView>(R.id.btnSave))
        // Only the base name is typed. Whatever follows the last dot of the old name is kept after
        // it, and the row updates off the main thread, so the expected text is polled for.
        val renamed = "renamed." + videos[1].name.substringAfterLast('.')
        waitFor { b.tvVideoName.text.toString() == renamed }
        tap(b.ivPreviousAudio)
        assertEquals(Uri.fromFile(File(videos[0].path)), playing())

        // The toolbar's action goes back.
        tap(b.viewToolbar.findViewById(R.id.btnRight1))
        // The toolbar's right button finishes the screen instead of starting another one.
        assertTrue(screen.isFinishing)
    }
}
