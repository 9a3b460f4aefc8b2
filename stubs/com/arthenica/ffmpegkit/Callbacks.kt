// Stand-in for ffmpeg-kit (not served): the callbacks of an asynchronous run.
package com.arthenica.ffmpegkit

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

fun interface LogCallback {
    fun apply(log: Log)
}

/** No statistics are reported by the stand-in. */
fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

class Log(val message: String)

/**
 * Empty here, while ffmpeg-kit's carries progress figures.
 */
class Statistics
