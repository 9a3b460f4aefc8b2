// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): builds the defaults container.
package app.configcore

import org.json.JSONObject

class ConfigBuilder private constructor() {
    var defaults = JSONObject()

    fun build(): JSONObject = JSONObject(defaults.toString())

    companion object {
        fun newBuilder() = ConfigBuilder()
    }
}
