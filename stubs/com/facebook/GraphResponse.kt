// Stand-in for the Facebook SDK (its internals are not served): the answer to a Graph API request.
package com.facebook

import org.json.JSONObject

/** c holds the error, if any; jsonObject the body. */
class GraphResponse(@JvmField val c: Any?, @JvmField val jsonObject: JSONObject?)
