// Stand-in for ffmpeg-kit (not served): the outcome of one ffmpeg run.
package com.arthenica.ffmpegkit

class FFmpegSession {
    @Volatile
    var returnCode: ReturnCode? = null

    /** ffmpeg's output when the run failed. */
    @Volatile
    var failStackTrace: String? = null
}
