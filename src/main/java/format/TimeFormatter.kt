package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Times shown on the result screens.
object TimeFormatter {
    /** A duration in milliseconds as "mm:ss" (hours in front when there are any). */
    @JvmStatic
    fun formatTime(ms: Long, withMillis: Boolean): String = timeformat.TimeFormatter.formatDuration(ms, withMillis)

    /** A moment in milliseconds as its date and time. */
    @JvmStatic
    fun formatDateTime(ms: Long): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(ms))
}
