/*
 * Gives a RecyclerView a vertical linear layout, the adapter, and bottom padding in pixels
 * converted from a dp value.
 */
package app.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list set-up shared by the recordings lists.
 */
object RecyclerViewSetup {
    /**
     * A vertical list with the adapter; spacingDp is left free below the last row.
     */
    @JvmStatic
    fun setup(recyclerView: RecyclerView, context: Context, adapter: RecyclerView.Adapter<*>, spacingDp: Int) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Lets rows scroll through the bottom padding instead of being clipped at it, so the last
        // row can rise above the gap.
        recyclerView.clipToPadding = false
        // Converts dp to px and truncates the result: 10 dp at density 2.625 gives 26 px.
        val bottom = (spacingDp * context.resources.displayMetrics.density).toInt()
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
    }
}
