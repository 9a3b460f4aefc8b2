package app.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video in the media store; effect is set on videos the app saved with a voice effect.
 */
@Parcelize
data class VideoItem(
    override val id: Long,
    override val name: String,
    override val path: String,
    val bytes: Long = 0,
    override val duration: Long,
    override val dateAdded: Long,
    val dateModified: Long = 0,
    override val state: Int = 2,
    override val effect: AudioEffect? = null,
    val isSample: Boolean = false
) : Parcelable, FileItem
