package app.language.ui

/**
 * The screen that listens to the language list (LanguageActivity).
 */
interface LanguageSelectListener
