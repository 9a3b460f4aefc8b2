// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): the component registry.
package app.registry

import app.remoteconfig.RemoteConfigRegistrar

class AppRegistry private constructor() {
    private val components = mapOf<Class<*>, Any>(RemoteConfigRegistrar::class.java to RemoteConfigRegistrar())

    fun get(type: Class<*>): Any? = components[type]

    companion object {
        private val instance = AppRegistry()

        fun getInstance() = instance
    }
}
