// Stand-in for ironSource mediation SDK internals (com.ironsource.sdk:mediationsdk is not served by Maven Central); nothing loads or shows.
package com.ironsource

import android.content.Context
import android.os.HandlerThread
import android.webkit.WebView
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import org.json.JSONObject

/**
 * Declares empty types and holders whose public fields start null or zero, with methods whose
 * bodies do nothing or return null or zero, so m3_2.a gives null for any context. jb's run only
 * calls its own a, so a subclass supplies the work.
 */
class kb

open class x7(name: String) : HandlerThread(name) {
    fun a() {}
}

class x5_2 {
    @JvmField var a: AdInfo? = null
    @JvmField var b: InterstitialListener? = null
    @JvmField var c: LevelPlayInterstitialListener? = null
    @JvmField var d: LevelPlayInterstitialListener? = null

    companion object {
        @JvmStatic fun b(holder: x5_2, message: String) {}
    }
}

class o3_2 {
    @JvmField var f: String? = null
}

object m3_2 {
    @JvmStatic fun a(context: Context): String? = null
}

interface uc {
    fun a(value: String?)
}

class da
interface j3
interface z2_2
interface y2_2

open class u7_2 {
    @JvmField var a: Controller? = null
    @JvmField var b: da? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null

    interface Controller {
        fun a(name: String?, key: String?, params: da?)
        fun a(name: String?, key: String?, map: Map<*, *>?, params: da?)
        fun a(name: String?, key: String?, callback: j3?, listener: z2_2?)
        fun a(name: String?, key: String?, callback: j3?, listener: y2_2?)
        fun a(name: String?, context: u7_2?)
        fun a(json: JSONObject?, listener: z2_2?)
        fun a(map: Map<*, *>?, params: da?)
    }
}

class a_2 {
    @JvmField var f: Int = 0
}

open class d_2 {
    open fun b() {}
}

open class e1_2 {
    open fun a(instanceId: String?, message: String?) {}
}

open class v5_2 {
    open fun a(instanceId: String?, message: String?) {}
}

open class a4_2 {
    open fun a(): String? = null
    open fun c(): Int = 0
    open fun d(): Long = 0
}

open class i_2 {
    open fun b() {}
}

class k4_2 {
    @JvmField var c: i_2? = null
}

class d6_2(@JvmField val c: WebView, @JvmField val e: String)

abstract class jb : Runnable {
    abstract fun a()
    override fun run() = a()
}

open class o1_2 {
    open fun L(activity: android.app.Activity?, placement: Placement?) {}
}

open class p1_2 {
    open fun F() {}
    open fun G() {}
    open fun I() {}
}

open class a6_2(context: Context) : FrameLayout(context) {
    @JvmField var a: AdView? = null

    interface AdView {
        fun getPresentingView(): android.view.View?
        fun a(name: String?, key: String?)
    }
}

/** An ad view whose listener is told which part was clicked; no listener is set as nothing shows. */
class x6_2 {
    @JvmField var i: ClickListener? = null

    class b_2

    interface ClickListener {
        fun a(viewName: b_2)
    }
}
