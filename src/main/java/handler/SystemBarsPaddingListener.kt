/*
 * An insets listener that replaces a view's padding with the system bar sizes.
 */
package handler

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the content by the system bars, since the screen draws edge to edge. [kind] only tells
 * the call sites apart; LanguageActivity passes 4.
 */
class SystemBarsPaddingListener(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This sets the padding rather than adding to it, so padding from the layout is
        // overwritten; the insets are returned unchanged so they pass on.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
