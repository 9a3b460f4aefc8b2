// Stand-in for the FMOD engine (org.fmod is not served): keeps the context AiSound reads assets through.
package org.fmod

import android.content.Context

object FMOD {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun checkInit(): Boolean = context != null
}
