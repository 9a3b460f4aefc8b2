/*
 * Called with a downloaded file, and changes the model only when that file exists.
 */
package app.rules

import analytics.RuleSet
import analytics.SlaveSpec
import download.FileListener
import java.io.File

// Receives a model's rule file and attaches the file and the master rule set to the model.
class SlaveRuleFileListener(@Suppress("unused") private val kind: Int, private val slave: SlaveSpec, private val master: RuleSet) : FileListener {
    override fun loadFile(file: File) {
        // A missing file leaves both ruleFile and master as they were.
        if (!file.exists()) return
        slave.ruleFile = file
        slave.master = master
    }
}
