package T

import android.view.View

// androidx.core's window-insets listener under its compiled name.
fun interface v_2 {
    fun j(view: View, insets: x0_2): x0_2
}
