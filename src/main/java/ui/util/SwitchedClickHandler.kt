/*
 * Routes many one-argument callbacks through a single Function1. kind picks a branch, which casts
 * receiver and argument to the types it needs and acts on them. An instance is therefore only
 * valid for the kind it was built with, and a mismatch fails with ClassCastException when invoke
 * runs. p carries the callback's own value: a View for click branches, an ActivityResult, a typed
 * name, an IOException or a completion Throwable. Click branches ignore it. Every branch returns
 * Unit, and nothing is stored between calls besides the three constructor values.
 */
package ui.util

import androidx.activity.result.ActivityResult
import android.app.AlertDialog
import android.support.v4.media.session.ToastUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import async.ValueHolder
import cleanup.Disposable
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import completion.CoroutineState
import app.ui.dialogs.AlertDialogBuilder
import app.feedback.ImageAdapter
import app.feedback.MediaViewHolder as ImageHolder
import app.feedback.SettingsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recordings.ui.RecordingAdapter
import app.recordings.ui.VideoAdapter
import app.language.AudioItem
import app.language.FileItem
import app.language.MenuOption
import app.language.VideoItem
import preview.renameAudioCoroutine
import app.ui.recording.RecordingFormatAdapter
import app.ui.recording.RecordingHolder
import app.speech.DeleteSpeechAction
import app.speech.SpeechAdapter
import app.speech.SpeechViewHolder as SpeechHolder
import storage.WriteSession
import text.StringHelpers
import versions.FileNameValidator
import java.io.IOException
import java.util.concurrent.CancellationException

// One callback class shared by several call sites; kind selects the behaviour.
class SwitchedClickHandler(val kind: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any> {
    override fun invoke(p: Any?): Any {
        when (kind) {
            // Whatever the Throwable, the runnable is removed from the HandlerContext's handler so
            // it no longer runs.
            0 -> {
                val data = p as Throwable?
                (receiver as HandlerContext).handler.removeCallbacks(argument as Runnable)
                return Unit
            }

            // Branches 1 and 2 call the same RecordingAdapter callback with an AudioItem or a
            // FileItem argument; branch 3 does the same for VideoAdapter with a VideoItem.
            1 -> {
                val data = p as View
                val adapter = receiver as RecordingAdapter
                adapter.onItemClicked.invoke(argument as AudioItem)
                return Unit
            }

            2 -> {
                val data = p as View
                val adapter = receiver as RecordingAdapter
                adapter.onItemClicked.invoke(argument as FileItem)
                return Unit
            }

            3 -> {
                val data = p as View
                val adapter = receiver as VideoAdapter
                adapter.onItemClick.invoke(argument as VideoItem)
                return Unit
            }

            // Runs the receiver action before dismissing the dialog; if the action throws, the
            // dialog stays open.
            4 -> {
                val data = p as View
                val action = receiver as Function0<*>
                action.invoke()
                (argument as AlertDialog).dismiss()
                return Unit
            }

            // A resultCode of -1, Activity.RESULT_OK, passes the code and the result intent to the
            // client from r_2.b(). Any other code finishes the activity held in argument.
            5 -> {
                val data = p as ActivityResult
                val resultCode = data.resultCode
                if (resultCode == -1) {
                    val client = (receiver as com.facebook.login.r_2).b()
                    com.facebook.internal.g_2.k()
                    client.i(com.facebook.r_2.i, resultCode, data.data)
                } else {
                    (argument as FragmentActivity).finish()
                }
                return Unit
            }

            // The typed name gets the item's extension appended, taken by
            // StringHelpers.suffixAfter from the item's current name, so only the part before the
            // extension comes from p.
            6 -> {
                val name = p as String
                val isSupported = FileNameValidator.isSupported(name)
                val activity = argument as PreviewAudioActivity
                if (isSupported) {
                    val item = receiver as AudioItem
                    val extension = StringHelpers.suffixAfter(item.name, ".")
                    val newName = "$name.$extension"
                    val viewModel = activity.viewModel
                    // The rename runs on Dispatchers.IO inside the view model's scope, so it is
                    // cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = renameAudioCoroutine(viewModel, item, newName)
                    )
                } else {
                    // When FileNameValidator.isSupported() is false, no rename is attempted. Only
                    // ToastUtils.showToast is called, with the name_cannot_include_any_of string.
                    ToastUtils.showToast(R.string.name_cannot_include_any_of, activity)
                }
                return Unit
            }

            // Moves the selection: the old index is saved before being replaced by the clicked
            // row's position, and both rows are rebound. Selecting row 5 while row 2 is selected
            // notifies 2, then 5.
            7 -> {
                val data = p as View
                val adapter = receiver as RecordingFormatAdapter
                val adapterPosition = adapter.selectedIndex
                adapter.selectedIndex = (argument as RecordingHolder).getAdapterPosition()
                adapter.notifyItemChanged(adapterPosition)
                adapter.notifyItemChanged(adapter.selectedIndex)
                return Unit
            }

            // Removes the clicked image at the holder's current position, reports the new count to
            // onRemoveMediaClick, then notifies the removal. With three images, tapping the second
            // leaves two and passes 2.
            8 -> {
                val data = p as View
                val adapter = receiver as ImageAdapter
                val images = adapter.images
                val holder = argument as ImageHolder
                images.removeAt(holder.getAdapterPosition())
                val size = adapter.images.size
                adapter.onRemoveMediaClick(size)
                adapter.notifyItemRemoved(holder.getAdapterPosition())
                return Unit
            }

            // Branches 9 and 10 pass a String or a MenuOption to the same SettingsAdapter
            // listener.
            9 -> {
                val data = p as View
                val adapter = receiver as SettingsAdapter
                adapter.listener.invoke(argument as String)
                return Unit
            }

            10 -> {
                val data = p as View
                val adapter = receiver as SettingsAdapter
                adapter.listener.invoke(argument as MenuOption)
                return Unit
            }

            11 -> {
                val data = p as View
                // The position is captured at click time and handed to DeleteSpeechAction. That
                // action runs only from the dialog's positive button. A row already removed has
                // none, and its tap does nothing.
                val layoutPosition = (argument as SpeechHolder).bindingAdapterPosition
                if (layoutPosition == RecyclerView.NO_POSITION) return Unit
                val adapter = receiver as SpeechAdapter
                val alertDialogBuilder = AlertDialogBuilder(adapter.context)
                alertDialogBuilder.titleResId = R.string.title_remove_speech
                alertDialogBuilder.messageResId = R.string.are_you_sure_you_want_to
                alertDialogBuilder.negativeResId = R.string.dismiss
                alertDialogBuilder.positiveResId = R.string.remove
                alertDialogBuilder.onPositive = DeleteSpeechAction(adapter, layoutPosition)
                alertDialogBuilder.build().show()
                return Unit
            }

            // The IOException itself is not read. onIoFailure runs while holding the disposable's
            // lock, so it does not interleave with other code synchronized on that same object.
            12 -> {
                val error = p as IOException
                val disposable = receiver as Disposable
                val session = argument as WriteSession
                synchronized(disposable) { session.onIoFailure() }
                return Unit
            }

            else -> {
                // Completes the state's future from a coroutine outcome: a CancellationException
                // cancels it, any other Throwable fails it, and null means success. attempted is
                // set in every case.
                val data = p as Throwable?
                val state = receiver as CoroutineState
                if (data != null) {
                    if (data is CancellationException) {
                        state.attempted = true
                        val future = state.future
                        // tag, future and cancellation are cleared only when the delegate accepts
                        // the outcome; when it reports false, the fields stay as they were.
                        if (future != null && future.delegate.cancel(true)) {
                            state.tag = null
                            state.future = null
                            state.cancellation = null
                        }
                    } else {
                        state.attempted = true
                        val future = state.future
                        if (future != null && future.delegate.setException(data)) {
                            state.tag = null
                            state.future = null
                            state.cancellation = null
                        }
                    }
                } else {
                    // result() is read only on success, after the null check, so it is never
                    // called for a failed or cancelled completion.
                    val value = (argument as ValueHolder).result()
                    state.attempted = true
                    val future = state.future
                    if (future != null && future.delegate.set(value)) {
                        state.tag = null
                        state.future = null
                        state.cancellation = null
                    }
                }
                return Unit
            }
        }
    }
}
