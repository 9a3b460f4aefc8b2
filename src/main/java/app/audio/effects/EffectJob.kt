/*
 * Applies the selected audio effect to the activity's recording, writing the output to newFile. It
 * then passes the result to a save lambda on success or to an ErrorCallback on failure, and both
 * share the same dialog.
 */
package app.audio.effects

import android.app.AlertDialog
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import io.microshow.aisound.AiSound
import java.io.File
import app.processing.ApplyEffectTask
import app.ui.dialogs.SaveRecordingLambda
import results.handleResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EffectJob(
    private val activity: AudioEffectActivity,
    private val newFile: File,
    private val fileName: String,
    private val dialog: AlertDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If no effect is selected, AiSound.a is used instead.
        val task = ApplyEffectTask(activity.filePath, activity.selectedEffect?.id ?: AiSound.a, newFile.absolutePath)
        // The task runs on the IO dispatcher, and result handling resumes in the caller's context.
        val result = withContext(Dispatchers.IO) { task(this) }
        handleResult(
            result, SaveRecordingLambda(
                activity,
                newFile,
                fileName,
                dialog
            ),
            ErrorCallback(activity, dialog)
        )
    }
}
