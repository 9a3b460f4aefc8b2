/*
 * A Kotlin function object that hands dialog dismissal over to the activity's UI thread.
 */
package callbacks

import android.app.Activity
import android.app.AlertDialog

/**
 * Closes [dialog] on [activity]'s main thread, from whatever thread calls it. [kind] only tells
 * the call sites apart.
 */
class DecodeCallback(val kind: Int, private val activity: Activity, private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            // Checked on the UI thread, so a dialog already closed there before this runs is left
            // alone.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
