/*
 * Placeholder callbacks for places where a FileItem handler is required but no action is wanted.
 */
package app.recordings.ui

import app.language.FileItem

/**
 * invoke does nothing, and the three shared instances differ only in kind.
 */
class NoOpClickHandler(val kind: Int) : (FileItem) -> Unit {

    override fun invoke(item: FileItem) { /* no-op */
    }

    companion object {
        val NO_RENAME = NoOpClickHandler(0)
        val NO_DELETE = NoOpClickHandler(1)
        val NO_SHARE  = NoOpClickHandler(2)
    }
}
