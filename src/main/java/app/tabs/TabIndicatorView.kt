/*
 * Grows a horizontal row of square dots, one per addIndicator call, inserted at the given index.
 */
package app.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots, one per tab.
 */
class TabIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun addIndicator(position: Int) {
        // 8 dp in pixels: at density 2.0 a dot is 16 px, with 8 px of margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        // Every dot gets the same fixed colour, and position must lie between 0 and childCount.
        addView(View(context).apply { setBackgroundColor(0xFF117AF7.toInt()) }, position, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
    }
}
