package app.language.ui

/**
 * Where the language screen was opened from.
 */
enum class LanguageOption { Splash, InApp }
