/*
 * Media-list state for a failed load, holding the error text.
 */
package app.media.list

data class ErrorState(val message: String) : MediaListState() {
    override fun toString(): String = "Error(message=$message)"
}
