/*
 * Builds a GraphRequest with the POST method fixed. JvmStatic lets Java call it on the class.
 */
package app.share

import com.facebook.E_2
import com.facebook.GraphRequest
import org.json.JSONObject

// Builds report requests.
object AudioShareHelper {
    @JvmStatic
    fun createPostRequest(accessToken: Any?, graphPath: String, parameters: JSONObject, callback: GraphRequest.Callback?): GraphRequest =
        GraphRequest(accessToken, graphPath, parameters, E_2.POST, callback)
}
