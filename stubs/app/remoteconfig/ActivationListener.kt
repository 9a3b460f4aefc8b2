// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): activates fetched values.
package app.remoteconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import remoteconfig.FirebaseRemoteConfigClient

class ActivationListener(val client: FirebaseRemoteConfigClient) : SuccessContinuation<JSONObject, Boolean> {
    override fun then(fetched: JSONObject): Task<Boolean> = Tasks.forResult(client.activate(fetched))
}
