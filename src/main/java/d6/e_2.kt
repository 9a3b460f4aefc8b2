package d6

import org.json.JSONObject

// An event to be sent, as its JSON fields.
class e_2(@JvmField val fields: JSONObject)
