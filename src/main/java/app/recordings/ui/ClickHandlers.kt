package app.recordings.ui

import app.language.FileItem

/**
 * invoke does nothing, and the three shared instances differ only in kind.
 */
class ClickHandlers(val kind: Int) : (FileItem) -> Unit {

    override fun invoke(item: FileItem) { /* no-op */
    }

    companion object {
        val FIRST_HANDLER  = ClickHandlers(0)
        val SECOND_HANDLER = ClickHandlers(1)
        val THIRD_HANDLER  = ClickHandlers(2)
    }
}
