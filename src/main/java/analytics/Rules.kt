/*
 * Holds an on-device rule model's float tables, a slave model's spec, and the folder where model
 * files are kept.
 */
package analytics

import com.facebook.appevents.AppUtils
import java.io.File

// An on-device rule model: its float tables by name.
class RuleSet(@JvmField val tables: Map<String, FloatTable>) {
    companion object {
        /** Old table names and the names they are read under. */
        @JvmField
        val keyMapping: Map<String, String> = emptyMap()
    }
}

/** A table of floats with its dimensions. */
class FloatTable(@JvmField val dims: IntArray) {
    /**
     * values has one slot per element, the product of dims: dims [2,3,4] gives 24 floats, and
     * empty dims gives 1.
     */
    @JvmField
    val values = FloatArray(dims.fold(1) { n, d -> n * d })
}

/** A model used on top of a master rule set: its name, version, where to get its rules, and once loaded its rule file and master. */
class SlaveSpec(@JvmField val name: String, @JvmField val version: Int, @JvmField val url: String?) {
    @JvmField
    var ruleFile: File? = null
    @JvmField
    var master: RuleSet? = null
}

/** Where model files are kept. */
object FileCache {
    /**
     * Returns the facebook_ml folder under the app's files directory and creates it when it is
     * missing; the result is null when the folder neither exists nor can be made.
     */
    @JvmStatic
    fun directory(): File? = File(AppUtils.appContext().filesDir, "facebook_ml").takeIf { it.exists() || it.mkdirs() }
}
