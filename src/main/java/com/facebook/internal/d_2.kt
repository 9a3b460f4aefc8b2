package com.facebook.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Connectivity receiver registered by every screen; [b] is the screen that registered it.
 */
class d_2(@JvmField val kind: Int) : BroadcastReceiver() {
    @JvmField
    var b: Activity? = null

    override fun onReceive(context: Context, intent: Intent) {
    }
}
