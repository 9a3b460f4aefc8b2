// Stand-in for the Firebase Remote Config client (firebase-config is not served by Maven Central): answers from its defaults, fetches nothing.
package remoteconfig

class FirebaseRemoteConfigClient(private val defaults: Map<String, String> = emptyMap()) {
    fun getValue(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getValue(key).equals("true", ignoreCase = true)
}
