// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): hands on the fetch result.
package app.configcore

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import org.json.JSONObject

class ConfigFetchCallable(val core: ConfigCore, val minimumFetchInterval: Long, val headers: Map<String, String>) :
    Continuation<JSONObject, Task<JSONObject>> {
    override fun then(task: Task<JSONObject>): Task<JSONObject> = task
}
