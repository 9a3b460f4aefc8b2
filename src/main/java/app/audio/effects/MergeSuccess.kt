/*
 * The merge result that holds the output path; a data class with its own toString.
 */
package app.audio.effects

data class MergeSuccess(
    val audioPath: String
): AudioStatus() {
    /**
     * toString uses the upper-case label "SUCCESS", unlike AudioSuccess's "Success".
     */
    override fun toString(): String = "SUCCESS(audioPath=$audioPath)"
}
