/*
 * Yields a view, then all of its descendants if it is a ViewGroup.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

suspend fun SequenceScope<View>.yieldViewTree(view: View) {
    view.apply {

        yield(this)

        if(this !is ViewGroup)
            return@apply

        yieldAll(descendants)
    }
}
