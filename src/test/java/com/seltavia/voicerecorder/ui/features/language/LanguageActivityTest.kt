/*
 * Exercises the language picker in its two modes by tapping a listed language, waiting out the
 * click guard and ad loading, and confirming. From the splash, the chosen code is stored under
 * keyLang and the intro opens in that language. In-app, the screen just finishes, and a paused
 * home screen is recreated in the new locale when it resumes. reset clears both preference stores
 * and restores the default locale around each test.
 */
package com.seltavia.voicerecorder.ui.features.language

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.ui.LanguageOption
import app.prefs.AppPrefs
import com.android.providers.media.MediaProvider
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.StartApp
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences named after the package, from which the chosen language code is read under
     * keyLang.
     */
    private val prefs = app.getSharedPreferences(app.packageName, 0)
    /**
     * Captured when the test instance is built, before any test changes it, so reset can put the
     * default locale back.
     */
    private val locale = Locale.getDefault()

    @Before
    @After
    fun reset() {
        prefs.edit().clear().commit()
        AppPrefs.preferences.edit().clear().commit()
        Locale.setDefault(locale)
        // The single-click guard keeps the last tap time across tests while the clock starts again.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun open(from: LanguageOption) = StartApp.start(
        Intent(app, LanguageActivity::class.java).putExtra("from_what", from)
    ) as LanguageActivity

    /** Taps the row that shows [name], as the user does, then confirms. */
    private fun pickAndConfirm(screen: LanguageActivity, name: String) {
        val list = screen.findViewById<RecyclerView>(R.id.listView)
        // Only rows the RecyclerView has laid out are children, so the named language must be
        // among them; first throws otherwise.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguage).text == name }
        // Rows ignore a tap within 500 ms of the last one (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.findViewById<ImageView>(R.id.btnRight1)
        // The confirm icon is hidden until a row is picked (the first test checks this before
        // picking) and must carry an image once it shows.
        assertTrue(confirm.isShown && confirm.drawable != null)
        // The loading overlay shown while the language ad loads goes away once it answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.findViewById<View>(R.id.blurLoadingAds).isShown)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstOpenPickConfirmSavesTheLanguageAndOpensTheIntroInIt() {
        val screen = open(LanguageOption.Splash)
        assertFalse(screen.findViewById<View>(R.id.btnRight1).isShown)

        pickAndConfirm(screen, "Spanish")

        assertEquals("es", prefs.getString("keyLang", null))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)
        // The intro reads in Spanish: its layout's "Next" button.
        assertTrue("Siguiente" in StartApp.visibleTexts(StartApp.start(next).window.decorView))
    }

    @Test
    fun inAppChoiceIsSavedAndTheOpenScreenComesBackInIt() {
        AppPrefs.preferences.edit().putBoolean("PREF_IS_FIRST_OPEN", false).commit()
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup()
        val before = home.get()
        // Home is paused so that its later resume can be checked for recreation; the idle second
        // runs work posted during the pause.
        home.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Clears intents recorded while home started, since the started-activity queue is shared
        // and the null check below must see only what the language screen starts.
        shadowOf(app).clearNextStartedActivities()
        val screen = open(LanguageOption.InApp)
        pickAndConfirm(screen, "Spanish")
        assertEquals("es", prefs.getString("keyLang", null))
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        home.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // A different instance shows that home was recreated on resume rather than kept.
        assertNotSame(before, home.get())
        assertEquals("es", home.get().resources.configuration.locales[0].language)
    }
}
