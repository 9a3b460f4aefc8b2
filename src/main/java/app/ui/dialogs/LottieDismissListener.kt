/*
 * For types 0 and 1 the Lottie animation of a LottieStateBinding is paused when its dialog is
 * dismissed. Any other type casts the binding to x_2 and passes it, with the dialog, to x_2.b.
 */
package app.ui.dialogs

import android.content.DialogInterface
import app.ui.binding2.LottieStateBinding
import com.vungle.ads.internal.presenter.x_2

class LottieDismissListener(val viewBinding: Any, val type: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (type) {
            0 -> {
                (viewBinding as LottieStateBinding).animationView.pauseAnimation()
            }
            1 -> {
                (viewBinding as LottieStateBinding).animationView.pauseAnimation()
            }
            else -> {
                x_2.b(viewBinding as x_2, dialog)
            }
        }
    }
}
