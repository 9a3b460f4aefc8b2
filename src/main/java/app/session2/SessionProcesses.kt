/*
 * Queries ActivityManager for running processes, keeps those whose uid equals this app's, and maps
 * each to ProcessDetails. A process whose name equals applicationInfo.processName is marked as the
 * default one.
 */
package app.session2

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

/** Lists the running processes of this app's uid and holds the session id preference key. */
object SessionProcesses {
  fun getSameUidProcesses(context: Context): List<ProcessDetails> {
    val currentUid = context.applicationInfo.uid
    val defaultProcessName = context.applicationInfo.processName

    // The safe cast gives null if the service is not an ActivityManager; that case, and a null
    // process list, both end in an empty list.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    return activityManager?.runningAppProcesses?.filter { it.uid == currentUid }?.map { process ->
      ProcessDetails(
        processName = process.processName,
        pid = process.pid,
        importance = process.importance,
        isDefaultProcess = process.processName == defaultProcessName,
      )
    }.orEmpty()
  }

  /**
   * Key for a String entry in a Preferences DataStore.
   */
  val SESSION_ID_KEY = stringPreferencesKey("session_id")
}
