package S8

import android.view.View
import android.view.ViewGroup
import app.view.CollectionIterator

// Walks the views of the given children and all their descendants, each parent before its children.
class p_2(root: Iterator<*>) : Iterator<View> {
    private val stack = ArrayList<Iterator<*>>()
    private var current: Iterator<*> = root

    override fun hasNext(): Boolean {
        while (!current.hasNext() && stack.isNotEmpty()) current = stack.removeAt(stack.size - 1)
        return current.hasNext()
    }

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        val view = current.next() as View
        if (view is ViewGroup && view.childCount > 0) {
            stack.add(current)
            current = CollectionIterator(view, 0)
        }
        return view
    }
}
