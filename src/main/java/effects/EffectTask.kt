/*
 * A Runnable that plays a file with a sound effect and then signals the caller.
 */
package effects

import io.microshow.aisound.AiSound

/**
 * Plays [path] with effect [effectType] through AiSound, then runs [onStarted]. [kind] only tells
 * the call sites apart.
 */
class EffectTask(
    private val path: String,
    private val effectType: Int,
    private val onStarted: () -> Unit,
    val kind: Int
) : Runnable {
    override fun run() {
        AiSound.playSound(path, effectType)
        // Runs after playSound returns, on the thread running this task.
        onStarted()
    }
}
