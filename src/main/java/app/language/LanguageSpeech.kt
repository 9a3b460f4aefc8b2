/*
 * A language choice with display name, icon resource, selection flag and locale string.
 */
package app.language

data class LanguageSpeech(val name: String, val iconRes: Int, val isSelected: Boolean = false, val locale:String)
