/*
 * Passes report writes on to util.ReportUtil.write, with the name and content unchanged.
 */
package analytics

// Writes report files.
object ReportStore {
    @JvmStatic
    fun write(name: String?, content: String) = util.ReportUtil.write(name, content)
}
