package app.voicerecorder.entities

import app.language.AudioEffect

/**
 * Defaults must match the ones AudioEntitySerializer assumes for absent fields.
 */
@f9.f_2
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
