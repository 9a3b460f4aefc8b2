/*
 * Builds the no-argument action that a confirm dialog's positive button runs, reading receiver and
 * argument according to kind.
 */
package listeners

import android.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.language.AudioItem
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preview.deleteAudioCoroutine

/**
 * Positive-button actions of confirm dialogs. Kind 1 runs the confirmed action and closes the
 * dialog below; kind 3 deletes the preview's recording.
 */
class ConfirmAction(private val kind: Int, private val receiver: Any?, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 1 expects a function and the dialog; the action runs before the dialog is
            // dismissed.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as () -> Unit).invoke()
                (argument as AlertDialog).dismiss()
            }
            else -> {
                val activity = receiver as PreviewAudioActivity
                val audio = argument as AudioItem
                val viewModel = activity.viewModel
                // The deleted recording leaves the list; the preview closes when none is left.
                viewModel.viewModelScope.launch(block = deleteAudioCoroutine(viewModel, audio) {
                    viewModel.state.update { state ->
                        val audios = state.audioList.filter { it.id != audio.id }
                        // Keeps position inside the shorter list: deleting from three items at
                        // position 2 leaves position 1; an empty list gives -1, raised to 0.
                        state.copy(audioList = audios, position = state.position.coerceAtMost(audios.size - 1).coerceAtLeast(0))
                    }
                    if (viewModel.state.value.audioList.isEmpty()) activity.finish()
                })
            }
        }
    }
}
