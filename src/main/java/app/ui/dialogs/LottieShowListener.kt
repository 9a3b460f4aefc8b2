/*
 * Starts the Lottie animation when the dialog is shown. Both branches do the same thing, so any
 * type works, but the binding must be a LottieStateBinding or the cast throws.
 */
package app.ui.dialogs

import android.content.DialogInterface
import app.ui.binding2.LottieStateBinding
import androidx.viewbinding.ViewBinding

class LottieShowListener(val viewBinding: ViewBinding, val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (type) {
            0 -> {
                (viewBinding as LottieStateBinding).animationView.playAnimation()
            }
            else -> {
                (viewBinding as LottieStateBinding).animationView.playAnimation()
            }
        }
    }
}
