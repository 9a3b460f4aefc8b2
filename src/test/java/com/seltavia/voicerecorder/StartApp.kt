/*
 * Drives an app launch inside Robolectric for the start command and for other tests. launch
 * resolves and starts the launcher, then polls the application's started-activity queue for a
 * hand-over. start builds any activity from an explicit intent and drains the main looper, and
 * visibleTexts collects the strings a screen shows.
 */
package com.seltavia.voicerecorder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.providers.media.MediaProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.fed.ShadowFedMediaRecorder
import java.time.Duration

/**
 * The start command (README): `mvn -B -q test -Dtest=StartApp`. Robolectric is the host: it
 * creates the application named in the manifest; this resolves the launcher from the MAIN/LAUNCHER
 * intent, starts it, runs the main looper until the splash hands over, then prints the screen
 * that is showing and its visible texts. The media store (stubs/) is registered first. The microphone is fed the audio file named by
 * -Drecorder.input (stubs/shadows).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFedMediaRecorder::class])
class StartApp {
    @Test
    fun start() {
        val screen = launch()
        println("Showing: ${screen.javaClass.name}")
        visibleTexts(screen.window.decorView).forEach { println("  $it") }
    }

    companion object {
        /**
         * Starts the launcher and returns the screen it hands over to (the launcher itself if it
         * does not hand over within 20 s of looper time).
         */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.setupContentProvider(MediaProvider::class.java, "media")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The !! fails at once if no activity in this package answers MAIN/LAUNCHER; setting
            // the resolved class name makes the intent explicit for start.
            val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
            launcher.setClassName(info.packageName, info.name)
            val splash = start(launcher)
            var next: Intent? = null
            // 200 steps of 100 ms give the 20 s limit; the loop stops on the first intent
            // recorded, so only that one is started.
            for (step in 1..200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
            }
            return if (next == null) splash else start(next)
        }

        @Suppress("UNCHECKED_CAST")
        fun start(intent: Intent): Activity {
            // An intent without a component fails on the !!, and the class is loaded by name so
            // any activity type can be started.
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // setup takes the activity through create to resume; this idle then runs what those
            // steps posted to the main looper before the caller looks at the screen.
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
