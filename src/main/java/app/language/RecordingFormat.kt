/*
 * Bundles each format's file extension, MIME type and the MediaRecorder output-format and encoder
 * constants that are used together.
 */
package app.language

import android.media.MediaRecorder

/**
 * The formats a recording can be saved in (Settings → Recording format). The stored setting
 * "recording_format" is the ordinal, so the order of the entries is fixed.
 */
enum class RecordingFormat(
    val label: String,
    val audioExtension: String,
    val audioMimeType: String,
    val outputFormat: Int,
    val audioEncoder: Int
) {
    M4A("M4A", "m4a", "audio/mp4", MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC),
    AAC("AAC", "aac", "audio/aac", MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC),
    /**
     * All three use the AAC encoder; only the container differs, so the extension and MIME type
     * follow the output format.
     */
    THREE_GPP("3GP", "3gp", "audio/3gpp", MediaRecorder.OutputFormat.THREE_GPP, MediaRecorder.AudioEncoder.AAC)
}
