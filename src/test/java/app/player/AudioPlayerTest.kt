/*
 * Robolectric test of the speech preview screen's player. It registers a fake 30-second media file
 * with ShadowMediaPlayer and opens SpeechPreviewActivity with it and one speech item. After
 * pausing, it seeks to 10 s through onProgressChanged and checks that the forward and back buttons
 * each move the position by 5 s. Every click first advances the looper clock past the app's click
 * guard.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.language.SpeechToTextItem
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.ui.features.speech.SpeechPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The audio preview's player also serves the speech preview: there the skip buttons move by 5 s
 * and the seek bar goes to the position it is set to.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    /**
     * Robolectric gives a fresh application for each test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by ms and runs every task that has become due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks are taken at most every 500 ms (AppUtils.setOnSingleClickListener). */
    private fun click(view: View) {
        // 600 ms is past the 500 ms guard, so the click is never dropped as a repeat.
        idle(600)
        view.performClick()
        // Runs what the click posted without moving the clock, so the position does not drift
        // before the assert.
        idle(0)
    }

    @Test
    fun speechPreviewSkipsAndSeeks() {
        // The single-click guard (AppUtils) is process-wide; the clock starts over in each test.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
        // The file holds only an AMR header line; the duration the player sees comes from the
        // media info registered next.
        val joined = File(context.cacheDir, "Speech_text_joined.amr").apply { writeText("#!AMR\n") }
        // ShadowMediaPlayer takes MediaInfo(duration, preparation delay), so this source reports
        // 30_000 ms and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(joined)), ShadowMediaPlayer.MediaInfo(30_000, 0))
        // The screen gets the joined file's path and a list with a single speech item that points
        // to the same file.
        val intent = Intent(context, SpeechPreviewActivity::class.java)
            .putExtra(SpeechPreviewActivity.EXTRA_FILE_PATH, joined.absolutePath)
            .putParcelableArrayListExtra(SpeechPreviewActivity.EXTRA_SPEECH, arrayListOf(SpeechToTextItem("hello", 30_000, Uri.fromFile(joined).toString())))
        val screen = Robolectric.buildActivity(SpeechPreviewActivity::class.java, intent).setup().get()
        val b = screen.binding
        click(b.ivTogglePreview) // pause, so the position holds still
        val player = screen.audioPlayer

        // Calls the screen's seek-bar listener directly with fromUser true, as a drag to 10_000 ms
        // would.
        screen.onProgressChanged(b.seekBar, 10_000, true)
        // Lets the seek posted by the listener take effect before reading the position.
        idle(0)
        assertEquals(10_000L, player.currentPosition)
        click(b.ivFastForward)
        // 10_000 + 5_000 = 15_000.
        assertEquals(15_000L, player.currentPosition)
        click(b.ivBackForward)
        // 15_000 - 5_000 brings the position back to 10_000.
        assertEquals(10_000L, player.currentPosition)
    }
}
