/*
 * Sorts a mutable list in place and stably with Kotlin's sortWith, and is callable as a static
 * from Java.
 */
package app.util

// Sorts a list in place.
object ListSorter {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
