/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.startup

// Work run once its owner has started.
fun interface StartTask {
    fun execute()
}
