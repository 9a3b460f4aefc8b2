/*
 * Keeps an end icon in step with a text field, and lets a tab view select its tab on click.
 */
package input

import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout

// A text field's end icon that clears the text; the icon shows only while there is text.
class ClearTextDelegate(var editText: EditText?, val endIcon: View) {
    fun refreshIconState() {
        // A null field counts as empty.
        endIcon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

// The view of one tab in a tab bar; a click selects its tab.
class TabView(var tab: TabLayout.Tab?) {
    fun handleClick() {
        // A null tab makes the click do nothing.
        tab?.select()
    }
}
