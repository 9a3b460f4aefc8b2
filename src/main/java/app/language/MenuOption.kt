/*
 * Each entry pairs a title string resource with two row-layout flags; the declaration order is
 * what the settings screen lists, so a new row goes in at its position.
 */
package app.language

import androidx.annotation.StringRes
import com.seltavia.voicerecorder.R

/**
 * The rows of the settings screen, in display order: a row's position is the entry's ordinal.
 * hasValue shows the value text (format, language, version); hasDetail shows the arrow.
 */
enum class MenuOption(@StringRes val title: Int, val hasValue: Boolean, val hasDetail: Boolean) {
    Format(R.string.menu_recording_format, true, true),
    Language(R.string.menu_language, true, true),
    ShareApp(R.string.menu_share_app, false, true),
    Privacy(R.string.menu_privacy_policy, false, true),
    Feedback(R.string.menu_feedback, false, true),
    /**
     * About is the only row that shows a value without the detail arrow.
     */
    About(R.string.menu_version, true, false)
}
