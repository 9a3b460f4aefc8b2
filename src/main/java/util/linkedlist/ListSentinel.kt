/*
 * A single shared marker object, compared by identity, that marks a node's next link once the list
 * is closed.
 */
package util.linkedlist

// Marker stored in a node's next link once the list is closed.
object ListSentinel {
    @JvmField
    val REMOVED: Any = Any()
}
