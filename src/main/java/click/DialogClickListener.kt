/*
 * Runs one of three actions chosen by kind, using two captured values cast to the types that
 * branch expects. For any kind other than 0 or 1, the second value is passed to the first value's
 * property i, and only when i is not null.
 */
package click

import android.app.Dialog
import android.view.View

import com.inmobi.media.c8_2
import com.inmobi.media.o8_2
import com.ironsource.x6_2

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
                // The dialog is dismissed before the callback is invoked.
                dialog.dismiss()
                showAds.invoke()
            }
            1 -> o8_2.a(first as o8_2, second as c8_2, v)
            else -> {
                val owner = first as x6_2
                val viewName = second as x6_2.b_2
                owner.i?.a(viewName)
            }
        }
    }
}
