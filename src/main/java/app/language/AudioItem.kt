/*
 * Audio file record that implements FileItem and Parcelable, so instances can pass between Android
 * components.
 */
package app.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioItem(
    override val id: Long,
    override val name: String,
    override val path: String,
    val thumbnail: Int?,
    override val state: Int,
    override val dateAdded: Long,
    override val duration: Long,
    val dateModified: Long = 0,
    val isSample: Boolean = false,
    override val effect: AudioEffect? = null,
    val isDeleted: Boolean = false
) : Parcelable , FileItem {
    /**
     * Prints every constructor property under the label Audio rather than the class name, so any
     * new field must be added here by hand.
     */
    override fun toString(): String =
        "Audio(id=$id, name=$name, path=$path, thumbnail=$thumbnail, state=$state, dateAdded=$dateAdded, " +
            "duration=$duration, dateModified=$dateModified, isSample=$isSample, effect=$effect, isDeleted=$isDeleted)"
}
