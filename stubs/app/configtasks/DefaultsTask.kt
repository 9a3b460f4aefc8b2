// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): stores the settings.
package app.configtasks

import app.configsettings.LongRef
import remoteconfig.FirebaseRemoteConfigClient
import java.util.concurrent.Callable

class DefaultsTask(val kind: Int, val client: FirebaseRemoteConfigClient, val settings: LongRef) : Callable<Unit> {
    override fun call() {
        client.configCore.storage.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.value).apply()
    }
}
