/*
 * Reads the from_what extra as a LanguageOption; the result is null when the extra is missing or
 * of another type.
 */
package compat

import android.content.Intent
import androidx.core.content.IntentCompat
import app.language.ui.LanguageOption

/**
 * Reads where the language screen was opened from ("from_what") with the typed Android 13 call.
 */
object LanguageIntentHelper {
    @JvmStatic
    fun readSerializableExtra(intent: Intent): LanguageOption? =
        IntentCompat.getSerializableExtra(intent, "from_what", LanguageOption::class.java)
}
