// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): one client per process.
package app.remoteconfig

import com.facebook.appevents.j_2
import remoteconfig.FirebaseRemoteConfigClient

class RemoteConfigRegistrar {
    private val client by lazy { FirebaseRemoteConfigClient(j_2.U()) }

    fun getInstance(): FirebaseRemoteConfigClient = client
}
