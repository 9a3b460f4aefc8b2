package app.reports

import android.app.Activity
import android.content.Context
import java.util.Locale

object AnrReportBuilder {
    /**
     * Makes the stored "keyLang" language the default locale; true when that changed it.
     */
    fun updateLocale(activity: Activity): Boolean {
        val language = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .getString("keyLang", null) ?: return false
        if (Locale.getDefault().language == Locale(language).language) return false
        Locale.setDefault(Locale(language, Locale.getDefault().country))
        return true
    }
}
