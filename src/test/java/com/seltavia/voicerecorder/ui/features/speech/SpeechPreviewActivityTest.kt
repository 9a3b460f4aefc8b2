/*
 * Drives the screen that previews a finished transcript. The screen is opened with the path of a
 * joined clip and the transcript rows. It plays the clip at once, copies the text and saves a
 * renamed copy. Setup writes a small clip to the cache and registers it with ShadowMediaPlayer so
 * the player can prepare it. Saving runs off the main thread, so the test polls for the started
 * result screen.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import app.language.AudioItem
import app.language.SpeechToTextItem
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeechPreviewActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val joined = File(context.cacheDir, "Speech_text_joined.amr")

    @Before
    fun setUp() {
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
        // Holds the same content the speech screen's save produces when it joins two clips.
        joined.writeText("#!AMR\nAAABBB")
        // Registers a duration of 3500 ms with no preparation delay, which matches the last row's
        // end time and lets the player prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(joined)), ShadowMediaPlayer.MediaInfo(3500, 0))
    }

    @Test
    fun playsTheJoinedAudioAndCopiesTheTranscript() {
        val activity = open()
        // Opening starts playback without any tap.
        assertTrue(activity.audioPlayer.getPlayer().isPlaying)

        tap(activity.binding.ivTogglePreview)
        assertFalse(activity.audioPlayer.getPlayer().isPlaying)

        tap(activity.binding.ivCopy)
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        // The rows' texts are joined with a newline, in list order.
        assertEquals("hello there\nsecond line", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun renamedRecordingIsSavedToTheLibraryAndTheResultOpens() {
        val activity = open()

        tap(activity.binding.ivRename)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The rename field is prefilled with the file name minus its extension.
        assertEquals(activity.file.nameWithoutExtension, dialog.findViewById<EditText>(R.id.edtName).text.toString())
        dialog.findViewById<EditText>(R.id.edtName).setText("memo")
        tap(dialog.findViewById(R.id.btnSave))
        // The old extension is kept, so "memo" becomes "memo.amr".
        assertEquals("memo.amr", activity.binding.tvName.text.toString())

        activity.binding.toolbar.btnSave.performClick()
        var next: Intent? = null
        // All 1000 rounds run. The first started intent is kept, and sleeping stops once it has
        // arrived.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            next = next ?: shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(10)
        }
        assertEquals(SaveResultActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("extra_from_speech", false))
        // Only the prefix is checked, so anything the saved name adds after "memo" is allowed.
        assertTrue(next!!.getParcelableExtra("extra_audio", AudioItem::class.java)!!.name.startsWith("memo"))
    }

    private fun open(): SpeechPreviewActivity {
        // End times are cumulative, and both rows point at the same joined clip.
        val items = arrayListOf(
            SpeechToTextItem("hello there", 1500, Uri.fromFile(joined).toString()),
            SpeechToTextItem("second line", 3500, Uri.fromFile(joined).toString())
        )
        val intent = Intent(context, SpeechPreviewActivity::class.java)
            .putExtra(SpeechPreviewActivity.EXTRA_FILE_PATH, joined.absolutePath)
            .putParcelableArrayListExtra(SpeechPreviewActivity.EXTRA_SPEECH, items)
        val activity = Robolectric.buildActivity(SpeechPreviewActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun tap(view: android.view.View) {
        idle()
        view.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}
