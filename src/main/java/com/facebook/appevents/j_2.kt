package com.facebook.appevents

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.seltavia.voicerecorder.app.RecordApplication

/**
 * App helpers under an obfuscated name: the application context and the single-click setter.
 */
object j_2 {
    private var lastClickTime = 0L

    @JvmStatic
    fun U(): Context = RecordApplication.instance

    /**
     * Sets a click listener that ignores a second tap within 500 ms of the last handled one.
     */
    @JvmStatic
    fun I(block: (View) -> Any?, view: View) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 500) {
                lastClickTime = now
                block(it)
            }
        }
    }
}
