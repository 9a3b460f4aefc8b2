/*
 * Stores reports as JSON files and reads them back. read rebuilds an InstrumentReport from parsed
 * JSON, turning absent fields into nulls.
 */
package crash

import org.json.JSONObject
import util.ReportUtil

// A stored report: the file it is kept in and when it was made.
interface CrashReport {
    val fileName: String?
    val timestamp: Long?
}

/** An ANR or crash-shield report: what happened, its stack, and when; kept as JSON in the report folder. */
class InstrumentReport(
    @JvmField val type: String,
    @JvmField val message: String?,
    @JvmField val stack: String?,
    override val timestamp: Long?
) : CrashReport {
    /**
     * For example, type anr and timestamp 42 give anr_log_42.json.
     */
    override val fileName: String get() = "${type}_log_$timestamp.json"

    fun isValid(): Boolean = stack != null && timestamp != null

    /** Writes the report to its file when it is valid. */
    fun save() {
        // Only reports with both a stack and a timestamp are written, so a saved file name never
        // contains null.
        if (isValid()) ReportUtil.write(fileName, toString())
    }

    override fun toString(): String =
        JSONObject().put("type", type).put("reason", message).put("callstack", stack).put("timestamp", timestamp).toString()

    /**
     * optLong gives 0 for a missing key, so has() keeps a missing timestamp null rather than 0.
     */
    companion object {
        /** Reads a report file; a missing or broken file gives an invalid report. */
        @JvmStatic
        fun read(type: String, json: JSONObject?): InstrumentReport = InstrumentReport(
            type,
            json?.optString("reason", null),
            json?.optString("callstack", null),
            json?.optLong("timestamp")?.takeIf { json.has("timestamp") }
        )
    }
}
