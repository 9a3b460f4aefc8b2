/*
 * Handles a tap on one row-menu entry: it closes the popup first, then calls the adapter's rename
 * (kind 0), delete (1) or share (any other kind) callback with the item.
 */
package app.recordings.ui

import android.view.View
import android.widget.PopupWindow
import app.language.FileItem

class PopupActionHandler(
    val window: PopupWindow,
    val adapter: RecordingAdapter,
    val item: FileItem,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? = when (kind) {
        0 -> {
            view as View
            window.dismiss()
            adapter.onRenameClicked(item)
        }

        1 -> {
            view as View
            window.dismiss()
            adapter.onDeleteClicked(item)
        }

        else -> {
            view as View
            window.dismiss()
            adapter.onShareClicked(item)
        }
    }
}
