// Stand-in for ironSource mediation SDK (com.ironsource.sdk:mediationsdk is not served by Maven Central); nothing loads or shows.
package com.ironsource.mediationsdk.logger

import android.util.Log

class IronSourceError(private val code: Int, private val message: String?) {
    fun getErrorCode(): Int = code
    fun getErrorMessage(): String? = message
}

enum class IronLog {
    /**
     * Only two of ironSource's log categories are here.
     */
    CALLBACK, INTERNAL;

    fun info(message: String) { Log.i("IronLog", "$name: $message") }
    fun verbose(message: String) { Log.v("IronLog", "$name: $message") }
}
