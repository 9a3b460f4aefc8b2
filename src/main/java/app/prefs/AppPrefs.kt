/*
 * Keeps app-wide settings in one private SharedPreferences file. Every getter returns a default
 * when its key is missing: the first-open flag, first-open time, denied video-permission count and
 * chosen recording format.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.language.RecordingFormat
import com.facebook.appevents.AppUtils

object AppPrefs {

    val preferences: SharedPreferences =
        AppUtils.appContext().getSharedPreferences("app_name", Context.MODE_PRIVATE)

    @JvmStatic
    fun isFirstOpen(): Boolean {
        // Returns true until the key holds false.
        return preferences.getBoolean("PREF_IS_FIRST_OPEN", true)
    }

    fun getFirstOpenTime() : Long {
        val currentTime = System.currentTimeMillis()
        // Until setFirstOpenTime stores a value, the default is the time of each call, so repeated
        // calls return different values.
        return preferences.getLong("PREF_FIRST_OPEN_TIME", currentTime)
    }

    var videoPermissionDeniedTimes: Int
        get() = preferences.getInt("PREF_VIDEO_PERMISSION_DENIED_TIMES",  0)
        set(times) {
            // apply updates memory at once and writes to disk in the background.
            preferences.edit().putInt("PREF_VIDEO_PERMISSION_DENIED_TIMES", times).apply()
        }

    @JvmStatic
    fun setFirstOpenTime(time: Long){
        preferences.edit().putLong("PREF_FIRST_OPEN_TIME", time).apply()
    }

    /**
     * The recording format chosen in Settings ("recording_format", its ordinal); the first one
     * until a choice is stored.
     */
    @JvmStatic
    fun current(): RecordingFormat =
        RecordingFormat.entries.getOrElse(preferences.getInt("recording_format", 0)) { RecordingFormat.entries[0] }


}
