/*
 * A suspend function object that saves the effect through AiSound and reports the outcome as a
 * Result.
 */
package app.processing

import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the sound at [srcPath] with effect [effectId] into a new file at [outPath].
 */
class ApplyEffectTask(
    private val srcPath: String,
    private val effectId: Int,
    private val outPath: String
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        // A false return becomes an IllegalStateException inside a failed Result; runCatching also
        // captures anything the library throws.
        check(AiSound.saveAudioEffect(srcPath, effectId, outPath)) { "Effect $effectId not saved to $outPath" }
    }
}
