/*
 * Backs a RecyclerView of speech items, binding each item's text and its end timestamp, formatted
 * as a duration, into a row. Other code in the package changes the items list directly. That code
 * then calls the adapter's notify methods and onSpeechChanged with the new size. The detail view
 * is visible only when showDelete is true.
 */
package app.speech

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.SpeechToTextItem
import app.ui.binding2.ItemSimpleTextBinding
import timeformat.TimeFormatter
import ui.util.SwitchedClickHandler
import com.seltavia.voicerecorder.R

class SpeechAdapter(
    internal val context: Context,
    private val showDelete: Boolean,
    internal val onSpeechChanged: (Int) -> Unit
) : RecyclerView.Adapter<SpeechViewHolder>() {

    /**
     * Row positions are indexes into this list, so any add or remove must be followed by the
     * matching notify call and onSpeechChanged.
     */
    internal val items = ArrayList<SpeechToTextItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SpeechViewHolder, position: Int) {
        val item = items[position]

        holder.binding.let { binding ->
            (binding.titleView as TextView).text = item.text

            binding.detailView.run {
                visibility = if (showDelete) View.VISIBLE else View.GONE
                // The position is read when the click happens, not at bind time. This keeps the
                // target right after earlier rows were removed. The row goes only after a confirm.
                com.facebook.appevents.AppUtils.setOnSingleClickListener(
                    SwitchedClickHandler(11, this@SpeechAdapter, holder),
                    this
                )
            }

            (binding.subtitleView as TextView).text = TimeFormatter.formatDuration(item.endTimestamp, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeechViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_converted_text, parent, false)

        // The inflated item_converted_text layout is bound as ItemSimpleTextBinding, so it must
        // contain the views that binding expects.
        val binding = ItemSimpleTextBinding.bind(view)
        return SpeechViewHolder(this, binding)
    }
}
