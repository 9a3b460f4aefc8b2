/*
 * Holds one stored audio recording; the serializer treats state, lastTimeModified, isSample,
 * effect and isDeleted as optional, with these same defaults.
 */
package app.voicerecorder.entities

import app.language.AudioEffect
import kotlinx.serialization.Serializable

@Serializable(with = AudioEntitySerializer::class)
data class AudioEntity(
    val id: Long,
    val name: String,
    val path: String,
    val state: Int = 2,
    val dateAdded: Long,
    val duration: Long,
    val lastTimeModified: Long = 0L,
    val isSample: Boolean = false,
    val effect: AudioEffect? = null,
    val isDeleted: Boolean = false
) {
    companion object {}
}
