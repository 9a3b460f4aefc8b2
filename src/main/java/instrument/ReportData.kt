/*
 * Parses the text of a JSON report for its type, payload and a timestamp in seconds.
 */
package instrument

import org.json.JSONObject

// A report handed over as JSON text: its type, its payload and the file it is kept in.
class ReportData(raw: String?) {
    /**
     * Null text becomes an empty object; malformed text throws JSONException here.
     */
    private val json = JSONObject(raw ?: "{}")
    @JvmField
    val type: String? = json.optString("type", null)
    @JvmField
    val payload: String? = json.optString("payload", null)
    /**
     * A missing timestamp falls back to the current time in seconds, so 5000 ms gives 5; this
     * value is not written into json.
     */
    @JvmField
    val timestamp: Long = json.optLong("timestamp", System.currentTimeMillis() / 1000)

    val fileName: String get() = "error_log_$timestamp.json"

    override fun toString(): String = json.toString()
}
