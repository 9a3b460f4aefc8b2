/*
 * Formats a duration in milliseconds as minutes and seconds. The hour field is added, without
 * padding, only once the total reaches an hour.
 */
package timeformat

import java.util.Locale

/**
 * Durations as "mm:ss", with hours in front when there are any.
 */
object TimeFormatter {
    /**
     * withMillis adds the hundredths: 83_450 ms gives "01:23.45".
     */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(ms: Long, withMillis: Boolean = false): String {
        // Whole seconds; the leftover milliseconds are used only for the hundredths. For example,
        // 3_725_000 ms gives 3725 s, that is 1 h, 2 min and 5 s, so "1:02:05".
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        val text = if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Under an hour both fields are zero-padded, so 65_000 ms gives "01:05".
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
        // Hundredths are truncated, not rounded: 999 ms adds ".99".
        return if (withMillis) String.format(Locale.US, "%s.%02d", text, ms % 1000 / 10) else text
    }
}
