/*
 * A Runnable that closes the given activity when it runs.
 */
package f

import androidx.activity.ComponentActivity

// An activity's back-press fallback (kind 1, the only one built): with no callback taking the press, the activity closes.
class BackPressFallback(private val activity: ComponentActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Lets any exit transition play before the activity finishes.
        activity.finishAfterTransition()
    }
}
