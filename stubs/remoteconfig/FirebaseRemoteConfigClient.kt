// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): answers from its defaults; a fetch fails, as no server is reachable.
package remoteconfig

import android.content.Context
import app.configcore.ConfigCore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfigClient(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val configCore = ConfigCore(context, executor)
    private var defaults = JSONObject()
    private var activated = JSONObject()

    val defaultsHandler = DefaultsHandler()

    inner class DefaultsHandler {
        fun setDefaultsAsync(container: JSONObject): Task<JSONObject> {
            defaults = container
            return Tasks.forResult(container)
        }
    }

    fun activate(fetched: JSONObject): Boolean {
        activated = fetched
        return true
    }

    fun getValue(key: String): String = activated.optString(key, defaults.optString(key, ""))

    fun getBoolean(key: String): Boolean = getValue(key).equals("true", ignoreCase = true)
}
