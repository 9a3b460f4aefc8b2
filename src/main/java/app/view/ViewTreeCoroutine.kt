package app.view

import android.view.View
import android.view.ViewGroup

suspend fun SequenceScope<View>.yieldViewTree(view: View) {
    view.apply {

        // Parent is yielded before its children, giving pre-order.
        yield(this)

        // Only a ViewGroup has children to descend into.
        if(this !is ViewGroup)
            return@apply

        yieldAll(S8.p_2(CollectionIterator(this, 0)))
    }
}
