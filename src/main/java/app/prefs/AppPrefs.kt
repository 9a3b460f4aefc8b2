package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.j_2

object AppPrefs {

    val preferences: SharedPreferences =
        j_2.U().getSharedPreferences("app_name", Context.MODE_PRIVATE)

    @JvmStatic
    fun isFirstOpen(): Boolean {
        // True until the key is written.
        return preferences.getBoolean("PREF_IS_FIRST_OPEN", true)
    }

    fun getFirstOpenTime() : Long {
        val currentTime = System.currentTimeMillis()
        // Until a time is stored, each call returns the current time, so unsaved reads differ.
        return preferences.getLong("PREF_FIRST_OPEN_TIME", currentTime)
    }

    fun getVideoPermissionDeniedTimes() : Int{
        // Zero until a count is stored.
        return preferences.getInt("PREF_VIDEO_PERMISSION_DENIED_TIMES",  0)
    }

    @JvmStatic
    fun setFirstOpenTime(time: Long){
        preferences.edit().putLong("PREF_FIRST_OPEN_TIME", time).apply()
    }

    fun setVideoPermissionDeniedTimes(times: Int){
        preferences.edit().putInt("PREF_VIDEO_PERMISSION_DENIED_TIMES", times).apply()
    }


}
