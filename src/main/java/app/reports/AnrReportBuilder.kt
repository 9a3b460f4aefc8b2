/*
 * Keeps three report helpers together: one applies a stored language to the default locale, and
 * the other two read an InstrumentReport from a file or build a new ANR one.
 */
package app.reports

import android.app.Activity
import android.content.Context
import crash.InstrumentReport
import java.io.File
import java.util.Locale

object AnrReportBuilder {
    /**
     * Makes the stored "keyLang" language the default locale; true when that changed it.
     */
    fun updateLocale(activity: Activity): Boolean {
        // The preferences file is named after the package; a missing "keyLang" returns false right
        // away.
        val language = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .getString("keyLang", null) ?: return false
        if (Locale.getDefault().language == Locale(language).language) return false
        // The current country is kept: a default of en_US with "fr" stored becomes fr_US, and "en"
        // stored makes no change.
        Locale.setDefault(Locale(language, Locale.getDefault().country))
        return true
    }

    /** The ANR or crash-shield report kept in the file. */
    fun readReport(file: File): InstrumentReport =
        InstrumentReport.read(file.name.substringBefore("_log_"), util.ReportUtil.readJson(file.name))

    /** A new ANR report of the message and main-thread stack, made now. */
    fun create(message: String?, stack: String): InstrumentReport =
        InstrumentReport("anr", message, stack, System.currentTimeMillis() / 1000)
}
