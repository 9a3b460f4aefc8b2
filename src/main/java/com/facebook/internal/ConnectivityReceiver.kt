/*
 * A BroadcastReceiver tagged with an integer kind, plus an activity reference that is set after
 * construction.
 */
package com.facebook.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Connectivity receiver registered by every screen; [activity] is the screen that registered it.
 */
class ConnectivityReceiver(@JvmField val kind: Int) : BroadcastReceiver() {
    /**
     * Nullable and mutable, so it stays null until a screen assigns it.
     */
    @JvmField
    var activity: Activity? = null

    override fun onReceive(context: Context, intent: Intent) {
    }
}
