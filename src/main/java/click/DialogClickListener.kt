package click

import android.app.Dialog
import android.view.View

// The kind selects which action is run for the captured values.
class DialogClickListener : View.OnClickListener {
    val kind: Int
    val first: Any
    val second: Any

    constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = first as Dialog
                val showAds = second as kotlin.jvm.functions.Function0<*>
                // The dialog is dismissed before the callback runs, so the callback always starts
                // with the dialog closed.
                dialog.dismiss()
                showAds.invoke()
            }
        }
    }
}
