/*
 * Launches the app through StartApp.launch with cleared preferences and checks where the splash
 * hands over: to the language screen, marked as coming from the splash, on a first open or when
 * consent is declined, and to home once the first-open flag is false.
 */
package com.seltavia.voicerecorder

import app.prefs.AppPrefs
import com.google.android.ump.ConsentInformation
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import app.language.ui.LanguageOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    // AppPrefs is a process-wide object, so what one test stores would reach the next.
    @After
    fun clearPrefs() {
        AppPrefs.preferences.edit().clear().commit()
    }

    @Test
    fun firstOpenLandsOnTheLanguageScreen() {
        val screen = StartApp.launch()
        assertTrue(screen is LanguageActivity)
        assertEquals(LanguageOption.Splash, screen.intent.getSerializableExtra("from_what"))
    }

    @Test
    fun declinedConsentStillLeavesTheSplash() {
        // The consent flag is shared static state, so the finally block sets it back to true for
        // later tests even when the assertion fails.
        ConsentInformation.consentGiven = false
        try {
            assertTrue(StartApp.launch() is LanguageActivity)
        } finally {
            ConsentInformation.consentGiven = true
        }
    }

    @Test
    fun laterOpenLandsOnHome() {
        AppPrefs.preferences.edit().putBoolean("PREF_IS_FIRST_OPEN", false).commit()
        assertTrue(StartApp.launch() is HomeActivity)
    }
}
