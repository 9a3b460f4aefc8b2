/*
 * Collects optional resource IDs, a cancel flag and two button callbacks, then build() turns them
 * into an AlertDialog with an inflated alert layout. Set the properties before calling build(),
 * because it reads them once, and later changes do not reach a dialog already built. Each text or
 * icon whose ID is null is hidden with GONE, so it takes no space. build() does not show the
 * dialog; the caller does.
 */
package app.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.ui.binding2.DialogAlertBinding
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R

class AlertDialogBuilder(val context: Context) {

    var iconResId: Int? = null

    var messageResId: Int? = null

    var negativeResId: Int? = null

    var positiveResId: Int? = null

    var titleResId: Int? = null

    var cancelable = true

    /**
     * Both callbacks default to shared no-op instances, so either button can be clicked without a
     * handler being set.
     */
    var onPositive: () -> Unit = NoOpLambda.THIRD_ACTION

    var onNegative: () -> Unit = NoOpLambda.ALT_ACTION

    fun build(): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), null, false)

        dialog.setCancelable(cancelable)

        binding.ivAlertIcon.visibility = if (iconResId != null) VISIBLE else GONE
        iconResId?.let { binding.ivAlertIcon.setImageResource(it) }
        // The red tint is applied whether or not an icon is set.
        binding.ivAlertIcon.imageTintList = context.getColorStateList(R.color.color_red)

        binding.tvTitle.visibility = if (titleResId != null) VISIBLE else GONE
        titleResId?.let { binding.tvTitle.setText(it) }

        binding.tvMessage.visibility = if (messageResId != null) VISIBLE else GONE
        messageResId?.let { binding.tvMessage.setText(it) }

        binding.btnNegative.visibility = if (negativeResId != null) VISIBLE else GONE
        negativeResId?.let { binding.btnNegative.setText(it) }

        binding.btnPositive.visibility = if (positiveResId != null) VISIBLE else GONE
        positiveResId?.let { binding.btnPositive.setText(it) }

        // Each button runs its callback first and only then dismisses, so the callback still sees
        // the dialog open.
        AppUtils.setOnSingleClickListener({ onPositive(); dialog.dismiss() }, binding.btnPositive)
        AppUtils.setOnSingleClickListener({ onNegative(); dialog.dismiss() }, binding.btnNegative)

        dialog.setView(binding.root)
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        return dialog
    }
}
