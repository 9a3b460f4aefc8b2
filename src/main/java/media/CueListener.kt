/*
 * A single callback that receives the current list of cues.
 */
package media

/** Told the cues to show. */
interface CueListener {
    fun onCues(cues: List<Any?>)
}
