// Stand-in for ffmpeg-kit (not served): the exit status of an ffmpeg run.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {
    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS
    }
}
