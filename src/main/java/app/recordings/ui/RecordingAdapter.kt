/*
 * Lists either audio recordings (kind 0) or file items (kind 1) in a RecyclerView, with rows held
 * by an AsyncListDiffer whose RecordingDiffCallback uses the same kind. The public constructors
 * fix the kind and widen the typed callbacks to (Any?) -> Unit, so each callback must only ever
 * receive the item type its constructor names. onCreateViewHolder picks the holder class by kind.
 * onBindViewHolder fills the shared item layout and wires row taps to SwitchedClickHandler and the
 * menu icon to MenuActionHandler, whose popup later calls onRenameClicked, onDeleteClicked or
 * onShareClicked.
 */
package app.recordings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemAudioBinding
import ui.util.SwitchedClickHandler
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import data.UriFactory
import app.language.AudioItem
import app.language.FileItem
import timeformat.TimeFormatter

/**
 * kind selects the diff callback, the holder class and the bind branch; the public constructors
 * pass only 0 or 1.
 */
class RecordingAdapter private constructor(
    val kind: Int,
    val context: Context,
    val onItemClicked: (Any?) -> Unit,
    val onRenameClicked: (Any?) -> Unit,
    val onDeleteClicked: (Any?) -> Unit,
    val onShareClicked: (Any?) -> Unit,
    val selectFileMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selection: List<Long> = emptyList()

    /**
     * Any kind other than 0 and 1 gets callback 2, which compares VideoItem. Rows come from
     * differ.currentList, so new data reaches the adapter only through differ.
     */
    val differ = when (kind) {
        0 -> AsyncListDiffer(this, RecordingDiffCallback(0))

        1 -> AsyncListDiffer(this, RecordingDiffCallback(1))

        else -> AsyncListDiffer(this, RecordingDiffCallback(2))
    }

    /**
     * FileItem list (kind 1). selectFileMode is true only when the context's class simple name is
     * exactly "SelectFileActivity", so a subclass with a different name does not count.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context,
        onItemClicked: (FileItem) -> Unit,
        onRenameClicked: (FileItem) -> Unit,
        onDeleteClicked: (FileItem) -> Unit,
        onShareClicked: (FileItem) -> Unit
    ) : this(
        1,
        context,
        onItemClicked as (Any?) -> Unit,
        onRenameClicked as (Any?) -> Unit,
        onDeleteClicked as (Any?) -> Unit,
        onShareClicked as (Any?) -> Unit,
        context.javaClass.simpleName == "SelectFileActivity"
    )

    /**
     * The file list without row menu actions, as the home screen uses it.
     */
    constructor(context: Context, onItemClicked: (FileItem) -> Unit) :
        this(context, onItemClicked, NoOpClickHandler.NO_RENAME, NoOpClickHandler.NO_DELETE, NoOpClickHandler.NO_SHARE)

    /**
     * AudioItem list (kind 0), where select mode comes straight from isSelectMode.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context,
        onItemClicked: (AudioItem) -> Unit,
        isSelectMode: Boolean,
        onRenameClicked: (AudioItem) -> Unit,
        onDeleteClicked: (AudioItem) -> Unit,
        onShareClicked: (AudioItem) -> Unit
    ) : this(
        0,
        context,
        onItemClicked as (Any?) -> Unit,
        onRenameClicked as (Any?) -> Unit,
        onDeleteClicked as (Any?) -> Unit,
        onShareClicked as (Any?) -> Unit,
        isSelectMode
    )

    init {
        // With stable ids off, RecyclerView does not use getItemId to match rows.
        setHasStableIds(false)
    }

    override fun getItemCount(): Int = differ.currentList.size

    // The selection list is always empty, so this lookup fails.
    override fun getItemId(position: Int): Long = when (kind) {
        0 -> selection[position]
        else -> selection[position]
    }

    /**
     * Both kinds use the single view type 0, so the IllegalArgumentException branches in
     * onCreateViewHolder are reached only if this changes.
     */
    override fun getItemViewType(position: Int): Int = when (kind) {
        0 -> 0
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // A holder of the wrong class returns before binding. A null list entry makes the
                // !! below throw NullPointerException.
                val item = differ.currentList[position] as AudioItem?
                if (holder !is RecordingItemHolder) return
                val audio: AudioItem = item!!
                val binding = holder.binding


                val effect = audio.effect
                // Rows with an effect load its thumbnail URI into imageFirst through Glide.
                if (effect != null) {
                    Glide.with(holder.itemView.context)
                        .load(UriFactory.thumbnailUri(effect))
                        .into(binding.imageFirst)
                } else {
                    // A load still pending for the row's earlier item would overwrite the placeholder.
                    Glide.with(holder.itemView.context).clear(binding.imageFirst)
                    binding.imageFirst.setImageResource(R.drawable.img_audio_thumb)
                }
                ViewVisibility.makeInvisible(binding.textThird)
                ViewVisibility.makeInvisible(binding.textFifth)


                // The menu icon imageSecond shows only for non-sample audio outside select mode,
                // so sample recordings and every row in select mode offer no menu.
                val isUserProvided = !audio.isSample && !holder.adapter.selectFileMode
                with(binding.imageSecond) {
                    visibility = if (isUserProvided) View.VISIBLE else View.GONE
                }

                with(binding.imageThird) { ViewVisibility.makeInvisible(this) }

                with(binding.textSecond) {
                    text = audio.name
                    isSelected = true
                }
                binding.textFirst.text = TimeFormatter.formatDuration(audio.duration)
                // dateAdded holds seconds, which are multiplied by 1000 for Calendar. For example,
                // 86400 formats as "January 2, 1970 - 00:00" when the default zone is UTC; the
                // month name follows the default locale.
                binding.textFourth.text = audio.dateAdded.let { seconds ->
                    val cal = Calendar.getInstance().apply { timeInMillis = seconds * 1000L }
                    SimpleDateFormat("MMMM d, yyyy - HH:mm", Locale.getDefault()).format(cal.time)
                }

                // Row taps use SwitchedClickHandler kind 1, and the menu icon uses
                // MenuActionHandler kind 0, which receives the holder for its context.
                AppUtils.setOnSingleClickListener(SwitchedClickHandler(1, holder.adapter, audio), binding.root)
                AppUtils.setOnSingleClickListener(MenuActionHandler(holder.adapter, holder, audio, 0), binding.imageSecond)
            }

            else -> {
                val item = differ.currentList[position] as FileItem?
                if (holder !is FileItemHolder) return
                val file: FileItem = item!!
                val binding = holder.binding
                val effect = file.effect
                // With no effect, the request gets a null model, so Glide shows the error drawable
                // img_audio_thumb in place of any earlier row image.
                val requestBuilder = Glide.with(holder.itemView.context)
                    .load(if (effect != null) UriFactory.thumbnailUri(effect) else null)
                    .error(R.drawable.img_audio_thumb)
                requestBuilder.into(binding.imageFirst)
                with(binding.textSecond) { isSelected = true }

                // file.state 0 shows textThird and 1 shows textFifth; any other state hides both.
                with(binding.textThird) { visibility = if (file.state == 0) View.VISIBLE else View.GONE }
                with(binding.textFifth) { visibility = if (file.state == 1) View.VISIBLE else View.GONE }
                // Unlike audio rows, the file menu icon shows only in select mode.
                with(binding.imageSecond) {
                    visibility = if (holder.adapter.selectFileMode) View.VISIBLE else View.GONE
                }
                ViewVisibility.makeInvisible(binding.imageThird)
                binding.textSecond.text = file.name
                binding.textFirst.text = TimeFormatter.formatDuration(file.duration)
                binding.textFourth.text = file.dateAdded.let { seconds ->
                    val cal = Calendar.getInstance().apply { timeInMillis = seconds * 1000L }
                    SimpleDateFormat("MMMM d, yyyy - HH:mm", Locale.getDefault()).format(cal.time)
                }
                with(binding.imageSecond) {
                    // The icon opens MenuActionHandler kind 1, while a tap on the row root goes to
                    // SwitchedClickHandler kind 2.
                    AppUtils.setOnSingleClickListener(MenuActionHandler(holder.adapter, holder, file, 1), this)
                }
                with(binding.root) {
                    AppUtils.setOnSingleClickListener(SwitchedClickHandler(2, holder.adapter, file), this)
                }
            }
        }
    }

    /**
     * Kind 0 creates RecordingItemHolder and any other kind creates FileItemHolder; the bind
     * branches check for exactly these classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (kind) {
        0 -> when (viewType) {
            0 -> RecordingItemHolder(
                this,
                ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }

        else -> when (viewType) {
            0 -> FileItemHolder(
                this,
                ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
