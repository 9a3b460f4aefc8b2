package analytics

// Writes report files.
object ReportStore {
    @JvmStatic
    fun write(name: String?, content: String) = util.AudioUtil.write(name, content)
}
