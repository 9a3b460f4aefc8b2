package com.facebook.appevents

import android.view.View

/**
 * View visibility helpers under an obfuscated name.
 */
object m {
    @JvmStatic
    fun v(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun m(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun j(view: View) {
        view.visibility = View.INVISIBLE
    }
}
