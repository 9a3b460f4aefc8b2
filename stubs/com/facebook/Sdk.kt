// Stand-in for the Facebook SDK (its internals are not served): SDK settings; the SDK is never initialized here.
package com.facebook

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Whether automatic app-event logging is on: the SDK is not initialized in this build, so it is off. */
object L_2 {
    @JvmStatic
    fun c(): Boolean = false
}

/** SDK-wide settings. */
object r_2 {
    @JvmField var applicationContext: Context? = null
    @JvmField var applicationId: String? = null
    @JvmField var l: Boolean = false
    @JvmField var m_2: Boolean = false
    @JvmField var n: Boolean = false
    /** The Facebook domain. */
    @JvmField var q: String = "facebook.com"
    /** Request code of the login activity. */
    @JvmField var i: Int = 64206
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }
    private val enabledBehaviors = HashSet<F_2>()

    @JvmStatic
    fun a(): Context = applicationContext ?: throw IllegalStateException("The Facebook SDK is not initialized")

    /** The application id, null when none is set. */
    @JvmStatic
    fun b(): String? = applicationId

    @JvmStatic
    fun c(): Executor = executor

    /** Whether this kind of logging is enabled. */
    @JvmStatic
    fun h(behavior: F_2): Boolean = behavior in enabledBehaviors
}
