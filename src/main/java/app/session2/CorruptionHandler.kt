package app.session2

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import com.google.android.gms.common.util.ProcessUtils
import androidx.datastore.preferences.core.MutablePreferences
import prefs.newPreferences
import androidx.datastore.core.CorruptionException

/** Logs [e] and replaces the corrupted data with fresh [MutablePreferences]. */
internal object CorruptionHandler : (CorruptionException) -> MutablePreferences {
  override fun invoke(e: CorruptionException): MutablePreferences {
    val processName =
      when {
        // myProcessName needs API 33 and Application.getProcessName needs API 28, so older
        // releases use ProcessUtils.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        // An empty name is logged when no process name can be found.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> ProcessUtils.getMyProcessName() ?: ""
        // Application.getProcessName() may return null; fall back to ProcessUtils then.
        else -> Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: ""
      }
    Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in $processName.", e)
    // newPreferences(true) replaces the corrupted data, so the read goes on instead of failing.
    return newPreferences(true)
  }
}
