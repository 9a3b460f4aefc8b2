/*
 * Deletes locally stored crash report files once a Graph API response confirms the upload. Files
 * are deleted only when response.c is null and the JSON body has "success" set to true. Mode 0 is
 * gated by CrashGuard under the ReportUploader key and hands unexpected throwables to it. Any
 * other mode only swallows JSONException, so other throwables reach the caller.
 */
package app.diagnostics

import crash.CrashReport
import guard.CrashGuard
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import util.ReportUtil

class ReportCallback(
    @JvmField val validReports: List<CrashReport>,
    @JvmField val mode: Int
) : GraphRequest.Callback {
    /**
     * Wraps a single report in a one-element list so both modes iterate validReports the same way.
     */
    constructor(report: CrashReport, mode: Int) : this(listOf(report), mode)

    override fun onCompleted(response: GraphResponse) {
        when (mode) {
            0 -> {
                if (CrashGuard.isBlocked(ReportUploader::class.java))
                    return
                try {
                    try {
                        // When response.c is non-null, the elvis operator stops there and nothing
                        // is deleted; a null jsonObject also skips deletion.
                        response.c ?: response.jsonObject?.let {
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. That lands in the empty catch, and the files stay on disk.
                            if (it.getBoolean("success")) {
                                for (report in validReports) {
                                    ReportUtil.deleteReport(report.fileName)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ReportUploader::class.java, e)
                }
            }
            else -> {
                try {
                    response.c ?: response.jsonObject?.let {
                        if (it.getBoolean("success")) {
                            for (report in validReports) {
                                ReportUtil.deleteReport(report.fileName)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
