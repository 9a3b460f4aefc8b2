/*
 * Answers codec and format questions by comparing mime types alone.
 */
package codec

import media.FormatInfo

// A decoder: its mime type and whether it supports a format.
class CodecInfo(@JvmField val mimeType: String, private val supportedMimeTypes: Set<String>) {
    /**
     * Only an exact mime match in the set counts. For example, audio/eac3-joc fails against a set
     * holding just audio/eac3, and alternativeMimeType supplies that second name.
     */
    fun isSupported(format: FormatInfo, checkPerformance: Boolean): Boolean = format.mimeType in supportedMimeTypes
}

/** Codec lookups. */
object CodecUtil {
    /** The other mime type some decoders list the format under, or null. */
    @JvmStatic
    fun alternativeMimeType(format: FormatInfo): String? = when (format.mimeType) {
        "video/dolby-vision" -> "video/hevc"
        "audio/eac3-joc" -> "audio/eac3"
        else -> null
    }
}

/** Scores a candidate. */
interface ScoreProvider {
    fun matches(o: Any?): Int
}
