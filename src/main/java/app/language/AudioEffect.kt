/*
 * Audio effect settings that can travel as a Parcelable and be encoded with kotlinx.serialization.
 */
package app.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps already encoded data decodable even if this class is renamed or
 * moved.
 */
@Parcelize
@Serializable
@SerialName("com.seltavia.voicerecorder.data.model.AudioEffect")
data class AudioEffect(
    val id: Int,
    val icon: String,
    val isLocked: Boolean = false,
    val speed: Float = 1f,
    val title: Map<String, String>
) : Parcelable
