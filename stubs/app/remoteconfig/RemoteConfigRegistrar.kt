// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): one client per process.
package app.remoteconfig

import com.facebook.appevents.AppUtils
import remoteconfig.FirebaseRemoteConfigClient

class RemoteConfigRegistrar {
    private val client by lazy { FirebaseRemoteConfigClient(AppUtils.appContext()) }

    fun getInstance(): FirebaseRemoteConfigClient = client
}
