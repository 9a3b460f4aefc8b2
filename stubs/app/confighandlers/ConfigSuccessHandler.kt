// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): passes a successful result on.
package app.confighandlers

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigSuccessHandler<T>(val kind: Int) : SuccessContinuation<T, T> {
    override fun then(result: T): Task<T> = Tasks.forResult(result)
}
