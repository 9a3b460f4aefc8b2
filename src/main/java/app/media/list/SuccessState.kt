/*
 * Media-list state for a loaded list, holding the merged media.
 */
package app.media.list

data class SuccessState(val audios: List<*>) : MediaListState() {
    override fun toString(): String = "Success(audios=$audios)"
}
