package d6

import org.json.JSONObject

// An event to be sent, as its JSON fields.
class JsonEvent(@JvmField val fields: JSONObject)
