/*
 * Implements CrashReport with mutable fields. fileName and createdAt read filename and timestamp.
 */
package app.sessions

import crash.CrashReport
import org.json.JSONObject

// A stored error report: its file, when it happened and the message.
class SessionEvent : CrashReport {
    @JvmField
    var filename: String? = null
    override var timestamp: Long? = null
    @JvmField
    var errorMessage: String? = null

    override val fileName: String? get() = filename
    val createdAt: Long? get() = timestamp

    /**
     * JSONObject.put drops a key whose value is null, so an event with no message or timestamp
     * prints {}.
     */
    override fun toString(): String =
        JSONObject().put("error_message", errorMessage).put("timestamp", timestamp).toString()
}
