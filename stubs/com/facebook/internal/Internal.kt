// Stand-in for the Facebook SDK (its internals are not served): utilities, feature switches and fetched app settings; no settings are ever fetched.
package com.facebook.internal

import com.facebook.C_2
import org.json.JSONArray

/** Utilities. */
object F_2 {
    /** Whether data processing is restricted for this user: never, as nothing is collected. */
    @JvmStatic
    fun A(): Boolean = false

    /** The strings of a JSON array as a set; null for no array. */
    @JvmStatic
    fun f(array: JSONArray?): HashSet<String>? =
        array?.let { a -> HashSet<String>().apply { for (i in 0 until a.length()) add(a.getString(i)) } }

    /** Runs the work off the main thread. */
    @JvmStatic
    fun L(runnable: Runnable) {
        Thread(runnable).start()
    }
}

/** Request batch helpers. */
object g_2 {
    /** Checks a batch before it is sent: it must hold requests. */
    @JvmStatic
    fun i(batch: C_2) {
        require(batch.isNotEmpty()) { "A batch needs at least one request" }
    }

    /** Checks that the SDK is ready to hand back a login result. */
    @JvmStatic
    fun k() {}
}

/** Told whether a feature is enabled. */
fun interface n_2 {
    fun h(enabled: Boolean)
}

/** Features that can be switched on for the app. */
enum class o_2 { CrashShield, ThreadCheck, CrashReport, ErrorReport, AnrReport }

/** Feature switches: with no fetched settings every feature is off. */
object q_2 {
    @JvmStatic
    fun b(feature: o_2): Boolean = false

    /** Tells the callback whether the feature is enabled. */
    @JvmStatic
    fun a(callback: n_2, feature: o_2) {
        callback.h(b(feature))
    }
}

/** Settings the server holds for an app. */
class FetchedAppSettings(
    @JvmField val n: String?,
    @JvmField val o: JSONArray?,
    @JvmField val r: JSONArray?,
    @JvmField val s: JSONArray?
)

/** Loads app settings; this build fetches none. */
object w_2 {
    /** Told once settings have loaded. */
    @JvmField
    val e: MutableCollection<Any> = java.util.concurrent.ConcurrentLinkedQueue()

    /** Starts loading settings: none can be fetched, so nothing loads. */
    @JvmStatic
    fun d() {}

    /** The settings fetched for the app, or null when there are none. */
    @JvmStatic
    fun k(applicationId: String?, forceRequery: Boolean): FetchedAppSettings? = null
}

/** A dialog showing a web page; cancelling it closes it. */
class O(context: android.content.Context) : android.app.Dialog(context)
