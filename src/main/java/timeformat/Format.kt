package timeformat

/** This duration in milliseconds as "mm:ss" (hours in front when there are any), with hundredths when withMillis. */
fun Long.format(withMillis: Boolean): String = TimeFormatter.formatDuration(this, withMillis)
