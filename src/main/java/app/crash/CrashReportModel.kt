package app.crash

import org.json.JSONObject

// A crash report as its JSON object.
class CrashReportModel(@JvmField val json: JSONObject)
