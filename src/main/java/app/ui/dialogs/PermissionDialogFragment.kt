/*
 * A dialog fragment whose positive button leads to the app's system settings screen. The host
 * becomes the listener on attach if it implements PermissionDialogListener and loses that role on
 * detach, so the positive button opens settings only while the fragment is attached. The resource
 * properties must be set before show, because onViewCreated reads them once when the view is
 * built. The layout is inflated as the fragment's own view, and its window is sized and styled in
 * onViewCreated.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.activity.ComponentDialog
import app.ui.binding2.DialogAlertBinding
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.R

open class PermissionDialogFragment : DialogFragment() {

    lateinit var binding: DialogAlertBinding
    var listener: PermissionDialogListener? = null
    var iconResId: Int? = null
    var titleResId: Int? = null
    var positiveResId: Int? = null
    var negativeResId: Int? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PermissionDialogListener) {
            listener = context
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireActivity(), theme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onDetach() {
        super.onDetach()
        listener = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val percent = 100f
        val displayMetrics = Resources.getSystem().displayMetrics
        // Dialog width as a percentage of the screen width
        val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() * (percent / percent)
        dialog?.window?.setLayout(width.toInt(), WRAP_CONTENT)
        val dialog1 = dialog
        if (dialog1 != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows,
            // and a dim of 0.52 darkens what lies behind the dialog.
            dialog1.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog1.window?.setDimAmount(0.52f)
            dialog1.setCancelable(true)
            dialog1.setCanceledOnTouchOutside(true)
        }
        super.onViewCreated(view, savedInstanceState)

        val iconView = binding.ivAlertIcon
        val icon = iconResId
        if (icon != null) {
            iconView.setImageResource(icon)
            ViewVisibility.makeVisible(iconView)
        } else {
            ViewVisibility.makeInvisible(iconView)
        }

        // The title view is always hidden; the text for titleResId is shown in the message view
        // below.
        ViewVisibility.makeInvisible(binding.tvTitle)

        val messageView = binding.tvMessage
        val title = titleResId
        if (title != null) {
            messageView.setText(title)
            ViewVisibility.makeVisible(messageView)
        } else {
            ViewVisibility.makeInvisible(messageView)
        }

        // Each label falls back to the close string when its ID is null.
        binding.btnPositive.text = getString(positiveResId ?: R.string.close)
        binding.btnNegative.text = getString(negativeResId ?: R.string.close)

        binding.btnPositive.setOnClickListener(PermissionDialogClickListener(this, 0))
        binding.btnNegative.setOnClickListener(PermissionDialogClickListener(this, 1))
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        val dialog0 = dialog
        // The check reads as (showing) or added, so a second call while the dialog is up or the
        // fragment is attached does nothing, and no duplicate is added. The tag argument is
        // ignored in favour of a fixed one.
        if (dialog0 != null && dialog0.isShowing || isAdded) {
            return
        }
        super.show(manager, "DialogPermission")
    }
}
