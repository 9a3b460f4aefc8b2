/*
 * Maps list mode keys to enum constants and back.
 */
package app.voicerecorder.mode

/**
 * What the video list shows: the device's videos to pick one for a voice effect, or the videos the
 * app saved. value is the key passed in "ARG_VIDEO_MODE".
 */
enum class ListMode(val value: String) {
    ModeSelectFile("mode_select_file"),
    ModeBrowseFile("mode_browse_file");

    /**
     * fromValue scans entries in declaration order. For example, "mode_browse_file" gives
     * ModeBrowseFile, while a misspelt key falls back to the default.
     */
    companion object {
        /** An unknown key gives ModeSelectFile. */
        @JvmStatic
        fun fromValue(value: String): ListMode = entries.firstOrNull { it.value == value } ?: ModeSelectFile
    }
}
