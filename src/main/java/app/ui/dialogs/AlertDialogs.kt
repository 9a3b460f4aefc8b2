/*
 * Three Context extensions that inflate a dialog layout, check that each required child view is
 * present, wire the clicks and show the dialog at once. Views are looked up one by one in a fixed
 * order, and missingId is set to each view's ID before its lookup. When a lookup returns null,
 * control falls through to the end and throws a NullPointerException naming the first absent view.
 * The two animated dialogs hand their binding to LottieShowListener and LottieDismissListener,
 * which start the animation on show and pause it on dismiss.
 */
package app.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color.TRANSPARENT
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding2.ButtonRowBinding
import app.ui.binding2.LottieStateBinding
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.AppUtils
import ui.util.SwitchedClickHandler
import com.seltavia.voicerecorder.R

/**
 * Shows a non-cancelable loading dialog and returns it, so the caller can dismiss it when the work
 * ends. onCancel may be null, and then the cancel view only dismisses.
 */
fun Context.createAnimatedDialog(onCancel: (() -> Unit)?): AlertDialog {
    val alert = AlertDialog.Builder(this).create()
    val view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
    // Example: if the cancel view exists but lavLoading does not, the lookups stop with missingId
    // set to lavLoading, and the exception text carries the full resource name of lavLoading.
    var missingId = R.id.cancel
    val cancelView = ViewLookup.findChildViewById(R.id.cancel, view) as TextView?
    if (cancelView != null) {
        missingId = R.id.lavLoading
        val animationView = ViewLookup.findChildViewById(R.id.lavLoading, view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.tvAlertMessage
            val messageView = ViewLookup.findChildViewById(R.id.tvAlertMessage, view) as TextView?
            if (messageView != null) {
                val layout = view as LinearLayout
                val binding = LottieStateBinding(layout, cancelView, animationView, messageView)
                messageView.setText(R.string.loading)
                AppUtils.setOnSingleClickListener({ onCancel?.invoke(); alert.dismiss() }, cancelView)

                alert.setView(layout)
                // Back presses and outside taps cannot close it; only the cancel view or the
                // caller's dismiss can.
                alert.setCancelable(false)
                alert.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
                alert.window?.decorView?.setBackgroundColor(TRANSPARENT)

                // Type 0 selects the Lottie branch in each listener, so the animation plays only
                // while the dialog is on screen.
                alert.setOnShowListener(LottieShowListener(binding, 0))
                alert.setOnDismissListener(LottieDismissListener(binding, 0))

                alert.show()
                return alert
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}

/**
 * Shows a name dialog prefilled with initialText and returns nothing, so the caller cannot close
 * it from outside. The title view must exist but is neither bound nor changed.
 */
fun Context.showTextInputDialog(initialText: String?, onSubmit: ((String) -> Unit)?) {
    val alert = AlertDialog.Builder(this).create()
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_change_name, null, false)
    var missingId = R.id.btnCancel
    val cancelButton = ViewLookup.findChildViewById(R.id.btnCancel, view) as AppCompatButton?
    if (cancelButton != null) {
        missingId = R.id.btnSave
        val saveButton = ViewLookup.findChildViewById(R.id.btnSave, view) as AppCompatButton?
        if (saveButton != null) {
            missingId = R.id.edtName
            val input = ViewLookup.findChildViewById(R.id.edtName, view) as AppCompatEditText?
            if (input != null) {
                missingId = R.id.titleDialog
                if (ViewLookup.findChildViewById(R.id.titleDialog, view) as AppCompatTextView? != null) {
                    val layout = view as FrameLayout
                    val binding = ButtonRowBinding(layout, cancelButton, saveButton, input)
                    AppUtils.setOnSingleClickListener({ alert.dismiss() }, cancelButton)
                    // Save reads the field and calls onSubmit only for non-blank text; see type 0
                    // in SaveRecordingLambda.
                    AppUtils.setOnSingleClickListener(SaveRecordingLambda(binding, onSubmit, alert, this), saveButton)

                    // A null initialText leaves the field empty.
                    input.setText(initialText)

                    alert.setView(layout)
                    alert.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
                    alert.window?.decorView?.setBackgroundColor(TRANSPARENT)
                    alert.show()
                    return
                }
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}


/**
 * Shows a full-screen, non-cancelable dialog over the exporting layout and returns it.
 * tvAlertMessage and tvDesc are required but not bound, so they show their layout text as is.
 */
fun Context.createDiscardDialog(onDiscard: () -> Unit): AlertDialog {
    val alert = AlertDialog.Builder(this).create()
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_exporting, null, false)
    var missingId = R.id.cancel
    val discardView = ViewLookup.findChildViewById(R.id.cancel, view) as TextView?
    if (discardView != null) {
        missingId = R.id.lavLoading
        val animationView = ViewLookup.findChildViewById(R.id.lavLoading, view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.tvAlertMessage
            if (ViewLookup.findChildViewById(R.id.tvAlertMessage, view) as TextView? != null) {
                missingId = R.id.tvDesc
                if (ViewLookup.findChildViewById(R.id.tvDesc, view) as TextView? != null) {
                    val layout = view as LinearLayout
                    // This binding holds only the cancel view and the animation, which is all that
                    // the listeners below use.
                    val binding = LottieStateBinding(layout, discardView, animationView)

                    alert.setView(layout)
                    alert.setCancelable(false)
                    alert.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
                    // Type 1 takes the same play and pause behaviour as type 0.
                    alert.setOnShowListener(LottieShowListener(binding, 1))
                    alert.setOnDismissListener(LottieDismissListener(binding, 1))
                    AppUtils.setOnSingleClickListener(SwitchedClickHandler(4, onDiscard, alert), discardView)
                    alert.window?.decorView?.setBackgroundColor(TRANSPARENT)

                    alert.show()
                    return alert
                }
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
