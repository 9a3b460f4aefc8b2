/*
 * Applies the activity's current effect to its decoded audio on the IO dispatcher, writing to
 * outputFile. The task's result then goes to handleResult with an ExportCallback at index 5 and a
 * VideoEffectResultCallback at index 2, which casts its argument to Exception and launches
 * ExportErrorCoroutine.
 */
package app.audio.effects

import android.app.AlertDialog
import app.processing.ApplyEffectTask
import app.recordings.ui.MenuActionHandler as ExportCallback
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.handleResult
import java.io.File

internal class AudioDecodeCoroutine(
    private val activity: VideoEffectActivity,
    private val outputFile: File,
    private val settingDialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no effect is selected, AiSound.a is used as the effect id.
        val result = withContext(
            Dispatchers.IO,
            ApplyEffectTask(activity.audioPathDecode, activity.currentEffect?.id ?: AiSound.a, outputFile.absolutePath)
        )
        handleResult(result, ExportCallback(activity, outputFile, settingDialog, 5), VideoEffectResultCallback(activity, settingDialog, 2))
    }
}
