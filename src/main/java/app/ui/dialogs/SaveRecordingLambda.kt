/*
 * One click handler with two modes, chosen by the constructor used. Type 0 checks and submits a
 * name typed in a ButtonRowBinding; type 1 starts saving an audio file with an effect from
 * AudioEffectActivity. The private fields are untyped and cast back per mode, so owner, callback
 * and name change meaning with the type, and arg is ignored.
 */
package app.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.support.v4.media.session.ToastUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.viewModelScope
import app.audio.effects.saveAudio
import app.audio.effects.ResultCallback
import data.UriFactory
import app.ui.binding2.ButtonRowBinding
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import com.seltavia.voicerecorder.R

class SaveRecordingLambda private constructor(
    private val type: Int,
    private val owner: Any,
    private val callback: Any?,
    private val dialog: AlertDialog,
    private val name: Any
) : Lambda<Unit>(1), (Any?) -> Unit {

    constructor(binding: ButtonRowBinding, onSubmit: ((String) -> Unit)?, dialog: AlertDialog, context: Context) :
        this(0, binding, onSubmit, dialog, context)

    constructor(activity: AudioEffectActivity, file: File, fileName: String, dialog: AlertDialog) :
        this(1, activity, file, dialog, fileName)

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val text = ((owner as ButtonRowBinding).content as AppCompatEditText).text.toString()
                // Blank input (empty or whitespace only) keeps the dialog open and shows a
                // message. Non-blank text is passed on untrimmed, then the dialog closes.
                if (!text.isBlank()) {
                    @Suppress("UNCHECKED_CAST")
                    (callback as ((String) -> Unit)?)?.invoke(text)
                    dialog.dismiss()
                } else {
                    ToastUtils.showToast(R.string.empty_name, name as Context)
                }
            }
            else -> {
                val activity = owner as AudioEffectActivity
                val viewModel = activity.viewModel
                val target = File((callback as File).absolutePath)
                // With no selected effect it falls back to the first entry of UriFactory.effects;
                // if that list is null or empty, effect stays null.
                var effect = activity.selectedEffect
                if (effect == null) {
                    effect = (UriFactory.effects ?: emptyList()).getOrNull(0)
                }
                val onResult = ResultCallback(dialog, activity)
                val fileName = name as String
                // An earlier save job is cancelled before the new one starts, so repeated clicks
                // do not run saves side by side.
                viewModel.job?.cancel()
                viewModel.job = viewModel.viewModelScope.launch {
                    // The work runs in viewModelScope, so it is cancelled when the view model is
                    // cleared; ResultCallback receives the dialog and the activity to report the
                    // outcome.
                    viewModel.saveAudio(target, fileName, effect, onResult)
                }
            }
        }
    }
}
