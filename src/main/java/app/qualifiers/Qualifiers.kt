package app.qualifiers

// Qualifiers telling the app's executors apart.
annotation class BackgroundQualifier
annotation class LightweightQualifier
annotation class BlockingQualifier
annotation class UiQualifier
