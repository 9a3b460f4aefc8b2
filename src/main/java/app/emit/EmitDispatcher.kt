/*
 * Adapts one FlowCollector to several unrelated jobs, picked by the integer kind passed at
 * construction. The target and state fields are untyped and cast inside each branch, so every kind
 * needs its own pairing; a wrong pairing fails with ClassCastException at the first emit. Kinds 0
 * to 2 wrap a downstream collector or predicate, kind 3 emits a START command at most once, and
 * kind 4 drives the decode dialog of the video effect screen. Kinds 5 and 6 sort incoming lists,
 * and any other kind maps preferences to a setting value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.emit

import android.app.AlertDialog
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import callbacks.DecodeCallback
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import effects.EffectTask
import io.microshow.aisound.AiSound
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listing.ItemsState
import listing.ListHolder
import model.Item
import selection.SelectionState
import selection.SelectionViewModel
import settings.SettingValue
import settings.SettingsKeys
import sorting.ItemComparator
import app.audio.effects.VideoEffectResultCallback as DecodeCompletionHandler
import app.audio.effects.ErrorState as DecodeFailure
import app.audio.effects.DecodingState as DecodeLoading
import app.audio.effects.PlaybackTimeoutCoroutine as DecodeProgressBlock
import app.audio.effects.AudioResult as DecodeState
import app.audio.effects.AudioSuccess as DecodeSuccess

class EmitDispatcher(
    val kind: Int,
    val target: Any?,
    val state: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind 3 and takes its arguments in the reverse order of the primary constructor: the
     * flag becomes state and the collector becomes target.
     */
    constructor(state: Ref.BooleanRef, target: FlowCollector<Any?>) : this(3, target, state)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Record a failure thrown downstream, then rethrow it
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (state as Ref.ObjectRef<Throwable?>).element = e
                    // The rethrow keeps the failure propagating, and the caught throwable stays in
                    // the ref so the caller can read it once collection ends.
                    throw e
                }
            }
            1 -> {
                // Keep the first matching value and stop the upstream flow
                val result = (target as suspend (Any?) -> Boolean)(value)
                if (result) {
                    (state as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector, so the code that catches it can tell
                    // this collector's abort apart from any other.
                    throw AbortFlowException(this)
                }
            }
            // The action runs before the downstream emit, so its effect is in place before the
            // value arrives; if the action throws, the value is never emitted.
            2 -> {
                // Run the action, then pass the value on
                (state as suspend (Any?) -> Unit)(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            3 -> {
                // The value is read as a subscriber count; a non-Number value fails the cast.
                collectN((value as Number).toInt())
            }
            4 -> {
                // Reacts to the audio decoding state of the video effect screen
                val decodeState = value as DecodeState
                val dialog = target as AlertDialog
                // Loading only shows the dialog. A state that is neither success nor failure
                // leaves the dialog and the activity untouched.
                if (decodeState is DecodeLoading) {
                    dialog.show()
                } else {
                    val activity = state as VideoEffectActivity
                    if (decodeState is DecodeSuccess) {
                        activity.audioPathDecode = decodeState.audioPath
                        // Both collectors are registered before the decode work starts, so
                        // playback state and progress updates reach the activity's handlers.
                        com.bumptech.glide.LifecycleFlows.collectWhileStarted(
                            activity,
                            com.facebook.appevents.SpeechAndPlayerUtils.playbackStateFlow(activity.exoPlayer, activity.lifecycleScope),
                            activity::onPlaybackStateChanged
                        )
                        com.bumptech.glide.LifecycleFlows.collectWhileStarted(
                            activity,
                            com.facebook.appevents.SpeechAndPlayerUtils.progressFlow(activity.exoPlayer, activity.lifecycleScope),
                            activity::onProgressChanged
                        )
                        val path = activity.audioPathDecode
                        val effect = activity.currentEffect
                        // With no effect selected, the fallback value AiSound.a is passed instead
                        // of an effect id.
                        val effectType = if (effect == null) AiSound.a else effect.id
                        val callback = DecodeCallback(10, activity, dialog)
                        // The effect work runs on a plain new thread, not in the lifecycle scope,
                        // so it keeps running after the activity is destroyed.
                        Thread(EffectTask(path, effectType, callback, 8)).start()
                        // The launched block and the effect work share this fresh flag; it starts
                        // false.
                        val finished = Ref.BooleanRef()
                        activity.lifecycleScope
                            .launch(block = DecodeProgressBlock(finished, activity, dialog))
                            .invokeOnCompletion(DecodeCompletionHandler(dialog, activity))
                        // The dialog is dismissed right after the work starts, while the thread
                        // and the coroutine are still running.
                        dialog.dismiss()
                    } else if (decodeState is DecodeFailure) {
                        dialog.dismiss()
                        android.support.v4.media.session.ToastUtils.showToast(R.string.something_went_wrong, activity)
                        // On failure the toast is shown first and then the screen closes.
                        activity.finish()
                    }
                }
            }
            5 -> {
                // Sort the list, store it and emit it
                val list = (value as List<Any?>).sortedWith(ItemComparator(6))
                val holder = state as ListHolder
                // The holder is updated before the emit, so the emitted ItemsState is built from
                // the sorted list held there.
                holder.items = list
                (target as FlowCollector<Any?>).emit(ItemsState(holder.items))
            }
            6 -> {
                // Sort the list and keep the selection, looking the item up when none is selected
                val list = (value as List<Any?>).sortedWith(ItemComparator(7))
                (target as SelectionViewModel).uiState.update { current ->
                    var selectedIndex = current.selectedIndex
                    // -1 means nothing is selected, so the index is looked up by the id of the
                    // state item. If that id is not in the list, indexOfFirst gives -1 again. For
                    // sorted ids [2, 5, 9] and a state id of 9, the index becomes 2.
                    if (selectedIndex == -1) {
                        selectedIndex = list.indexOfFirst { (it as Item).id == (state as Item).id }
                    }
                    // An index that was already set is kept as it is and is not matched again
                    // against the new sort order.
                    SelectionState(list, selectedIndex)
                }
            }
            else -> {
                // Map the stored preferences to a setting value
                val preferences = value as Preferences
                (target as FlowCollector<Any?>).emit(SettingValue(preferences[SettingsKeys.key]))
            }
        }
    }

    // Emits START once, when the first subscriber arrives
    suspend fun collectN(n: Int) {
        // A count of zero or less emits nothing. For counts 0, 1, 2, 0, 1, START is sent only
        // once, on the first 1.
        if (n > 0) {
            val taken = this.state as Ref.BooleanRef
            if (!taken.element) {
                taken.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
