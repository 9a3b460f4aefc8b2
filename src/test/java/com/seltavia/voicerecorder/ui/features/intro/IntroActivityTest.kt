/*
 * Starts the intro screen directly and taps through its pages with each page's own buttons. It
 * checks the page order with the full-screen ad page on and off. It also checks that finishing the
 * last page clears the first-open flag, records a first-open time and opens home. reset runs
 * before and after each test so that preferences, the ad flag and the click time never carry over
 * between tests.
 */
package com.seltavia.voicerecorder.ui.features.intro

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.intro.FullAdsIntroFragment
import app.intro.SecondIntroFragment
import app.intro.ThirdIntroFragment
import app.intro.WelcomeIntroFragment
import app.prefs.AppPrefs
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.StartApp
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import config.AdConfigFlags
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() {
        AppPrefs.preferences.edit().clear().commit()
        // Set back to true because it is a static setting that the second test switches off.
        AdConfigFlags.isShowFullNativeIntro = true
        // The single-click guard keeps the last tap time across tests while the clock starts again.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** Walks the pages with their own Next/close buttons and returns the page kinds seen. */
    private fun walk(screen: IntroActivity): List<Class<*>> {
        val pager = screen.findViewById<ViewPager>(R.id.pager)
        val seen = mutableListOf<Class<*>>()
        // Six steps cover the four pages with room to spare; the loop stops once the activity
        // finishes after the last page's button.
        for (step in 1..6) {
            if (screen.isFinishing) break
            // The tag follows the FragmentPagerAdapter naming android:switcher:<pager
            // id>:<position>; the !! fails if the current page's fragment was not added under it.
            val page = screen.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
            seen += page.javaClass
            // A page without a Next button is taken to be the full-screen ad page, whose close
            // icon moves on; any other page without the button fails the cast.
            val next = page.requireView().findViewById<View>(R.id.btnNextOnboarding) ?: (page as FullAdsIntroFragment).binding.ivCloseAds
            // Taps closer than 500 ms apart are ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen
    }

    @Test
    fun nextWalksThePagesAndTheLastOneOpensHome() {
        val screen = StartApp.start(Intent(app, IntroActivity::class.java)) as IntroActivity
        val pages = walk(screen)
        assertEquals(
            listOf(WelcomeIntroFragment::class.java, SecondIntroFragment::class.java, FullAdsIntroFragment::class.java, ThirdIntroFragment::class.java),
            pages
        )
        assertFalse(AppPrefs.isFirstOpen())
        assertTrue(AppPrefs.preferences.contains("PREF_FIRST_OPEN_TIME"))
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun noFullAdPageWhenIntroAdsAreOff() {
        AdConfigFlags.isShowFullNativeIntro = false
        val screen = StartApp.start(Intent(app, IntroActivity::class.java)) as IntroActivity
        assertEquals(
            listOf(WelcomeIntroFragment::class.java, SecondIntroFragment::class.java, ThirdIntroFragment::class.java),
            walk(screen)
        )
    }
}
