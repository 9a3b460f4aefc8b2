/*
 * Gives the application context and a debounced click listener.
 */
package com.facebook.appevents

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.seltavia.voicerecorder.app.RecordApplication

/**
 * App helpers: the application context and the single-click setter.
 */
object AppUtils {
    /**
     * One timestamp is shared by every view, so a tap on any view within 500 ms of the last
     * handled one is ignored on all views.
     */
    private var lastClickTime = 0L

    @JvmStatic
    fun appContext(): Context = RecordApplication.instance

    /**
     * Sets a click listener that ignores a second tap within 500 ms of the last handled one.
     */
    @JvmStatic
    fun setOnSingleClickListener(block: (View) -> Any?, view: View) {
        view.setOnClickListener {
            // elapsedRealtime is monotonic, so wall-clock changes cannot block or release taps.
            // For example, taps at 1000 and 1300 ms run only the first.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 500) {
                lastClickTime = now
                block(it)
            }
        }
    }
}
