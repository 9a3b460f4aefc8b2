/*
 * Exercises the feedback form. Submit stays disabled until a suggestion and non-blank text are
 * present. Images come back from the system photo picker as a ClipData. Submitting wraps a
 * multi-send intent in a chooser and finishes the screen. No picker runs here, so its reply is
 * injected with receiveResult. The shared tap helper clears the single-click guard before each
 * tap.
 */
package com.seltavia.voicerecorder.ui.features.settings

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun suggestionTextAndPickedImagesGoIntoOneSendIntent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.submitButton)
        assertFalse(submit.isEnabled)

        // The first suggestion is the one tapped below, so the sent text must contain it.
        val suggestion = activity.resources.getStringArray(R.array.suggestions)[0]
        tap(activity.findViewById<RecyclerView>(R.id.secondListView).findViewHolderForAdapterPosition(0)!!.itemView)
        activity.findViewById<EditText>(R.id.edtFeedback).append("It stops after a minute")
        assertTrue(submit.isEnabled)

        // The photo picker is another app: its answer is given here.
        tap(activity.findViewById(R.id.txtUpload))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        val images = (1..3).map { Uri.parse("content://media/picker/0/images/$it") }
        // newRawUri holds the first URI and the other two are added as items, giving a three-item
        // clip like a multi-select pick.
        val picked = ClipData.newRawUri(null, images[0]).apply { images.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // Lets the screen's handling of the result run before the list is read.
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // Removing adapter position 2 drops the third image and leaves the first two in their
        // order.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.imgRemoveMedia))
        assertEquals(images.take(2), activity.imageAdapter.images)

        tap(submit)
        // The chooser's EXTRA_INTENT holds the actual send intent.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertArrayEquals(arrayOf(activity.getString(R.string.developer_email)), send.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(suggestion) && text.contains("It stops after a minute") && text.contains("Version: 1.0"))
        // Only the images still listed are attached, in list order.
        assertEquals(images.take(2), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blankTextDoesNotEnableSubmit() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Ten spaces count as blank, so the button stays off.
        activity.findViewById<EditText>(R.id.edtFeedback).setText("          ")
        assertFalse(activity.findViewById<View>(R.id.submitButton).isEnabled)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

}
