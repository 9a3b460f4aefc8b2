/*
 * Shared test helpers, imported by tests in other feature packages, that tap a view or wait for a
 * condition under Robolectric's paused main looper.
 */
package com.seltavia.voicerecorder.ui.features.settings

import android.os.Looper
import android.view.View
import com.facebook.appevents.AppUtils
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Taps [view] as a user does, then lets the posted work run. The single-click guard
 * (AppUtils.setOnSingleClickListener) keeps the time of the last tap for the whole process while
 * Robolectric's clock restarts with each test, so the guard is cleared first.
 */
fun tap(view: View) {
    AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}

/** Runs the main looper until [check] holds, while coroutines on Dispatchers.IO finish. */
fun waitFor(check: () -> Boolean) {
    // At most 500 rounds of 10 ms looper time and a 20 ms real sleep, about 5 s of looper time,
    // before the assertion fails.
    for (i in 1..500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (check()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}
