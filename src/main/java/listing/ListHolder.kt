/*
 * ListHolder keeps the items last shown, empty at first; ItemsState wraps a list.
 */
package listing

// A list kept for the screen, and the state that shows it.

/** The items last shown. */
class ListHolder {
    var items: List<Any?> = emptyList()
}

/** The list to show. */
data class ItemsState(val items: List<Any?>)
