/*
 * Makes a dialog that holds only a ProgressBar and cannot be cancelled, so back and outside taps
 * do not dismiss it.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A spinner shown while an ad or a save is on its way.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }
}
