// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): fetch settings; the fetch fails, as no server is reachable.
package app.configcore

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executor

class ConfigCore(context: Context, val executor: Executor) {
    val storage = Storage(context)
    val customHeaders: Map<String, String> = emptyMap()
    val fetchHandler = FetchHandler()

    class Storage(context: Context) {
        val preferences = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)
    }

    class FetchHandler {
        fun fetchTask(): Task<JSONObject> = Tasks.forException(IOException("Remote Config server not reachable"))
    }

    companion object {
        const val defaultFetchInterval = 12 * 60 * 60L
    }
}
