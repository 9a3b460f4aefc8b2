/*
 * Shows every RecordingFormat as a RecyclerView row with a checkbox and a label. The row at
 * selectedIndex is checked and drawn in a medium typeface. selectedIndex starts from the ordinal
 * of AppPrefs.current() and is compared with positions in formats, which follow
 * RecordingFormat.entries order. Each bound row routes clicks to SwitchedClickHandler with case 7,
 * this adapter and the holder.
 */
package app.ui.recording

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.R
import app.ui.binding2.SwitchableLayoutBinding
import ui.util.SwitchedClickHandler
import app.language.RecordingFormat
import app.prefs.AppPrefs
import app.views.ViewLookup

class RecordingFormatAdapter : RecyclerView.Adapter<RecordingHolder>() {

    val formats: List<RecordingFormat> = RecordingFormat.entries
    var selectedIndex = AppPrefs.current().ordinal

    override fun getItemCount(): Int = formats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordingHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_format, parent, false)
        // missingId records which required view lookup failed, so the exception can name it. It
        // starts as cbFormat and moves to tvFormat once the checkbox is found.
        var missingId = R.id.cbFormat
        val box = ViewLookup.findChildViewById(R.id.cbFormat, view) as CheckBox?
        if (box != null) {
            missingId = R.id.tvFormat
            val title = ViewLookup.findChildViewById(R.id.tvFormat, view) as TextView?
            if (title != null) {
                val binding = SwitchableLayoutBinding(view as ConstraintLayout, box, title, 1)
                return RecordingHolder(this, binding)
            }
        }
        // Reached only when cbFormat or tvFormat is absent, because the row needs both views.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecordingHolder, position: Int) {
        val item = formats[position]
        // Both the checked state and the typeface compare holder.adapterPosition with
        // selectedIndex, not the position argument. The label comes from formats[position].
        holder.binding.apply {
            (firstView as CheckBox).isChecked = holder.adapterPosition == selectedIndex
            (secondView as TextView).setTypeface(
                if (holder.adapterPosition == selectedIndex) {
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                } else {
                    Typeface.create("sans-serif", Typeface.NORMAL)
                }
            )
            (secondView as TextView).text = item.label

            // Each bind installs a new single-click listener on the row root, replacing the one
            // from any earlier bind of this holder.
            com.facebook.appevents.AppUtils.setOnSingleClickListener(SwitchedClickHandler(7, this@RecordingFormatAdapter, holder), root)
        }
    }
}
