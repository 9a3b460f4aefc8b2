/*
 * Checks that the speech language picker stores the chosen locale and that an already open speech
 * screen then shows it. The speech screen is built first with the default language. The picker
 * then applies its second entry, and the speech screen must update without being recreated.
 * LanguagePrefs is cleared afterwards because it is process-wide.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LanguagePrefs
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeechLanguageActivityTest {

    @Before
    fun allowTaps() {
        // Resets the single-click guard's stored time so the first click below is accepted.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
    }

    @After
    fun clearPrefs() {
        LanguagePrefs.preferences.edit().clear().commit()
    }

    @Test
    fun applyStoresThePickedLanguageAndTheSpeechScreenShowsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val speech = Robolectric.buildActivity(SpeechToTextActivity::class.java).setup().get()
        assertEquals("English", speech.binding.tvLanguage.text.toString())

        val picker = Robolectric.buildActivity(SpeechLanguageActivity::class.java).setup().get()
        idle()
        // Adapter position 1 is the entry that is stored as "es_ES" and shown as "Spanish".
        picker.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        picker.findViewById<View>(R.id.tvApply).performClick()
        idle()

        assertEquals("es_ES", LanguagePrefs.preferences.getString("KEY_LANGUAGE", null))
        assertTrue(picker.isFinishing)
        assertEquals("Spanish", speech.binding.tvLanguage.text.toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}
