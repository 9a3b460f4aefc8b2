/*
 * Acts as one click or result callback whose behaviour is chosen by kind. The untyped slots owner,
 * target and extra are cast to different types in each branch, so a caller must pair each kind
 * with matching objects or the casts throw ClassCastException. Kinds 0 and 1 open a row menu whose
 * rename, delete and share entries forward to PopupActionHandler. Kinds 2 to 5 handle format
 * choice, discard confirmation, effect selection and video saving. Kinds 6 and 7 forward failures
 * and drain a cancelled queue, and kind 8 and the default branch rename audio or video items after
 * checking the typed name.
 */
package app.recordings.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.media.session.ToastUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.audio.AudioListFragment
import app.ui.binding2.ItemSimpleTextBinding
import callbacks.ElementCallbacks
import cancellation.CancelHandler
import channels.ChannelHolder
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import com.seltavia.voicerecorder.R
import delivery.UndeliveredElements
import app.ui.dialogs.AlertDialogBuilder
import app.audio.effects.EffectAdapter
import app.audio.effects.ItemHolder
import app.audio.effects.VideoEffectResultCallback
import app.ui.recording.RecordingFormatAdapter
import java.io.File
import kotlin.coroutines.CoroutineContext
import app.language.AudioEffect
import app.language.AudioItem
import app.language.FileItem
import app.language.RecordingFormat
import app.language.VideoItem
import app.prefs.AppPrefs
import queues.ClosedToken
import queues.ElementQueue
import tasks.CoroutineErrors
import versions.FileNameValidator
import app.voicerecorder.video.MediaListFragment
import app.voicerecorder.video.VideoFragmentCallback

/**
 * Implements (Any?) -> Any? so one instance can be passed to AppUtils.setOnSingleClickListener or
 * to other callback slots. The argument is a View, Unit, Throwable or String, depending on kind.
 */
class MenuActionHandler(
    val owner: Any?,
    val target: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the kind 7 handler. The handler fills owner, which kind 7 calls with the cause, and
     * ElementCallbacks.DEFAULT fills extra, which it calls for each leftover element.
     */
    constructor(handler: CancelHandler, holder: ChannelHolder) :
        this(handler, holder, ElementCallbacks.DEFAULT, 7)

    /**
     * Builds the kind 8 handler. Note the order: the extension goes into target and the audio item
     * into extra, which is where branch 8 reads them.
     */
    constructor(fragment: AudioListFragment, audio: AudioItem, extension: String) :
        this(fragment, extension, audio, 8)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val view   = arg as View
            val context = (target as RecordingItemHolder).itemView.context
            val adapter = owner as RecordingAdapter
            val audio   = extra as AudioItem

            // A new PopupWindow is made on each click. isOutsideTouchable together with a non-null
            // background drawable lets a touch outside the popup dismiss it.
            val popupWindow = PopupWindow(context)
            val binding     = ItemSimpleTextBinding.inflate(LayoutInflater.from(context))
            popupWindow.isOutsideTouchable = true

            val popRoot = binding.root as FrameLayout
            popupWindow.contentView = popRoot
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // dateAdded is in seconds and the first-open time in milliseconds, hence the factor
            // 1000. For example, dateAdded 1000 becomes 1,000,000 ms, which is a sample if the
            // first open was at 1,000,001 ms.
            val isSample = audio.dateAdded * 1000 < AppPrefs.getFirstOpenTime()
            val isMine   = !isSample

            // subtitleView serves as the rename entry and titleView as the delete entry. Both show
            // only for items added at or after first open, while share stays visible for every
            // item.
            val renameItem = binding.subtitleView as TextView
            renameItem.visibility = if (isMine) View.VISIBLE else View.GONE

            val deleteItem = binding.titleView as TextView
            deleteItem.visibility = if (isMine) View.VISIBLE else View.GONE

            // Each entry gets a PopupActionHandler with its own kind (0 rename, 1 delete, 2
            // share), which dismisses this popup before calling the adapter.
            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, audio, 0), renameItem)
            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, audio, 1), deleteItem)
            val shareView = binding.detailView as TextView
            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, audio, 2), shareView)

            // getLocationOnScreen fills the array with x and y of the anchor's top-left corner, in
            // screen pixels.
            val anchorLocation = intArrayOf(0, 0)
            view.getLocationOnScreen(anchorLocation)

            val yOffset          = anchorLocation[1]

            // measure(0, 0) passes UNSPECIFIED specs, so popRoot reports its natural size before
            // it is attached to any window.
            popRoot.measure(0, 0)
            val popW  = popRoot.measuredWidth
            val popH  = popRoot.measuredHeight

            val screenHeight = context.resources.displayMetrics.heightPixels

            // Open above the anchor when less than half of the popup fits below it.
            if (popH / 2 > screenHeight - (view.height + anchorLocation[1])) {
                // Example: on a 2000 px screen, an anchor at y 1800 that is 100 px high leaves 100
                // px below it; a 400 px popup needs 200 px there, so it opens above. If the popup
                // is taller than the space above the anchor (its y), the window height is clipped
                // to that y.
                if (popH > yOffset) popupWindow.height = yOffset
                // Drop-down offsets count from the anchor's bottom-left. x = -popW + width lines
                // up the popup's right edge with the anchor's right edge, and y = -(popH + height)
                // lifts the popup so its bottom meets the anchor's top.
                popupWindow.showAsDropDown(view, -popW + view.width, -(popH + view.height), 0)
            } else {
                // With enough room below, the popup hangs under the anchor, right-aligned with it.
                popupWindow.showAsDropDown(view, -popW + view.width, 0, 0)
            }
        }
        // Same menu for FileItem rows. The sample test is written the other way round but decides
        // the same, and the x offset -popW puts the popup's right edge at the anchor's left edge.
        1 -> {
            val view    = arg as View
            val context = (target as FileItemHolder).itemView.context
            val adapter = owner as RecordingAdapter
            val file    = extra as FileItem

            val popupWindow = PopupWindow(context)
            val binding     = ItemSimpleTextBinding.inflate(LayoutInflater.from(context))
            popupWindow.isOutsideTouchable = true

            val popRoot = binding.root as FrameLayout
            popupWindow.contentView = popRoot
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val isMine = file.dateAdded * 1000 >= AppPrefs.getFirstOpenTime()

            val renameItem = binding.subtitleView as TextView
            renameItem.visibility = if (isMine) View.VISIBLE else View.GONE

            val deleteItem = binding.titleView as TextView
            deleteItem.visibility = if (isMine) View.VISIBLE else View.GONE

            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, file, 0), renameItem)
            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, file, 1), deleteItem)
            val shareView = binding.detailView as TextView
            AppUtils.setOnSingleClickListener(PopupActionHandler(popupWindow, adapter, file, 2), shareView)

            val anchorLocation = intArrayOf(0, 0)
            view.getLocationOnScreen(anchorLocation)

            val yOffset          = anchorLocation[1]

            popRoot.measure(0, 0)
            val popW  = popRoot.measuredWidth
            val popH  = popRoot.measuredHeight

            val screenHeight = context.resources.displayMetrics.heightPixels

            // Open above the anchor when less than half of the popup fits below it.
            if (popH / 2 > screenHeight - (view.height + anchorLocation[1])) {
                if (popH > yOffset) popupWindow.height = yOffset
                popupWindow.showAsDropDown(view, -popW, -(popH + view.height), 0)
            } else {
                popupWindow.showAsDropDown(view, -popW, 0, 0)
            }
        }
        // Reads the adapter's selected format, hands it to the owner callback, then dismisses the
        // dialog. selectedIndex must be a valid index into formats.
        2 -> {
            arg as View
            val adapter    = target as RecordingFormatAdapter
            val format     = adapter.formats[adapter.selectedIndex] as RecordingFormat
            (owner as Function1<Any?, Any?>).invoke(format)
            (extra as AlertDialog).dismiss()
        }
        3 -> {
            arg as View

            // Opens a second confirmation dialog. The dialog in extra is dismissed only from
            // onPositive, right after confirm runs, so any other answer leaves it open.
            val context    = owner as Context
            val confirm    = target as Function0<Unit>
            val dialog     = extra as AlertDialog

            val dialogResult = AlertDialogBuilder(context).apply {
                titleResId = R.string.Dialog_Are_You_Sure
                messageResId = R.string.Dialog_Confirm_Message
                negativeResId = R.string.Dialog_Cancel
                positiveResId = R.string.discard
                onPositive = { confirm(); dialog.dismiss() }
            }.build()
            dialogResult.show()
        }

        4 -> {
            arg as View
            // layoutPosition is read at click time, so the effect is selected for the row's
            // current position rather than the one it was bound at.
            val holder  = target as ItemHolder
            (owner as EffectAdapter).select(holder.layoutPosition, extra as AudioEffect)
            Unit
        }

        5 -> {
            arg as Unit
            // Invoked with Unit. Passes the activity's current effect, its video, the absolute
            // path of the file in target and a VideoEffectResultCallback holding the dialog from
            // extra to mergeAndSave.
            val activity   = owner as VideoEffectActivity
            val viewModel  = activity.viewModel
            val effect     = activity.currentEffect
            val video      = activity.video

            val tempFile   = target as File
            val absolutePath = tempFile.absolutePath

            val callback = VideoEffectResultCallback(activity, extra as AlertDialog, 1)
            viewModel.mergeAndSave(effect, video, callback, absolutePath)
            Unit
        }
        6 -> {
            arg as Throwable
            // Calls the function in owner with target through UndeliveredElements.callCatching. A
            // non-null return is passed as the failure to CoroutineErrors.handle, together with
            // the coroutine context from extra; the Throwable argument is only cast.
            val callbackMethod  = owner as Function1<Any?, Any?>
            val failure = UndeliveredElements.callCatching(callbackMethod, target, null)
            if (failure != null) {
                CoroutineErrors.handle(extra as CoroutineContext, failure)
            }
            Unit
        }
        7 -> {
            // The cause goes first to the owner handler, and then the queue is cancelled with it.
            // The loop then polls until it gets null or the ClosedToken, passing each remaining
            // element with the cause to the callback in extra.
            val cause = arg as Throwable
            (owner as Function1<Throwable, Any?>).invoke(cause)
            val holder = target as ChannelHolder
            (holder.channel as ElementQueue).cancel(false, cause)
            // Hand every element still queued to the undelivered-element callback.
            do {
                var element = (holder.channel as ElementQueue).poll()
                // ClosedToken marks the closed end of the queue, so it is treated as empty and
                // ends the loop instead of reaching the callback.
                if (element is ClosedToken) {
                    element = null
                }
                // delivered is Unit after a callback and null once nothing is left; the do-while
                // condition tests exactly this.
                val delivered = if (element == null) {
                    null
                } else {
                    (extra as Function2<Any?, Throwable, Any?>).invoke(element, cause)
                    Unit
                }
            } while (delivered != null)
            Unit
        }
        8 -> {
            // A name that FileNameValidator rejects only shows a toast, and only while the
            // fragment has an activity. An accepted name gets "." and the extension from target
            // appended, e.g. "memo" with "m4a" becomes "memo.m4a", before renameAudio.
            val userInput = arg as String
            val supported = FileNameValidator.isSupported(userInput)
            val fragment = owner as AudioListFragment
            if (supported) {
                val viewModel = fragment.viewModel
                val extension = target as String
                userInput.plus(".").plus(extension).let {
                    viewModel.renameAudio(extra as AudioItem, it)
                }
            } else {
                fragment.activity?.let { ToastUtils.showToast(R.string.name_cannot_include_any_of, it) }
            }
            Unit
        }

        else -> {
            // Video rename takes the extension from the FileItem name in owner, after its last
            // ".". For example, "clip.old.mp4" with input "trip" gives "trip.mp4". A name with no
            // "." is used whole as the extension, so "clip" gives "trip.clip".
            val userInput = arg as String
            val supported = FileNameValidator.isSupported(userInput)
            val fragment = target as MediaListFragment
            if (supported) {
                (owner as FileItem).name.let {
                    userInput.plus(".").plus(it.substringAfterLast("."))
                }.let {
                    fragment.videoViewModel.renameVideo(
                        extra as VideoItem,
                        it,
                        VideoFragmentCallback(fragment, 1)
                    )
                }
            } else {
                fragment.activity?.let { ToastUtils.showToast(R.string.name_cannot_include_any_of, it) }
            }
            Unit
        }
    }
}
