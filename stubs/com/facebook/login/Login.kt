// Stand-in for the Facebook SDK (its internals are not served): the login screen's client; no login happens.
package com.facebook.login

import android.content.Intent

/** The login screen's state. */
class r_2 {
    private val client = LoginClient()

    fun b(): LoginClient = client
}

/** Runs a login; results from other activities are not handled as no login is started. */
class LoginClient {
    fun i(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}

/** The login dialog; nothing to finish as no login is started. */
class h_2 {
    fun e() {}
}
