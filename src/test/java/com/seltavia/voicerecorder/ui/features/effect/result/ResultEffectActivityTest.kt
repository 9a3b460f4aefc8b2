/*
 * Opens the audio and video result screens with an item carrying a locked effect and checks their
 * row actions. The audio screen shows the file name, shares through a chooser and opens the file
 * picker. The video screen hands the same item on to the preview.
 */
package com.seltavia.voicerecorder.ui.features.effect.result

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.language.AudioEffect
import app.language.AudioItem
import app.language.VideoItem
import com.seltavia.voicerecorder.app.RecordApplication
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultEffectActivityTest {
    /**
     * The cast fails unless Robolectric created the manifest's RecordApplication.
     */
    private val context = RuntimeEnvironment.getApplication() as RecordApplication
    private val echo = AudioEffect(3, "effects/echo.png", isLocked = true, title = mapOf("en" to "Echo"))

    @Test
    fun audioResultSharesAndOpensMyRecordings() {
        val audio = AudioItem(5, "Echo_take.mp3", "/sdcard/Echo_take.mp3", null, 2, 0, 35_000, effect = echo)
        val activity = Robolectric.buildActivity(
            ResultAudioEffectActivity::class.java,
            Intent(context, ResultAudioEffectActivity::class.java).putExtra("extra_audio", audio)
        ).setup().get()
        assertEquals("Echo_take.mp3", activity.binding.textFirst.text.toString())

        tap(activity.binding.thirdRow)
        // Each nextStartedActivity call takes the oldest pending intent off the queue, so the
        // share intent must be read before the second tap adds the picker intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        tap(activity.binding.secondRow)
        assertEquals(SelectFileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun videoResultOpensThePreview() {
        val video = VideoItem(8, "Echo_clip.mp4", "/sdcard/Echo_clip.mp4", duration = 2_000, dateAdded = 0, effect = echo)
        val activity = Robolectric.buildActivity(
            ResultVideoEffectActivity::class.java,
            Intent(context, ResultVideoEffectActivity::class.java).putExtra("extra_video", video)
        ).setup().get()

        tap(activity.binding.textFirst)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewVideoActivity::class.java.name, preview.component?.className)
        // assertEquals compares with VideoItem's equals, so the preview must receive an item equal
        // to the one given to the result screen.
        assertEquals(video, preview.getParcelableExtra<VideoItem>("video"))
    }
}
