// Stand-in for the Facebook SDK (its internals are not served): app-event logging; no event is recorded or sent.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

/** Logs app events for one app id. */
class k_2(@JvmField val context: Context, @JvmField val applicationId: String?) {
    /** Logs an event: nothing is collected in this build, so it is dropped. */
    fun g(parameters: Bundle?, eventName: String?) {}
}

/** Waits for fetched settings to start on-device processing. */
class l
