/*
 * Stores the chosen speech language as its locale string and finds it again among the available
 * speech languages.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.language.LanguageSpeech
import com.facebook.appevents.SpeechAndPlayerUtils
import com.facebook.appevents.AppUtils

object LanguagePrefs {

    val preferences: SharedPreferences =
        AppUtils.appContext().getSharedPreferences("LANGUAGE_CONFIG_NAME", Context.MODE_PRIVATE)

    fun getLanguage() : LanguageSpeech {
        val locale = preferences.getString("KEY_LANGUAGE", "en_US") as String
        // first throws NoSuchElementException when no language's locale equals the stored string,
        // including the en_US default.
        val language = SpeechAndPlayerUtils.speechLanguages().first { it.locale == locale }

        return language
    }

    fun setLanguage(language: LanguageSpeech) {
        // Stores the locale, which is what getLanguage matches.
        preferences.edit().putString("KEY_LANGUAGE", language.locale).apply()
    }

}
