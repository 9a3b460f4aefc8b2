/*
 * Sets a view's visibility. GONE also frees the view's layout space, while INVISIBLE keeps it.
 */
package com.facebook.appevents

import android.view.View

/**
 * View visibility helpers.
 */
object ViewVisibility {
    @JvmStatic
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}
