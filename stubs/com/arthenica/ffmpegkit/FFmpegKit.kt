// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit is no longer served): runs the system ffmpeg (/usr/bin/ffmpeg) with the same arguments.
package com.arthenica.ffmpegkit

import java.io.File
import kotlin.concurrent.thread

object FFmpegKit {
    /**
     * Runs ffmpeg with [arguments] and waits for it to end.
     */
    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession = run(arguments.toList(), null)

    /**
     * Runs [command] (split like a shell line, quotes group words) on a worker thread; each output
     * line goes to [logCallback], the ended session to [completeCallback].
     */
    @JvmStatic
    fun executeAsync(
        command: String,
        completeCallback: FFmpegSessionCompleteCallback,
        logCallback: LogCallback?,
        statisticsCallback: StatisticsCallback?
    ): FFmpegSession {
        // statisticsCallback is never called here, while ffmpeg-kit feeds it progress statistics
        // during the run.
        val session = FFmpegSession()
        thread(name = "ffmpeg") {
            run(parseArguments(command), logCallback, session)
            completeCallback.apply(session)
        }
        return session
    }

    private fun run(arguments: List<String>, logCallback: LogCallback?, session: FFmpegSession = FFmpegSession()): FFmpegSession {
        val output = StringBuilder()
        try {
            val process = ProcessBuilder(listOf("ffmpeg") + arguments)
                .redirectErrorStream(true)
                .redirectInput(File("/dev/null"))
                .start()
            process.inputStream.bufferedReader().forEachLine {
                output.appendLine(it)
                logCallback?.apply(Log(it))
            }
            session.returnCode = ReturnCode(process.waitFor())
        } catch (e: Exception) {
            output.appendLine(e.toString())
            session.returnCode = ReturnCode(ReturnCode.CANCEL)
        }
        // Here the failure text is ffmpeg's output. In ffmpeg-kit, failStackTrace holds the stack
        // trace of a thrown exception, and the output comes from getOutput.
        if (!ReturnCode.isSuccess(session.returnCode)) session.failStackTrace = output.toString()
        return session
    }

    private fun parseArguments(command: String): List<String> {
        val arguments = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inWord = false
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> current.append(c)
                c == '"' || c == '\'' -> { quote = c; inWord = true }
                c.isWhitespace() -> if (inWord) { arguments.add(current.toString()); current.clear(); inWord = false }
                else -> { current.append(c); inWord = true }
            }
        }
        if (inWord) arguments.add(current.toString())
        return arguments
    }
}
