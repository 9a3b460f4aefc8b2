/*
 * Gives each row pixel offsets through getItemOffsets. includeEdge is a mutable flag that is read
 * on every call.
 */
package app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the rows of a vertical list; with includeEdge also above the first row and at
 * both sides.
 */
class SpacingItemDecoration(private val space: Int, private val edgeRows: Int) : RecyclerView.ItemDecoration() {
    var includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position gives NO_POSITION, which is -1 and so below any
        // non-negative edgeRows.
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = space
        if (includeEdge) {
            outRect.left = space
            outRect.right = space
            // For example, edgeRows 2 gives top space to positions 0 and 1 only.
            if (position < edgeRows) outRect.top = space
        }
    }
}
