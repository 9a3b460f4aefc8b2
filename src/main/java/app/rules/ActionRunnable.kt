/*
 * Runs the action chosen by kind on the activity; kinds other than 7 do nothing.
 */
package app.rules

import android.app.Activity

class ActionRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The language changed: the screen is built again in the new locale.
            7 -> activity.recreate()
        }
    }
}
