/*
 * Maps what the select-file screen is for to the string key stored in intents and fragment
 * arguments, and to the screen's title resource.
 */
package modes

import androidx.annotation.StringRes
import com.seltavia.voicerecorder.R

/**
 * What the select-file screen is opened for: picking a recording for a voice effect, or the user's
 * own recordings. value is the key passed in "extra_mode" and "ARG_MODE".
 */
enum class ListMode(val value: String, @StringRes val title: Int) {
    ModeSelectFile("mode_select_file", R.string.select_file),
    ModeMyRecordings("mode_my_recordings", R.string.my_recordings);

    /**
     * Lookup scans entries in turn, so fromValue("mode_my_recordings") gives ModeMyRecordings and
     * any other string falls back.
     */
    companion object {
        /** An unknown key gives ModeSelectFile. */
        @JvmStatic
        fun fromValue(value: String): ListMode = entries.firstOrNull { it.value == value } ?: ModeSelectFile
    }
}
