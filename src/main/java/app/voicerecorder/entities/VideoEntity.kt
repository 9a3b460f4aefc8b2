/*
 * Holds one stored video; its serializer requires the first six fields and treats isFavorite,
 * effect, state and isDeleted as optional, with these defaults.
 */
package app.voicerecorder.entities

import app.language.AudioEffect
import kotlinx.serialization.Serializable

@Serializable(with = VideoEntitySerializer::class)
data class VideoEntity(
    val id: Long,
    val name: String,
    val path: String,
    val bytes: Long,
    val duration: Long,
    val dateAdded: Long,
    val isFavorite: Boolean = false,
    val effect: AudioEffect? = null,
    val state: Int = 2,
    val isDeleted: Boolean = false
) {
    companion object {}
}
