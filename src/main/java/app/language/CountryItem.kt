package app.language

import androidx.annotation.DrawableRes

/**
 * A row of the app-language list: flag, name shown and the language code stored as "keyLang".
 */
data class CountryItem(@DrawableRes val flag: Int, val name: String, val languageCode: String)
