package app.feedback

import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.databinding.ItemAddMediaBinding

/**
 * The trailing tile of the feedback images that opens the picker.
 */
class AddMediaViewHolder(val adapter: ImageAdapter, val item: ItemAddMediaBinding) : RecyclerView.ViewHolder(item.root)
