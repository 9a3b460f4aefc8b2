/*
 * Filters a directory listing by file-name prefix and the .json suffix.
 */
package app.instrument

import java.io.File
import java.io.FilenameFilter

// Picks the stored report files of one kind by name: 1 crash, 2 crash shield, 3 thread check, 4 ANR, 5 error.
class ReportFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith(
        when (kind) {
            1 -> "crash_log_"
            2 -> "shield_log_"
            3 -> "thread_check_log_"
            4 -> "anr_log_"
            else -> "error_log_"
        }
    ) && name.endsWith(".json")
}
